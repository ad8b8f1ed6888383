/*
 * Describes an advertisement image: on top of ImageEntity it holds an on/off flag, a jump target
 * type, sort order, name, link, extra data and display size.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class AdEntity extends ImageEntity {

	public enum AdJumpType {
		news, news_jg, commodity, integral_note, integral_commodity, merchant, favorable_commodity, mc_service, none;
	}

	public boolean enabled;

	public AdJumpType jumpType;

	public float sortOrder;

	public Object extraData;

	public String adName;

	public String adLink;

	public float displayWidth;
	public float displayHeight;

}
