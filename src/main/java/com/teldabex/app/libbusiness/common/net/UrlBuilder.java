/*
 * Turns a map of parameters into a URL query string and attaches it to a base URL. appendQuery
 * passes the map through encodeValues, which URL-encodes each value as UTF-8, then through
 * buildQuery, which joins the pairs. It then picks the separator that joins the base to the query.
 */
package com.teldabex.app.libbusiness.common.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * URL参数追加工具.
 * 
 */
public class UrlBuilder {

	/**
	 * 追加参数到指定URL后面.
	 * 
	 * @param baseUrl
	 *            URL地址
	 * @param params
	 *            参数名称/值对
	 */
	public static String appendQuery(String baseUrl, Map<String, String> params) {
		String url = baseUrl;
		if (params != null && !params.isEmpty()) {
			String queryStr = buildQuery(encodeValues(params));

			// A base that already has a "?" is not given a second one; its query goes on after "&".
			if (!url.contains("?")) {
				url += "?";
			} else if (!url.endsWith("?") && !url.endsWith("&")) {
				url += "&";
			}

			url += queryStr;
		}
		return url;
	}

	public static String buildQuery(Map<String, String> params) {
		StringBuffer urlString = new StringBuffer();

		// Pairs follow the map's key order, so the HashMap that encodeValues returns gives no
		// fixed order. A null value still writes "key=", and an empty map yields an empty string.
		List<String> keys = new ArrayList<String>(params.keySet());
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = params.get(key);
			if (value != null) {
				urlString.append((i == 0 ? "" : "&") + key + "=" + value);
			} else {
				urlString.append((i == 0 ? "" : "&") + key + "=");
			}
		}

		return urlString.toString();
	}

	/**
	 * 对URL参数值应用URL encoding(UTF8)
	 */
	public static Map<String, String> encodeValues(Map<String, String> params) {
		Map<String, String> encodedMap = new HashMap<String, String>();
		Iterator<String> keys = params.keySet().iterator();
		String key = null;
		String value = null;
		while (keys.hasNext()) {
			key = keys.next();
			value = params.get(key);
			if (value != null) {
				try {
					// If this throws, the value stays unencoded, though every Java platform is
					// required to support UTF-8.
					value = URLEncoder.encode(value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			encodedMap.put(key, value);
		}
		return encodedMap;
	}

}
