package cn.tormerio.base.views;

/**
 * Hears the buttons of an AppsDialogView.
 */
public interface AppsDialogCallback {

	void DialogLeftBTOnClick();

	void DialogRigtBTOnClick();

	void DialogOneButton();

	void callBack();
}
