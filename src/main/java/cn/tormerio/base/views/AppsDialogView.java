/*
 * A dialog without a title, built from dialog_apps, that shows the message and forwards taps on
 * its two buttons to the callback. The buttons do not close it themselves; the callback or
 * DialgCancel has to.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.tormerio.shell.sichuanchexianTM.R;

/**
 * A question with two buttons: the left one confirms, the right one cancels.
 */
public class AppsDialogView extends Dialog {

	public AppsDialogView(Context context, String message, final AppsDialogCallback callback) {
		super(context);
		// requestWindowFeature must come before setContentView, or Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_apps);
		((TextView) findViewById(R.id.dialog_message)).setText(message);
		findViewById(R.id.dialog_left_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.DialogLeftBTOnClick();
			}
		});
		findViewById(R.id.dialog_right_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.DialogRigtBTOnClick();
			}
		});
	}

	public void DialgCancel() {
		dismiss();
	}
}
