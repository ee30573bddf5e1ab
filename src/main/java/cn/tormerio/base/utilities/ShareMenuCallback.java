package cn.tormerio.base.utilities;

/**
 * Hears which target of the share grid was tapped.
 */
public interface ShareMenuCallback {

	void Back(int position);
}
