/*
 * Marker response with no fields of its own; deserialization fills only BaseModel's members.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class ActionResponse extends BaseModel {
}
