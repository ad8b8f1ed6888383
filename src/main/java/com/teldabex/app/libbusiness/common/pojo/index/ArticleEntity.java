package com.teldabex.app.libbusiness.common.pojo.index;

/**
 * Class ArticleEntity，文字文章。
 */
public class ArticleEntity extends Entity {

	/** The article body. */
	public String articleBody;
}
