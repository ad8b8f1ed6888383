/*
 * Nothing beyond BaseModel is declared, so no extra keys are read.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class SimpleEmptyResponse extends BaseModel {
}
