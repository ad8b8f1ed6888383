/*
 * Builds the parameters for removing a favorite, identified by an id and a key. FavoriteRemoveTask
 * sends them and passes the EmptyPayloadData reply on. getParams adds each non-null field to the
 * inherited params map.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyPayloadData;

import java.util.Map;

/**
 * Parameters of /v1/favorite/remove; the reply is EmptyPayloadData.
 */
public class FavoriteRemoveRequest extends ApiParams {

    private Long id;
    private String key;

    public FavoriteRemoveRequest(String token) {
        super(token);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getPath() {
        return "/v1/favorite/remove";
    }

    @Override
    public Class<EmptyPayloadData> getResponseClass() {
        return EmptyPayloadData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The two fields are independent, so either one, both or neither may be present in the
        // request.
        if (id != null) {
            putParam("id", toParamValue(id));
        }
        if (key != null) {
            putParam("key", toParamValue(key));
        }
        return params;
    }
}
