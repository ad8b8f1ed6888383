package com.teldabex.app.libbusiness.common.pojo.index;

/**
 * Class InvitationManEntity，推荐人
 */
public class InvitationManEntity extends Entity {
	/***用户名*/
	public String userName;
	/***账号*/
	public String account;
	/***用户头像*/
	public String avatarUrl;
	/***邀请时间*/
	public String inviteTime;
	
}
