/*
 * Empty BaseModel subclass with no additional JSON mappings.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class ReturnResponse extends BaseModel {
}
