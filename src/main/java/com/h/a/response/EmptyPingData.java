/*
 * Bare BaseModel subclass, and any reply keys outside BaseModel are ignored.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyPingData extends BaseModel
{
}
