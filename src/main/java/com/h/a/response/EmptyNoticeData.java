/*
 * No fields are declared here, so Gson populates only inherited BaseModel members.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class EmptyNoticeData extends BaseModel
{
}
