// Stand-in for the bit.ly and TinyURL shortening services, which cannot be reached here: a small
// HTTP server on a loopback port. Run it with: java -cp stubs/target/classes stubs.UrlShortenerServer PORT
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * /shorten answers a bit.ly-style XML reply holding a shortUrl, /api-create.php a TinyURL-style
 * plain text one, and every short URL handed out redirects to its long URL. The same long URL
 * always gets the same short one.
 */
public final class UrlShortenerServer {

	private final HttpServer server;
	private final String baseUrl;
	private final Map<String, String> shortByLong = new HashMap<String, String>();
	private final Map<String, String> longByCode = new HashMap<String, String>();

	private UrlShortenerServer(int port) throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
		baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
		server.createContext("/shorten", this::bitly);
		server.createContext("/api-create.php", this::tiny);
		server.createContext("/", this::redirect);
		server.start();
	}

	/**
	 * Starts the server on the given loopback port, or on a free one for 0.
	 */
	public static UrlShortenerServer start(int port) throws IOException {
		return new UrlShortenerServer(port);
	}

	public static void main(String[] args) throws IOException {
		System.out.println("URL shortener stand-in at " + start(Integer.parseInt(args[0])).getBaseUrl());
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void stop() {
		server.stop(0);
	}

	private void bitly(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		if (isEmpty(params.get("longUrl")) || isEmpty(params.get("login")) || isEmpty(params.get("apiKey"))) {
			reply(exchange, 200, "<bitly><errorCode>500</errorCode><errorMessage>MISSING_ARG</errorMessage></bitly>");
		} else {
			reply(exchange, 200, "<bitly><errorCode>0</errorCode><results><shortUrl>" + shorten(params.get("longUrl"))
					+ "</shortUrl></results></bitly>");
		}
	}

	private void tiny(HttpExchange exchange) throws IOException {
		String url = params(exchange).get("url");
		if (isEmpty(url)) {
			reply(exchange, 400, "Error");
		} else {
			reply(exchange, 200, shorten(url));
		}
	}

	private void redirect(HttpExchange exchange) throws IOException {
		String target;
		synchronized (this) {
			target = longByCode.get(exchange.getRequestURI().getPath().substring(1));
		}
		if (target == null) {
			reply(exchange, 404, "Not found");
		} else {
			exchange.getResponseHeaders().set("Location", target);
			reply(exchange, 301, "");
		}
	}

	private synchronized String shorten(String longUrl) {
		if (!shortByLong.containsKey(longUrl)) {
			String code = Integer.toString(longByCode.size() + 1, 36);
			longByCode.put(code, longUrl);
			shortByLong.put(longUrl, baseUrl + "/" + code);
		}
		return shortByLong.get(longUrl);
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
