// Stand-in for the entitlement, distribution and analytics servers that res/values/settings.xml
// points at. POST /entitlement/signin and /distribution/signin (form: user, password) answer
// {"token": "<new token>"} for any non-empty user name and password, else 401 with
// {"error": "..."}; POST /analytics prints the JSON event that it receives. Start it with
// `java -cp target/classes ee.dratera.teadus.stubs.ServerStub [port]` (port 8765 by default).
package ee.dratera.teadus.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ServerStub {

	private final HttpServer _server;

	public ServerStub(int port, final PrintStream out) throws IOException {
		_server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		HttpHandler signIn = new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = new HashMap<String, String>();
				for (String pair : read(exchange).split("&")) {
					String[] parts = pair.split("=", 2);
					form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
				}
				if (isEmpty(form.get("user")) || isEmpty(form.get("password"))) {
					respond(exchange, 401, "{\"error\": \"Wrong user name or password.\"}");
				} else {
					respond(exchange, 200, "{\"token\": \"" + UUID.randomUUID() + "\"}");
				}
			}
		};
		_server.createContext("/entitlement/signin", signIn);
		_server.createContext("/distribution/signin", signIn);
		_server.createContext("/analytics", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				out.println("analytics event: " + read(exchange));
				respond(exchange, 200, "{}");
			}
		});
	}

	public void start() {
		_server.start();
	}

	public void stop() {
		_server.stop(0);
	}

	private static String read(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void respond(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream body = exchange.getResponseBody();
		body.write(bytes);
		body.close();
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		new ServerStub(port, System.out).start();
		System.out.println("Server stand-in listening on http://localhost:" + port);
	}
}
