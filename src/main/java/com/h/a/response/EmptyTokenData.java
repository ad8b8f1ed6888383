/*
 * Holds no token or other field and only extends BaseModel.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyTokenData extends BaseModel
{
}
