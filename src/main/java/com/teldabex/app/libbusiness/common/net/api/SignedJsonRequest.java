/*
 * A Volley request assembled from a SignedParamsRequest, holding headers, query parameters and
 * form parameters in maps on the request. Volley reads these back through getHeaders, getUrl and
 * getParams when it sends the request. The raw response body returns as text through
 * parseNetworkResponse and deliverResponse to the listener.
 */
package com.teldabex.app.libbusiness.common.net.api;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.apisdk.client.core.ClientInfo;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 由请求参数构建、以字符串形式返回响应的Request
 */
public class SignedJsonRequest<T> extends Request<T> {

	private Response.Listener<T> listener;
	private Map<String, String> headers = new HashMap<String, String>();
	private Map<String, String> queryParams = new HashMap<String, String>();
	private Map<String, String> formParams = new HashMap<String, String>();
	protected String url;

	public SignedJsonRequest(int method, String url,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		this.url = url;
	}

	public SignedJsonRequest(SignedParamsRequest data,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(data.getMethod(), data.getUrl(), listener, errorListener);

		// The Authorization header goes in first and the data's own headers after it, so a header
		// of the same name in the data replaces it. User-Agent is set last and overrides any
		// User-Agent the data supplies.
		if (!TextUtils.isEmpty(data.getToken())) {
			addHeader("Authorization", "bearer " + data.getToken());
		}
		setQueryParams(data.getQueryParams());
		setFormParams(data.getFormParams());
		addHeaders(data.getHeaders());
		addHeader("User-Agent", ClientInfo.getInstance()
				.getUserAgent());
		// The first attempt has a 20000 ms timeout, and there is one retry with backoff 2.0, so
		// the retry waits up to 20000 + 20000 × 2 = 60000 ms.
		setRetryPolicy(new DefaultRetryPolicy(20000, 1, 2.0F));
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> result;
		try {
			// Decoded with the charset named in the response headers, or Volley's default when
			// none is named. The text is then cast to T unchecked, so T is only correct as String.
			String jsonString = new String(
					response.data, HttpHeaderParser.parseCharset(response.headers));
			result = (Response<T>) Response.success(
					jsonString, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}

	public void addHeader(String key, String value) {
		headers.put(key, value);
	}

	public void addHeaders(Map<String, String> headers) {
		if (headers != null) {
			this.headers.putAll(headers);
		}
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	public String getUrl() {
		// This returns the url given at construction, with the query parameters appended.
		if (queryParams.isEmpty()) {
			return url;
		}
		Uri.Builder builder = Uri.parse(url).buildUpon();
		for (Map.Entry<String, String> entry : queryParams.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().toString();
	}

	/**
	 * The given map itself is kept, not copied, so later changes to it show up in getUrl. A null
	 * argument leaves the existing map in place.
	 */
	public void setQueryParams(Map<String, String> queryParams) {
		if (queryParams != null) {
			this.queryParams = queryParams;
		}
	}

	public void setFormParams(Map<String, String> formParams) {
		if (formParams != null) {
			this.formParams = formParams;
		}
	}

	@Override
	public Map<String, String> getParams() {
		return formParams;
	}
}
