/*
 * Declares no fields and exposes exactly what BaseModel exposes.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyStatusData extends BaseModel {
}
