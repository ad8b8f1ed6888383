/*
 * Carries one hot-sale activity record decoded from JSON by Gson. Each private field takes its
 * value from the key in its @SerializedName, and there are no setters, so the object does not
 * change after decoding. Getters expose every field except imageSize and showShare, which appear
 * only in toString. Keys absent from the JSON leave the matching field null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HotSaleActivity
{
	
	@SerializedName("id")
	private Long id;
	
	@SerializedName("hotName")
	private String hotName;
	
	@SerializedName("firstImage")
	private String firstImage;
	
	@SerializedName("headImage")
	private String headImage;
	
	@SerializedName("footImage")
	private String footImage;
	
	@SerializedName("vcode")
	private String vcode;
	
	/**
	 * startTime and endTime are java.util.Date, so the Gson instance doing the decoding decides
	 * which date text it accepts; a format it cannot parse makes the whole decode fail rather than
	 * leaving only these fields null.
	 */
	@SerializedName("startTime")
	private Date startTime;
	
	@SerializedName("endTime")
	private Date endTime;
	
	@SerializedName("backGroundColor")
	private String backGroundColor;
	
	/**
	 * The JSON key is "adsURL" while the field is adsUrl; the field can be renamed freely, but the
	 * annotation value must keep matching the payload key.
	 */
	@SerializedName("adsURL")
	private String adsUrl;
	
	@SerializedName("imageSize")
	private Long imageSize;
	
	@SerializedName("updateMark")
	private Integer updateMark;
	
	@SerializedName("alterPic")
	private String alterPic;
	
	/**
	 * firstOpen, customOpen and floatPicShow are Boolean, so a test such as if (a.getFirstOpen())
	 * throws NullPointerException when the key was missing from the JSON.
	 */
	@SerializedName("firstOpen")
	private Boolean firstOpen;
	
	@SerializedName("customOpen")
	private Boolean customOpen;
	
	@SerializedName("floatPic")
	private String floatPic;
	
	@SerializedName("floatPicShow")
	private Boolean floatPicShow;
	
	/**
	 * openStartTime and openEndTime are plain Integer values, unlike startTime and endTime, so no
	 * date parsing applies to them.
	 */
	@SerializedName("openStartTime")
	private Integer openStartTime;
	
	@SerializedName("openEndTime")
	private Integer openEndTime;
	
	@SerializedName("popUpSite")
	private String popUpSite;
	
	@SerializedName("userType")
	private String userType;
	
	@SerializedName("isLogin")
	private Integer isLogin;
	
	@SerializedName("jumpType")
	private Integer jumpType;
	
	@SerializedName("jumpInfoType")
	private Integer jumpInfoType;
	
	@SerializedName("showShare")
	private Integer showShare;


	public Long getId()
	{
		return id;
	}
	
	
	public String getHotName()
	{
		return hotName;
	}
	
	
	public String getFirstImage()
	{
		return firstImage;
	}
	
	
	public String getHeadImage()
	{
		return headImage;
	}
	
	
	public String getFootImage()
	{
		return footImage;
	}
	
	
	public String getVcode()
	{
		return vcode;
	}
	
	
	public Date getStartTime()
	{
		return startTime;
	}
	
	
	public Date getEndTime()
	{
		return endTime;
	}
	
	
	public String getBackGroundColor()
	{
		return backGroundColor;
	}
	
	
	public String getAdsUrl()
	{
		return adsUrl;
	}


	public Integer getUpdateMark()
	{
		return updateMark;
	}
	
	
	public String getAlterPic()
	{
		return alterPic;
	}
	
	
	public Boolean getFirstOpen()
	{
		return firstOpen;
	}
	
	
	public Boolean getCustomOpen()
	{
		return customOpen;
	}
	
	
	public String getFloatPic()
	{
		return floatPic;
	}
	
	
	public Boolean getFloatPicShow()
	{
		return floatPicShow;
	}
	
	
	public Integer getOpenStartTime()
	{
		return openStartTime;
	}
	
	
	public Integer getOpenEndTime()
	{
		return openEndTime;
	}
	
	
	public String getPopUpSite()
	{
		return popUpSite;
	}
	
	
	public String getUserType()
	{
		return userType;
	}
	
	
	@Override
	public String toString()
	{
		// Prints every field, including imageSize and showShare which have no getter, under the
		// label "ActivityHotSaleApiBO" and with the key spelling "adsURL"; e.g. id 7 with no name
		// gives "ActivityHotSaleApiBO [id=7,hotName=null,...".
		return "ActivityHotSaleApiBO [id=" + id + ","
				+ "hotName=" + hotName + ","
				+ "firstImage=" + firstImage + ","
				+ "headImage=" + headImage + ","
				+ "footImage=" + footImage + ","
				+ "vcode=" + vcode + ","
				+ "startTime=" + startTime + ","
				+ "endTime=" + endTime + ","
				+ "backGroundColor=" + backGroundColor + ","
				+ "adsURL=" + adsUrl + ","
				+ "imageSize=" + imageSize + ","
				+ "updateMark=" + updateMark + ","
				+ "alterPic=" + alterPic + ","
				+ "firstOpen=" + firstOpen + ","
				+ "customOpen=" + customOpen + ","
				+ "floatPic=" + floatPic + ","
				+ "floatPicShow=" + floatPicShow + ","
				+ "openStartTime=" + openStartTime + ","
				+ "openEndTime=" + openEndTime + ","
				+ "popUpSite=" + popUpSite + ","
				+ "userType=" + userType + ","
				+ "isLogin=" + isLogin + ","
				+ "jumpType=" + jumpType + ","
				+ "jumpInfoType="+ jumpInfoType + ","
				+ "showShare="+ showShare + "]";
	}


	/**
	 * isLogin, jumpType and jumpInfoType are boxed Integer codes; unboxing one into an int throws
	 * NullPointerException when the key was absent.
	 */
	public Integer getIsLogin()
	{
		return isLogin;
	}


	public Integer getJumpType()
	{
		return jumpType;
	}


	public Integer getJumpInfoType()
	{
		return jumpInfoType;
	}

}
