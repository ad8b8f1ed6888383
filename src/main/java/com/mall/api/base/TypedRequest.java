/*
 * Builds a Volley request whose headers and form fields are gathered in two maps before it is
 * queued, then turns the reply body into an object of the given class with one shared Gson.
 * getHeaders and getParams hand Volley those maps as they stand, so additions must come before the
 * request is sent.
 */
package com.mall.api.base;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request whose form fields and headers are added one by one and whose JSON reply is read by
 * gson into the given class.
 */
public class TypedRequest<T> extends Request<T> {

    /**
     * Static, so its date pattern decides how every Date field is read in any reply of any
     * instance.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private final Class<T> responseClass;
    private final Response.Listener<T> listener;
    private final Map<String, String> headers = new HashMap<String, String>();
    private final Map<String, String> params = new HashMap<String, String>();
    /**
     * Protected and not final so that a subclass can change it; getUrl returns this field, not the
     * URL kept by the base Request.
     */
    protected String requestUrl;

    public TypedRequest(int method, String url, Class<T> responseClass,
                        Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestUrl = url;
        this.responseClass = responseClass;
        this.listener = listener;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Unlike addHeader, null values are dropped, so a field is sent only when it has a value.
     */
    public void addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public String getUrl() {
        return requestUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(GSON.fromJson(json, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failures become a ParseError, which goes to the error listener instead of
            // deliverResponse.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
