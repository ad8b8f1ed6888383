/*
 * Declares nothing of its own, so only BaseModel's fields get populated.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class BareResponse extends BaseModel {
}
