package cn.tormerio.base;

import android.os.Handler;
import android.text.TextUtils;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResponseParser;

import org.json.JSONArray;

final class TabListRequestListener implements HttpRequestListener {

	final AppsTabFragmentContainerActivity activity;
	
	TabListRequestListener(
			AppsTabFragmentContainerActivity activity) {
		this.activity = activity;
	}

	/** How long a failed request waits before it is sent again. */
	private static final long RETRY_DELAY_MILLIS = 3000;

	@Override
	public final void httpRequestDidFail(HttpRequest request,
			String response) {
		// Retries after a delay, with no limit, until the server answers or the activity finishes.
		activity.loadingDialog.dismiss();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing()) {
					activity.initNetWork();
				}
			}
		}, RETRY_DELAY_MILLIS);
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request,
			String action, String response) {
		activity.loadingDialog.dismiss();
		// An empty response leaves the tabs unchanged. The order matters: initFragmentNet fills
		// the lists that initTab and initLayout then read.
		if (!TextUtils.isEmpty(response)) {			
			JSONArray jsonArray = ResponseParser.subStringToJSONArray(response);
			activity.initFragmentNet(jsonArray);
			activity.initTab();
			activity.initLayout();
		}
	}
}
