/*
 * Holds the goods id and an optional type filter for the goods consult list call; getParams sends
 * whichever of the two is set, and the reply is read as GoodsConsultResult.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.GoodsConsultResult;

import java.util.Map;

/**
 * Parameters of the questions asked about one goods (with their answers); the reply is GoodsConsultResult.
 */
public class GoodsConsultRequest extends ApiParams {

    private Long goodsTypeId;
    private Integer type;

    public GoodsConsultRequest(String token) {
        super(token);
    }

    public void setGoodsTypeId(Long goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    /**
     * Takes a primitive int that is boxed into the field, so once this is called the type can no
     * longer be null and is always sent.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getPath() {
        return "/v1/goods/consult/list";
    }

    @Override
    public Class<GoodsConsultResult> getResponseClass() {
        return GoodsConsultResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The goodsTypeId field is sent under the key goodsId.
        if (goodsTypeId != null) {
            putParam("goodsId", toParamValue(goodsTypeId));
        }
        if (type != null) {
            putParam("type", toParamValue(type));
        }
        return params;
    }
}
