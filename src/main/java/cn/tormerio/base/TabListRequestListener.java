package cn.tormerio.base;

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

	@Override
	public final void httpRequestDidFail(HttpRequest request,
			String response) {
		// Retries at once, with no delay or limit, so a server that keeps failing causes an
		// endless request loop.
		activity.loginDialog.dismiss();
		activity.initNetWork();
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request,
			String action, String response) {
		activity.loginDialog.dismiss();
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
