/*
 * Builds the parameters of the paged goods list: a goods type id and a page number. GoodsPageTask
 * sends them and returns a CartItemsData reply. getParams adds each field that is non-null to the
 * inherited params map.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.CartItemsData;

import java.util.Map;

/**
 * Parameters of /v1/goods/page; the reply is CartItemsData.
 */
public class GoodsPageRequest extends ApiParams {

    private Long goodsTypeId;
    /**
     * setPageNum takes an int, so once it has been called this field can no longer be null. For
     * example, setPageNum(2) makes getParams add pageNum=toParamValue(2).
     */
    private Integer pageNum;

    public GoodsPageRequest(String token) {
        super(token);
    }

    public void setGoodsTypeId(Long goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public String getPath() {
        return "/v1/goods/page";
    }

    @Override
    public Class<CartItemsData> getResponseClass() {
        return CartItemsData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (goodsTypeId != null) {
            putParam("goodsTypeId", toParamValue(goodsTypeId));
        }
        if (pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
        }
        return params;
    }
}
