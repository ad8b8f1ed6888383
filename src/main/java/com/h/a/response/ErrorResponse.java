/*
 * Adds nothing to BaseModel, so parsing fills only inherited members.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class ErrorResponse extends BaseModel {
}
