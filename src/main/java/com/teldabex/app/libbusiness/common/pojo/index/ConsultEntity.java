package com.teldabex.app.libbusiness.common.pojo.index;

/**
 * Class ConsultEntity，广场。
 */
public class ConsultEntity extends ImageEntity {

	/** The question. */
	public String question;

	/** The answer. */
	public String answer;

	/** The remark for online consult. */
	public String remark;

	/** The contact name for offline consult. */
	public String contactName;

	/** The contact phone for offline consult. */
	public String contactPhone;
}
