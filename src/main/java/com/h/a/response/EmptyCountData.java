/*
 * Declares nothing beyond BaseModel, so extra reply keys are dropped during parsing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyCountData extends BaseModel
{
}
