/*
 * Stand-in for the closed share SDK's authorization class (no registry serves the SDK): only the
 * share targets that the app names.
 */
package com.baidu.frontia.api;

public class FrontiaAuthorization {

	public enum MediaType {
		WEIXIN_FRIEND, WEIXIN_TIMELINE, QQFRIEND, QZONE, SINAWEIBO, SMS, COPYLINK
	}
}
