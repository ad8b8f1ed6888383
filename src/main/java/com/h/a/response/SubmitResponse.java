/*
 * Empty subclass; a body maps only onto BaseModel's inherited members.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class SubmitResponse extends BaseModel {
}
