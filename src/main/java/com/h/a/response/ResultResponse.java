/*
 * Adds no mapped keys; the parsed body uses BaseModel alone.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class ResultResponse extends BaseModel {
}
