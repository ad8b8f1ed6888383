/*
 * Adds no fields to BaseModel, and Gson skips any JSON keys it does not declare.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyAckData extends BaseModel
{
}
