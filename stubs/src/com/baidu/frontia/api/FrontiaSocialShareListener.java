/*
 * Stand-in for the closed share SDK's share listener (no registry serves the SDK).
 */
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {

	void onSuccess();

	void onFailure(int errorCode, String errorMessage);
}
