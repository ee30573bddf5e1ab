package cn.tormerio.base.utilities;

/**
 * Hears the end of an HttpRequest, on the main thread.
 */
public interface HttpRequestListener {

	void httpRequestDidFinish(HttpRequest request, String action, String response);

	void httpRequestDidFail(HttpRequest request, String response);
}
