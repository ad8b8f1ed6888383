/*
 * Holds one article decoded from JSON by Gson, which fills the private fields through their
 * @SerializedName keys; only title and content can be read back.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Article {
	
	 @SerializedName("id")
	 private Long id;
	
	 @SerializedName("addTime")
	 private Date addTime;
	
	 @SerializedName("title")
	 private String title;
	 
	 @SerializedName("content")
	 private String content;
	 
	 @SerializedName("articleClassName")
	 private String articleClassName;
	 
	 public String getTitle( ) {
			return title;
	 }
	 
	 public String getContent( ) {
		 return content;
	 }
	 

	@Override
	public String toString() {
		// Labels the dump "ArticleBO", and null fields print as the text null, e.g. "ArticleBO
		// [id=null,...".
		return "ArticleBO [id=" + id + "," 
			+ "addTime=" + addTime + ","
			+ "title=" + title + ","
			+ "content=" + content + ","
			+ "articleClassName=" + articleClassName + "]";
	}

}
