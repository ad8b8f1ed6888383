package com.melmera.teldabex.js;

/**
 * 测试问题提交后跳转的地点标注
 */
public class FromHelper
{

	// 帖子
	public static int	TIEZI	  = 0;

	
	// 善用健康币
	public static int	ZIXUN	  = 1;
	
	public static int	ZIXUN2	  = 2;

	// myself
	public static int	MYSELF	 = 3;

	// 自测问题
	public static int	SELF_QUESTION	 = 4;

	// publish
	public static int	PUBLISH		= 5;

	// 京港医
	public static int	JING_GANG	   = 6;

	// 症状
	public static int	SYMPTOM	   = 7;
	
	// 综合健康币
	public static int	ZONG_HE	   = 8;
	
	//通知
	public static int NOTIFYCATION = 9;
	
	//健康自测
	public static int HEALTH_ZICE = 10;
}
