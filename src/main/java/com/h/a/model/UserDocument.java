/*
 * Holds a document record decoded by Gson whose only getter returns content; id, mark, title and
 * htmlContent are visible only through toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class UserDocument {
	
	@SerializedName("id")
	private Long id;
	
	@SerializedName("mark")
	private String mark;
	
	@SerializedName("title")
	private String title;
	
	@SerializedName("content")
	private String content;
	
	/**
	 * htmlContent reads its own key, separate from content, so a payload that fills one leaves the
	 * other null.
	 */
	@SerializedName("htmlContent")
	private String htmlContent;
	
	public String getContent() {
		return content;
	}
	
	
	@Override
	public String toString() {
		return "UserDocument [id=" + id + ","
				+ "mark=" + mark + ","
				+ "title=" + title + ","
				+ "content=" + content + ","
				+ "htmlContent=" + htmlContent + "]";
	}
	
	
}
