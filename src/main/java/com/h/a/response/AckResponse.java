/*
 * Adds no fields; a parsed body fills only what BaseModel declares.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class AckResponse extends BaseModel {
}
