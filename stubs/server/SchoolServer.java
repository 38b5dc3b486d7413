/*
 * The school server stand-in: answers the app's POSTs to /Authapi/?key=KEY from the state in
 * Data, in the envelope {"status":bool,"result":...,"errorMsg":"..."}, and serves the files
 * under files/ that the data names. JDK only.
 * Start: java -cp target/classes server.SchoolServer [port]   (from the project root)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {

	/** Computes the reply of one key from the state and the request. */
	interface Key {
		Map<String, Object> answer(Request request);
	}

	private static final Path HOME = Paths.get("stubs", "server");
	private static final Map<String, Key> KEYS = new HashMap<>();

	static {
		AccountKeys.register(KEYS);
		TabKeys.register(KEYS);
		MessageKeys.register(KEYS);
		ClassKeys.register(KEYS);
		CourseKeys.register(KEYS);
		KnowledgeKeys.register(KEYS);
		ViewerKeys.register(KEYS);
		LessonKeys.register(KEYS);
	}

	public final Data data;
	/** Each request received: its key, the Host it was sent to, and its fields. */
	public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
	private final HttpServer http;

	private SchoolServer(int port) throws IOException {
		data = new Data(HOME.resolve("seed.txt"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts on the port, or on a free one for 0. */
	public static SchoolServer start(int port) throws IOException {
		return new SchoolServer(port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last request sent with the key, or null. */
	public Map<String, String> last(String key) {
		synchronized (requests) {
			for (int i = requests.size() - 1; i >= 0; i--) {
				if (key.equals(requests.get(i).get("key"))) {
					return requests.get(i);
				}
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		int code = 200;
		if (path.startsWith("/Authapi")) {
			String query = exchange.getRequestURI().getRawQuery();
			// GoodInfoAPI puts the shop's address after the mark: /Authapi/?/ecshop/api/goods.php?id=ID
			if (query != null && query.startsWith("/ecshop/api/goods.php?")) {
				query = "key=goods&" + query.substring(query.indexOf('?') + 1);
			}
			Map<String, String> fields = form(query);
			fields.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			// The key comes in the address, or in the body where a caller posts to /Authapi/ itself.
			String key = fields.remove("key");
			String host = exchange.getRequestHeaders().getFirst("Host");
			Map<String, String> logged = new LinkedHashMap<>(fields);
			logged.put("key", key);
			logged.put("host", host);
			requests.add(logged);
			Key answer = KEYS.get(key);
			Map<String, Object> reply = answer == null ? fail("unknown key " + key)
					: answer.answer(new Request(data, fields));
			body = Json.write(reply).replace("{host}", host)
					.replace("{port}", String.valueOf(port())).getBytes(StandardCharsets.UTF_8);
		} else {
			Path file = HOME.resolve("files").resolve(path.substring(path.lastIndexOf('/') + 1));
			if (Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
				type = Files.probeContentType(file);
			} else {
				body = "not found".getBytes(StandardCharsets.UTF_8);
				code = 404;
			}
		}
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> fields = new LinkedHashMap<>();
		if (encoded == null || encoded.isEmpty()) {
			return fields;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	/** A good reply holding the result. */
	static Map<String, Object> ok(Object result) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", true);
		reply.put("result", result);
		return reply;
	}

	/** A refused reply with its message. */
	static Map<String, Object> fail(String message) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", false);
		reply.put("errorMsg", message);
		return reply;
	}

	public static void main(String[] args) throws IOException {
		SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("School server stand-in on 127.0.0.1:" + server.port());
	}
}
