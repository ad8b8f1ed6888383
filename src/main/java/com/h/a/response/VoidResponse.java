package com.h.a.response;

import com.app.api.base.BaseModel;

/**
 * Response with void content.
 */
public class VoidResponse extends BaseModel {
}
