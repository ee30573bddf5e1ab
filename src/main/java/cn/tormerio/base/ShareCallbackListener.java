/*
 * Reports the outcome of a Frontia share with a short toast on the container activity: one message
 * for success and another for failure.
 */
package cn.tormerio.base;

import android.widget.Toast;

import com.baidu.frontia.api.FrontiaSocialShareListener;

/**
 * Tells the user how a share ended.
 */
final class ShareCallbackListener implements FrontiaSocialShareListener {

	final AppsFragmentContainerActivity activity;

	ShareCallbackListener(AppsFragmentContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onFailure(int errorCode, String errorMessage) {
		Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
	}
}
