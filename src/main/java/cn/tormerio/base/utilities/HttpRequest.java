/*
 * Sends a URL-encoded form POST on a new thread for each call and reports back through a
 * main-looper Handler, so the listener's methods always run on the main thread. A 200 reply's body
 * is read whole and decoded as UTF-8, then passed to httpRequestDidFinish with the request URL.
 * Any other status, or an IOException, goes to httpRequestDidFail with a short message.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encoded POST requests, sent on a background thread; the listener hears on the main thread.
 */
public class HttpRequest {

	/**
	 * The handler is bound to the main looper explicitly, so a request can be created on any
	 * thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpRequest(Context context) {
	}

	public void post(final HttpRequestListener listener, final String url,
			final Map<String, String> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder form = new StringBuilder();
					// Pairs follow the map's iteration order; for example, {a=1, b=x y} becomes
					// a=1&b=x+y.
					for (Map.Entry<String, String> param : params.entrySet()) {
						// The & goes before every pair except the first.
						if (form.length() > 0) {
							form.append('&');
						}
						form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(param.getValue(), "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					// This must be set before getOutputStream, which otherwise throws
					// ProtocolException.
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = connection.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// getResponseCode waits for the reply's status line.
					int status = connection.getResponseCode();
					// Only 200 counts as success. A 204, for instance, is reported as "HTTP 204"
					// and no body is read.
					if (status != HttpURLConnection.HTTP_OK) {
						connection.disconnect();
						fail(listener, "HTTP " + status);
						return;
					}
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0;) {
						body.write(buffer, 0, n);
					}
					in.close();
					connection.disconnect();
					// The url is handed to the listener as its action argument.
					finish(listener, url, body.toString("UTF-8"));
				} catch (IOException e) {
					// MalformedURLException and UnsupportedEncodingException are IOExceptions too,
					// so they are also reported here.
					fail(listener, e.toString());
				}
			}
		}).start();
	}

	private void finish(final HttpRequestListener listener, final String url, final String body) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.httpRequestDidFinish(HttpRequest.this, url, body);
			}
		});
	}

	private void fail(final HttpRequestListener listener, final String message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.httpRequestDidFail(HttpRequest.this, message);
			}
		});
	}
}
