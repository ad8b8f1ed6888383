/*
 * Declares no fields, leaving all parsed data to BaseModel.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class StatusResponse extends BaseModel {
}
