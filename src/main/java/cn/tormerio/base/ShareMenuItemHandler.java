/*
 * Runs when a share grid item is picked. The position chooses a share target, and
 * activity.shareContent is sent through activity.socialShare with a new ShareCallbackListener. The
 * share dialog is closed afterwards. Only position 1 first rewrites the title, and possibly the
 * content, of the shared content from the title and subtitle given at construction.
 */
package cn.tormerio.base;

import android.text.TextUtils;

import cn.tormerio.base.utilities.ShareMenuCallback;
import cn.tormerio.shell.sichuanchexianTM.R;

import com.baidu.frontia.api.FrontiaAuthorization.MediaType;

final class ShareMenuItemHandler implements ShareMenuCallback {

	/**
	 * Title and subtitle of the item being shared, read only by the position 1 case.
	 */
	final String subtitle;

	final String title;

	final AppsFragmentContainerActivity activity;

	ShareMenuItemHandler(AppsFragmentContainerActivity activity, String subtitle, String title) {
		this.activity = activity;
		this.subtitle = subtitle;
		this.title = title;
	}

	@Override
	public final void Back(int position) {
		switch (position) {

		case 0:// 微信好友
			activity.socialShare.share(activity.shareContent, MediaType.WEIXIN_FRIEND.toString(), new ShareCallbackListener(activity), false);
			break;
		case 1:// 微信朋友圈
			// Without a currency sign the parts are joined by a comma and the content is set:
			// title Shop and subtitle Nice give Shop,Nice with content Shop. With the sign, as in
			// subtitle ￥20, they are joined by a newline and the content is left as it was.
			if (TextUtils.isEmpty(subtitle) || !subtitle.contains("￥")) {
				if (TextUtils.isEmpty(subtitle)) {
					activity.shareContent.setTitle(title + ",这家店铺还不错哦！");
				} else {
					activity.shareContent.setTitle(title + "," + subtitle);
				}
				// An empty title falls back to the app name as the content.
				if(TextUtils.isEmpty(title)){
					activity.shareContent.setContent(activity.getResources().getString(R.string.app_name));
				}else{
					activity.shareContent.setContent(title);
				}
			} else {
				if (TextUtils.isEmpty(subtitle)) {
					activity.shareContent.setTitle(title + "\n这家店铺还不错哦！");
				} else {
					activity.shareContent.setTitle(title + "\n" + subtitle);
				}
			}
			activity.socialShare.share(activity.shareContent, MediaType.WEIXIN_TIMELINE.toString(), new ShareCallbackListener(activity), false);
			break;
		case 2:// qq好友
			activity.socialShare.share(activity.shareContent, MediaType.QQFRIEND.toString(), new ShareCallbackListener(activity), false);
			break;
		case 3:// qq空间
			activity.socialShare.share(activity.shareContent, MediaType.QZONE.toString(), new ShareCallbackListener(activity), false);
			break;
		case 4:// 新浪微博
			activity.socialShare.share(activity.shareContent, MediaType.SINAWEIBO.toString(), new ShareCallbackListener(activity), false);
			break;
		case 5:// 短信
			// Only positions 5 and 6 pass true as the last argument; all other cases pass false.
			activity.socialShare.share(activity.shareContent, MediaType.SMS.toString(), new ShareCallbackListener(activity), true);
			break;
		case 6:// 复制链接
			activity.socialShare.share(activity.shareContent, MediaType.COPYLINK.toString(), new ShareCallbackListener(activity), true);
			break;
		default:
			break;
		}
		// Dismissed for every position, including unknown ones that share nothing.
		activity.shareDialog.dismiss();

	}

}
