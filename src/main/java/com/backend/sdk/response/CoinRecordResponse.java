package com.backend.sdk.response;

import com.app.api.base.BaseModel;

/**
 * The reply ShopApi.getCoinRecords is declared with.
 */
public class CoinRecordResponse extends BaseModel {
}
