/*
 * Stand-in for the closed share SDK's sharer (no registry serves the SDK). It hands the content to
 * the device itself: SMS opens the messaging app, copy link puts the link on the clipboard, every
 * other target hands the text to an ACTION_SEND chooser.
 */
package com.baidu.frontia.api;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaAuthorization.MediaType;

public class FrontiaSocialShare {

	private final Context context;

	public FrontiaSocialShare(Context context) {
		this.context = context;
	}

	/**
	 * mediaType is a MediaType name. The last argument is accepted as the callers give it.
	 */
	public void share(FrontiaSocialShareContent content, String mediaType,
			FrontiaSocialShareListener listener, boolean direct) {
		StringBuilder text = new StringBuilder();
		for (String part : new String[] { content.getTitle(), content.getContent(), content.getLinkUrl() }) {
			if (!TextUtils.isEmpty(part)) {
				text.append(text.length() > 0 ? "\n" : "").append(part);
			}
		}
		try {
			if (MediaType.COPYLINK.name().equals(mediaType)) {
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText(content.getTitle(), content.getLinkUrl()));
			} else if (MediaType.SMS.name().equals(mediaType)) {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				intent.putExtra("sms_body", text.toString());
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
				intent.putExtra(Intent.EXTRA_TEXT, text.toString());
				context.startActivity(Intent.createChooser(intent, content.getTitle()));
			}
		} catch (ActivityNotFoundException e) {
			listener.onFailure(-1, e.getMessage());
			return;
		}
		listener.onSuccess();
	}
}
