package com.h.a.response;

import com.app.api.base.BaseModel;

/**
 * Data class for void.
 */
public class VoidResult extends BaseModel {
}
