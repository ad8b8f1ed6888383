/*
 * Callback with a single method that receives a result as a string.
 */
package com.teldabex.app.libbusiness.common.utils;

public interface ApiCallBackUploader {
	public void successfully(String data);
}
