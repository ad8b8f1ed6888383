/*
 * No fields of its own; parsing fills only BaseModel's members.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class ReservedResponse extends BaseModel {
}
