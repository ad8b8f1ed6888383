package com.teldabex.app.libbusiness.common.pojo.index;

/**
 * Class UserInfoEntity，个人信息。
 */
public class UserInfoEntity extends Entity {

	/** The user id. */
	public Long userId;

	/** The real name. */
	public String realName;

	/** The register datetime. */
	public Long registerTime;

	public String account;

	/** The nick name. */
	public String nickName;

	/** The avatar url. */
	public String avatarUrl;

	/** The last login time. */
	public Long lastLoginTime;

	/** 性别: M,F */
	public String gender;

	/** The phone num. */
	public String phone;

	/**
	 * Boxed like the ids and times here, so age may be null; unboxing a null throws.
	 */
	public Integer age;

	/** The balance. */
	public float balance;
	/**
	 * 不可用的额度
	 */
	public float frozenBalance;

	/** The points. */
	public float points;

}
