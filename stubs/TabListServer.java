/*
 * Stand-in for the app server's tab list, a small working replacement that runs here:
 *   java stubs/TabListServer.java [port] [tabs file]
 * It listens on 127.0.0.1 (port 8123 by default) and answers POST
 * /Apps123/tabs_getCustomizeTabList.action with the tabs file's JSON array (stubs/tabs.json by
 * default), wrapped as <jsoncallback>(...), the name taken from the request's jsoncallback field.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class TabListServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
		Path tabsFile = Paths.get(args.length > 1 ? args[1] : "stubs/tabs.json");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/Apps123/tabs_getCustomizeTabList.action", exchange -> {
			if (!"POST".equals(exchange.getRequestMethod())) {
				send(exchange, 405, "POST only");
				return;
			}
			String callback = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "jsoncallback");
			if (callback == null || callback.isEmpty()) {
				send(exchange, 400, "jsoncallback is missing");
				return;
			}
			String tabs = new String(Files.readAllBytes(tabsFile), StandardCharsets.UTF_8).trim();
			send(exchange, 200, callback + "(" + tabs + ")");
		});
		server.start();
		System.out.println("Tab list on http://127.0.0.1:" + port + " from " + tabsFile);
	}

	private static String formField(String form, String name) {
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/javascript; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
