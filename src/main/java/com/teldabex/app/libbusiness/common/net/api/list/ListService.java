/*
 * Declares list-loading calls that each return a Volley Request, which the caller can keep for
 * cancelling. Every call reports the raw response text through Callback1<String>.
 */
package com.teldabex.app.libbusiness.common.net.api.list;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

public interface ListService {

    Request loadList(ApiService.Callback1<String> callback1);

    Request loadListByKey(ApiService.Callback1<String> callback1, String key);

    Request loadListByType(String type, ApiService.Callback1<String> callback1);

    Request loadDetail(ApiService.Callback1<String> callback1);

    Request loadSummary(ApiService.Callback1<String> callback1);

    /** The page at url (a path under the API base), as text. */
    Request requestHtml(String url, ApiService.Callback1<String> callback1);

}
