/*
 * Stand-in for the gym's server (…/conexionesapp/*.php, images and PDFs) and the app's push server
 * (…/servidorGCM/). JDK only. The app reaches it through the JVM's proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so any host name in the app's URLs lands here.
 * HTTPS goes through the proxy port PORT+1 (https.proxyHost, https.proxyPort), which answers CONNECT
 * and serves the same paths over TLS, with a certificate for servicio.example from keyStore(); the
 * client must trust that certificate.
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
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GymServer {

	public static final String PASSWORD = "gymserver";
	private static KeyStore keys;

	private final HttpServer server;
	private final HttpsServer tls;
	private final ServerSocket proxy;
	private final File data;

	public GymServer(int port, File data) throws IOException, GeneralSecurityException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		KeyManagerFactory key = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		key.init(keyStore(), PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
		context.init(key.getKeyManagers(), null, null);
		tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tls.setHttpsConfigurator(new HttpsConfigurator(context));
		tls.createContext("/", this::handle);
		tls.start();
		proxy = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::connect);
		accept.setDaemon(true);
		accept.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The proxy port for HTTPS. */
	public int tlsPort() {
		return proxy.getLocalPort();
	}

	public void stop() {
		server.stop(0);
		tls.stop(0);
		try {
			proxy.close();
		} catch (IOException ignored) {
		}
	}

	/** This stand-in's key and self-signed certificate for servicio.example, made once a run by the JDK's keytool. */
	public static synchronized KeyStore keyStore() throws IOException, GeneralSecurityException {
		if (keys == null) {
			File file = File.createTempFile("gymserver", ".p12");
			file.delete();
			file.deleteOnExit();
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-keystore", file.getPath(), "-storepass", PASSWORD, "-alias", "gymserver", "-keyalg", "RSA",
					"-dname", "CN=servicio.example", "-ext", "SAN=dns:servicio.example", "-validity", "2")
					.redirectErrorStream(true).start();
			keytool.getInputStream().readAllBytes();
			keys = KeyStore.getInstance("PKCS12", "SUN");
			try (InputStream in = new FileInputStream(file)) {
				keys.load(in, PASSWORD.toCharArray());
			}
		}
		return keys;
	}

	/** Answers each proxy CONNECT, whatever its host, with a pipe to the TLS side. */
	private void connect() {
		while (!proxy.isClosed()) {
			try {
				Socket client = proxy.accept();
				InputStream in = client.getInputStream();
				// The request head ends with an empty line.
				for (int run = 0, b; run < 4 && (b = in.read()) != -1;) {
					run = b == '\r' || b == '\n' ? run + 1 : 0;
				}
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket side = new Socket(InetAddress.getByName("127.0.0.1"), tls.getAddress().getPort());
				pipe(in, side);
				pipe(side.getInputStream(), client);
			} catch (IOException closed) {
			}
		}
	}

	private static void pipe(InputStream from, Socket to) {
		Thread thread = new Thread(() -> {
			try (Socket out = to) {
				from.transferTo(out.getOutputStream());
			} catch (IOException closed) {
			}
		});
		thread.setDaemon(true);
		thread.start();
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

	public static void main(String[] args) throws IOException, GeneralSecurityException {
		GymServer server = new GymServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Gym server stand-in on 127.0.0.1:" + server.port() + " (HTTPS proxy " + server.tlsPort()
				+ "), data in " + args[1]);
	}
}
