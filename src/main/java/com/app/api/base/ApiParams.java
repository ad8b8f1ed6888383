package com.app.api.base;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.config.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What one API call sends: its path under the API base, the method (Volley codes, 0 GET, 1 POST),
 * the reply class and the fields that the subclass's setters fill. The subclasses come in several
 * naming flavours (getPath/getUrlPath/getApiPath, getMethod/getRequestMethod,
 * getResponseType/getResponseClass/getResultClass, and the maps params/PARAMS, queryParams,
 * bodyParams, ...); the defaults chain so that whichever one a subclass overrides is used.
 * The map getters fill their map when called. "{name}" placeholders in a path are filled from
 * getPathParams() and getUrlParams().
 */
public abstract class ApiParams {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)\\}");

    /** The API base the paths hang under; UrlConfig.setEnvironment keeps it equal to UrlConfig.apiBase. */
    public static String baseUrl = UrlConfig.apiBase;

    private final String token;

    protected Map<String, String> headers = new HashMap<String, String>();
    protected Map<String, String> params = new HashMap<String, String>();
    protected Map<String, String> queryParams = new HashMap<String, String>();
    protected Map<String, String> pathParams = new HashMap<String, String>();
    protected Map<String, String> extraParams = new HashMap<String, String>();
    protected Map<String, String> commonParams = new HashMap<String, String>();
    protected Map<String, String> bodyParams = new HashMap<String, String>();
    protected Map<String, String> urlParams = new HashMap<String, String>();
    protected Map<String, String> formParams = new HashMap<String, String>();
    protected Map<String, String> HEADERS = headers;
    protected Map<String, String> PARAMS = params;
    protected Map<String, String> CONSTANTS = new HashMap<String, String>();

    /**
     * @param token the user's access token, sent as a bearer token; null for anonymous calls
     */
    protected ApiParams(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getPath() {
        return getUrlPath();
    }

    public String getUrlPath() {
        return getApiPath();
    }

    public String getApiPath() {
        return null;
    }

    public int getMethod() {
        return getRequestMethod();
    }

    public int getRequestMethod() {
        return Request.Method.POST;
    }

    public int getVersion() {
        return 1;
    }

    public Class<?> getResponseType() {
        return getResponseClass();
    }

    public Class<?> getResponseClass() {
        return getResultClass();
    }

    public Class<?> getResultClass() {
        return BaseModel.class;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getPathParams() {
        return pathParams;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public Map<String, String> getConstants() {
        return CONSTANTS;
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, String> getFormParams() {
        return formParams;
    }

    public String getBody() {
        return null;
    }

    /** The form fields: every map the subclass fills for the body, read through its getters. */
    Map<String, String> collectFormParams() {
        Map<String, String> all = new HashMap<String, String>();
        putAll(all, getParams());
        putAll(all, getQueryParams());
        putAll(all, getBodyParams());
        putAll(all, getFormParams());
        putAll(all, getExtraParams());
        putAll(all, getCommonParams());
        putAll(all, getConstants());
        return all;
    }

    /** The API base, then the path with its placeholders filled with URL-encoded values. */
    public String getUrl() {
        String path = getPath();
        if (path == null) {
            return baseUrl;
        }
        Map<String, String> values = new HashMap<String, String>();
        putAll(values, getPathParams());
        putAll(values, getUrlParams());
        Matcher m = PLACEHOLDER.matcher(path);
        StringBuffer url = new StringBuffer(baseUrl);
        while (m.find()) {
            String value = values.get(m.group(1));
            m.appendReplacement(url, Matcher.quoteReplacement(value == null ? "" : encode(value)));
        }
        m.appendTail(url);
        return url.toString();
    }

    private static void putAll(Map<String, String> to, Map<String, String> from) {
        if (from != null) {
            to.putAll(from);
        }
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addQueryParam(String key, String value) {
        queryParams.put(key, value);
    }

    public void addPathParam(String key, String value) {
        pathParams.put(key, value);
    }

    public void putBodyParam(String key, String value) {
        bodyParams.put(key, value);
    }

    public void putUrlParam(String key, String value) {
        urlParams.put(key, value);
    }

    public String toParamValue(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public String toParamString(Object value) {
        return toParamValue(value);
    }

    public String paramValue(Object value) {
        return toParamValue(value);
    }

    public String boolParam(Boolean value) {
        return toParamValue(value);
    }

    public String byteParam(Byte value) {
        return toParamValue(value);
    }

    public String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
