/*
 * No body fields beyond those inherited from BaseModel are mapped.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyResponse extends BaseModel {
}
