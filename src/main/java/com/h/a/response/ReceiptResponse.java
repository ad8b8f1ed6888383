/*
 * Has no fields, so only inherited BaseModel data is parsed.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;

public class ReceiptResponse extends BaseModel {
}
