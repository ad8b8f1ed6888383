package com.h.a.response;

import com.app.api.base.BaseModel;

/**
 * 没有数据返回数据
 */
public class NoDataResponse extends  BaseModel{
}
