/*
 * Builds a POST token request using the OAuth2 password grant. The client id and secret go in a
 * Basic Authorization header, grant_type, username and password go as parameters, and the reply is
 * read as AccessToken.
 */
package com.h.a.request;

import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.h.a.model.AccessToken;
import com.mall.api.base.TypedRequest;

/**
 * 根据用户名密码获取授权令牌
 * 
 */
public class PasswordTokenRequest extends TypedRequest<AccessToken> {
	
	private static String PASSWORD_GRANT = "password";
	private static String USERNAME_KEY = "username";
	private static String PASSWORD_KEY = "password";

	public PasswordTokenRequest(String url, String clientId, String clientSecret,
            String username, String password,
			Listener<AccessToken> listener, ErrorListener errorListener) {
		super(Request.Method.POST, url, AccessToken.class, listener, errorListener);
        requestUrl = url;
        // Base64.DEFAULT wraps long output with newlines that would break the header value, so
        // they are removed.
        addHeader("Authorization", "Basic " + Base64.encodeToString((clientId + ":" + clientSecret).getBytes(), Base64.DEFAULT).replaceAll("\n", ""));
        addParam("grant_type", PASSWORD_GRANT);
        addParam(USERNAME_KEY, username);
        addParam(PASSWORD_KEY, password);
	}

}
