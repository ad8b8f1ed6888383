package com.h.a.response;

import com.app.api.base.BaseModel;

/**
 * Data class for void data.
 */
public class AckResult extends BaseModel {
}
