/*
 * Empty subclass; Gson populates only the members inherited from BaseModel.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class BlankResponse extends BaseModel {
}
