package cn.tormerio.shell.sichuanchexianTM;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The location service that leaving the app stops.
 */
public class AppsLocationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
