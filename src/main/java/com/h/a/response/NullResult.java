/*
 * Fieldless model; it adds no JSON mappings of its own to BaseModel.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class NullResult extends BaseModel {
}
