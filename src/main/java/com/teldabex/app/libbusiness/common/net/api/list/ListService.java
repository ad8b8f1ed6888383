package com.teldabex.app.libbusiness.common.net.api.list;

import com.a.a.l;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

/**
 * Every method reports its result as a raw String through callback1.
 */
public interface ListService {

    l loadList(ApiService.Callback1<String> callback1);

    l loadListByKey(ApiService.Callback1<String> callback1, String key);

    l loadListByType(String type, ApiService.Callback1<String> callback1);

    l loadDetail(ApiService.Callback1<String> callback1);

    l loadSummary(ApiService.Callback1<String> callback1);

}
