/*
 * Inherits everything from BaseModel and maps no extra JSON keys.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class ExtraResponse extends BaseModel {
}
