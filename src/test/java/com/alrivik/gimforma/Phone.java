/*
 * Sets up the network before each test and removes it afterwards. startServer gives GymServer port
 * 0 and the temporary folder as its root, points both proxy pairs at it and installs a socket
 * factory that trusts its key store. stopServer stops the server and clears the properties. The
 * static helpers drain the main looper after each action, and waitFor polls until background loads
 * finish.
 */
package com.alrivik.gimforma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import stubserver.GymServer;

/**
 * Plays the user and the network for the tests: taps, follows started screens, and runs the stub
 * server of stubs/server/ behind the JVM's proxy settings, trusting its certificate.
 */
public abstract class Phone {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	protected GymServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server pick free ports, which port() and tlsPort() then report, so no
		// fixed port is needed.
		server = new GymServer(0, data.getRoot());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
		TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
		trust.init(GymServer.keyStore());
		SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
		context.init(null, trust.getTrustManagers(), null);
		// Replaces the JVM-wide default for new HttpsURLConnections, so HTTPS requests from the
		// app accept the server's certificate.
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** Writes the rows that conexionesapp/script.php answers, or a file under the app's base. */
	protected File serve(String name, String content) throws Exception {
		File file = new File(data.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** Serves a real PNG under this name. */
	protected void serveImage(String name) throws Exception {
		// An empty file is written first so the folders exist, then replaced with a drawable from
		// the app's resources, so BitmapFactory receives real PNG bytes.
		Files.copy(Paths.get("src/main/res/drawable/next.png"), serve(name, "").toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Clicks the view that shows just this text, as a user's tap would. */
	static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches substrings regardless of case, so only views whose text is
		// exactly equal are kept. Exactly one view must remain.
		found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
		assertEquals(text, 1, found.size());
		found.get(0).performClick();
		// Runs whatever the click posted to the main looper, such as a started activity or a
		// toggled menu.
		idle();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Starts the screen that activity asked for, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity activity) throws Exception {
		Intent intent = next(activity);
		// The new screen is built with this same intent, so its getIntent carries the extras.
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background work and the main looper run until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds with a 20 ms sleep allow about ten seconds before the test fails.
		for (int i = 0; i < 500; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
