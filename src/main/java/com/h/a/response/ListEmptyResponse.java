package com.h.a.response;

import com.app.api.base.BaseModel;

/**
 * An response without any data.
 */
public class ListEmptyResponse extends BaseModel {
}
