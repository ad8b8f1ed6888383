/*
 * Maps no keys of its own; the body fills only BaseModel.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class PingResponse extends BaseModel {
}
