package com.h.a.response;

import com.app.api.base.BaseModel;

/**
 * Default plain response.
 */
public class PlainResponse extends BaseModel {
}
