/*
 * Stand-in for the gym's server (…/conexionesapp/*.php, images and PDFs) and the app's push server
 * (…/servidorGCM/). JDK only. The app reaches it through the JVM's proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so any host name in the app's URLs lands here.
 *
 *   java stubs/server/GymServer.java PORT DATA_DIR
 *
 * DATA_DIR/X.json holds the rows (a JSON array) that conexionesapp/X.php answers; any other path is
 * served from DATA_DIR with its first segment dropped (/gimnasio/ofertas/1.png -> ofertas/1.png).
 * servidorGCM/register.php and unregister.php keep DATA_DIR/registrations.txt, one
 * "regId TAB devId TAB email" line a device.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GymServer {

	private final HttpServer server;
	private final File data;

	public GymServer(int port, File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (path.endsWith("servidorGCM/register.php") || path.endsWith("servidorGCM/unregister.php")) {
			Map<String, String> form = parseForm(body);
			register(form.get("regId"), path.endsWith("/register.php") ? form.get("devId") + "\t" + form.get("email") : null);
			reply(exchange, 200, "[]".getBytes(StandardCharsets.UTF_8));
			return;
		}
		int script = path.indexOf("conexionesapp/");
		File file = script >= 0 && path.endsWith(".php")
				? new File(data, path.substring(script + 14, path.length() - 4) + ".json")
				: new File(data, path.replaceFirst("^/[^/]*/", ""));
		if (file.isFile()) {
			reply(exchange, 200, Files.readAllBytes(file.toPath()));
		} else {
			reply(exchange, 404, new byte[0]);
		}
	}

	/** Drops regId's line, then adds "regId TAB rest" unless rest is null. */
	private synchronized void register(String regId, String rest) throws IOException {
		File file = new File(data, "registrations.txt");
		List<String> lines = new ArrayList<>();
		if (file.isFile()) {
			for (String line : Files.readAllLines(file.toPath())) {
				if (!line.startsWith(regId + "\t")) {
					lines.add(line);
				}
			}
		}
		if (rest != null) {
			lines.add(regId + "\t" + rest);
		}
		Files.write(file.toPath(), lines);
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void reply(HttpExchange exchange, int status, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		GymServer server = new GymServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Gym server stand-in on 127.0.0.1:" + server.port() + ", data in " + args[1]);
	}
}
