/*
 * Extends BaseModel without adding fields or overriding any behavior.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class SimpleResponse extends BaseModel {
}
