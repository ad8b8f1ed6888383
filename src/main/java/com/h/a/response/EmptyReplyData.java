/*
 * Adds nothing to BaseModel, so instances hold only inherited state.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyReplyData extends BaseModel {
}
