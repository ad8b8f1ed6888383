/*
 * Loads text content for help, about and explanation screens and returns the built request to the
 * caller. Most entry points pass a fixed or caller-supplied code to requestPage, which sends a
 * SysHelpCall and unwraps the document content. loadListByType uses requestText instead, and
 * requestHtml fetches a URL path. Every request except requestHtml carries getExtra(), and
 * transport failures go to createErrorListener().
 */
package com.teldabex.app.libbusiness.common.health.info;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.UserDocument;
import com.h.a.request.SysHelpCall;
import com.h.a.request.SysHelpRequest;
import com.h.a.response.DocumentResponse;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.SignedJsonRequest;
import com.teldabex.app.libbusiness.common.net.api.SignedParamsRequest;
import com.teldabex.app.libbusiness.common.net.api.list.ListService;

public class HealthInfoApi extends ApiServiceImpl.TokenParams implements ListService {

    @Override
    public Request loadList(ApiService.Callback1<String> callback) {
        return requestPage("pappabout", callback);
    }

    @Override
    public Request loadListByKey(ApiService.Callback1<String> callback, String key) {
        return requestPage(key, callback);
    }

    @Override
    public Request loadListByType(String key, ApiService.Callback1<String> callback) {
        return requestText(key, callback);
    }

    @Override
    public Request loadDetail(ApiService.Callback1<String> callback) {
        return requestPage("yonghutixianshuoming", callback);
    }

    /**
     * Passes classId into a SignedParamsRequest, sends it as a SignedJsonRequest and reports the raw response string. A null or empty
     * string goes to onError with code "-1" and a fixed message, so onSuccess never receives empty
     * text.
     */
    protected Request requestText(String classId, final ApiService.Callback1<String> callback) {
        SignedParamsRequest request = new SignedParamsRequest(getExtra(), classId);
        return new SignedJsonRequest<>(request, new Response.Listener() {
            public void handleResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    callback.onSuccess(result);
                } else {
                    callback.onError("-1", "该功能正在完善");
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResult((String) o);
            }
        }, createErrorListener());
    }

    @Override
    public Request loadSummary(ApiService.Callback1<String> callback) {
        return requestPage("papphelp", callback);
    }

    @Override
    public Request requestHtml(String url, final ApiService.Callback1<String> callback) {
        // Joins the path onto ApiParams.baseUrl with no separator added, so any slash between them
        // must come from one of the two strings. The body is passed on unchecked, even when empty.
        return new SignedJsonRequest<String>(Request.Method.GET, com.app.api.base.ApiParams.baseUrl + url, new Response.Listener<String>() {
            @Override
            public void onResponse(String html) {
                callback.onSuccess(html);
            }
        }, createErrorListener());
    }

    /**
     * Unwraps the server document into plain text. onSuccess fires only when the response reports
     * success, has a document and that document's content is non-empty.
     */
    protected Request requestPage(String code, final ApiService.Callback1<String> callback) {
        SysHelpRequest request = new SysHelpRequest(getExtra());
        request.setCode(code);
        return new SysHelpCall(request, new Response.Listener() {
            public void handleResult(DocumentResponse result) {
                if (isSuccess(result)) {
                    UserDocument doc = result.getDocument();
                    if (doc != null) {
                        String text = doc.getContent();
                        if (!TextUtils.isEmpty(text)) {
                            callback.onSuccess(text);
                            // Returning here keeps the shared error call below from also firing
                            // after a success.
                            return;
                        }
                    }
                }
                // Reached on a failed status, a missing document or empty content. All three cases
                // report code "-1" with whatever message the response carries.
                callback.onError("-1", result.getMessage());
            }

            @Override
            public void onResponse(Object o) {
                handleResult((DocumentResponse) o);
            }
        }, createErrorListener());
    }

}
