/*
 * Empty subclass; only BaseModel's inherited fields are read from the body.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class OkResponse extends BaseModel {
}
