/*
 * A themed dialog from dialog_loading whose message is set in the constructor and can be replaced
 * each time show(String) displays it.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.tormerio.shell.sichuanchexianTM.R;

/**
 * A spinner with a message.
 */
public class LoadingDialog extends Dialog {

	private final TextView messageView;

	public LoadingDialog(Context context, int theme, String message) {
		super(context, theme);
		setContentView(R.layout.dialog_loading);
		messageView = (TextView) findViewById(R.id.loading_message);
		messageView.setText(message);
	}

	/**
	 * The text is set before show, so a reused dialog opens with the new message.
	 */
	public void show(String message) {
		messageView.setText(message);
		show();
	}
}
