package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads images from the app's assets (paths that start with "assets/") or from the file system.
 */
public final class BitmapLoader {

	private static final String ASSETS_PREFIX = "assets/";

	private static BitmapLoader instance = null;

	private BitmapLoader() {
	}

	public static synchronized BitmapLoader getInstance() {
		if (instance == null) {
			instance = new BitmapLoader();
		}
		return instance;
	}

	/**
	 * Null when the image is missing.
	 */
	public Bitmap getBitmap(Context context, String path) {
		InputStream in = null;
		try {
			if (path.startsWith(ASSETS_PREFIX)) {
				in = context.getAssets().open(path.substring(ASSETS_PREFIX.length()));
			} else {
				in = new FileInputStream(path);
			}
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing left to read
				}
			}
		}
	}
}
