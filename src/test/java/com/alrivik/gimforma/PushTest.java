/*
 * Tests the push path from a Google push intent to what the app does with it. deliver() broadcasts
 * the intent with the app's package as its category, checks that it reached GCMIntentService, and
 * runs that service on the test thread, where the GCMBaseIntentService stub picks a callback from
 * the action and extras. Each test then reads what the callback left: a line in registrations.txt,
 * the one posted notification and its open intent, or the last DISPLAY_MESSAGE_ACTION broadcast.
 */
package com.alrivik.gimforma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.alrivik.gimforma.views.Seccion2Activity_in;
import com.alrivik.gimforma.views.Seccion3Activity_in;
import com.alrivik.gimforma.views.Seccion4Activity_in;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends Phone {

	final Application app = RuntimeEnvironment.getApplication();

	/** Sends the intent as Google's push service would, and runs the service it reaches. */
	void deliver(Intent intent) {
		// Without this, getNextStartedService could return a service started by an earlier
		// delivery or during setup.
		shadowOf(app).clearStartedServices();
		// GCM intents carry the receiving app's package as a category, so without it a receiver
		// that filters on that category would not match.
		intent.addCategory(app.getPackageName());
		app.sendBroadcast(intent);
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		// started is null, and this line throws, when no receiver turned the broadcast into a
		// service start.
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		// handleIntent calls onHandleIntent on the test thread, so every effect of the callback is
		// in place when deliver returns.
		Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
	}

	/**
	 * The one extra that is set decides the stub's branch: registration_id, unregistered or error,
	 * with onRecoverableError taken only for SERVICE_NOT_AVAILABLE.
	 */
	static Intent registration(String key, String value) {
		return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(key, value);
	}

	Notification notification() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(manager).getAllNotifications();
		// Exactly one notification must be showing, so the section loop below needs each new
		// message to replace the previous notification rather than add another.
		assertEquals(1, all.size());
		return all.get(0);
	}

	Intent lastDisplayMessage() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The list keeps every broadcast of the test, including the delivered push intents, so the
		// UI update must be the last broadcast the service sends; with no broadcasts, index -1
		// throws.
		Intent last = sent.get(sent.size() - 1);
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, last.getAction());
		return last;
	}

	@Test
	public void registrationReachesThePushServerAndUnregistrationRemovesIt() throws Exception {
		// These two values become the devId and email of the expected registration line.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-7");
		shadowOf(AccountManager.get(app)).addAccount(new Account("socio@example.com", "com.google"));
		Robolectric.buildActivity(Splash.class).setup();
		File registrations = new File(data.getRoot(), "registrations.txt");
		System.clearProperty("http.proxyHost"); // only HTTPS reaches the push server

		deliver(registration("registration_id", "reg-1"));
		// The expected line has the layout GymServer.register writes: regId TAB devId TAB email.
		assertEquals(List.of("reg-1\tandroid-7\tsocio@example.com"), Files.readAllLines(registrations.toPath()));

		deliver(registration("unregistered", "reg-1"));
		// The file is still there but empty after unregistering; readAllLines would throw if it
		// were gone.
		assertEquals(List.of(), Files.readAllLines(registrations.toPath()));
	}

	@Test
	public void messagesNotifyAndOpenTheScreenOfTheirSection() {
		// Each seccion value is paired with the activity its notification must open.
		String[][] routes = { { "ofertas", Seccion2Activity_in.class.getName() },
				{ "noticias", Seccion3Activity_in.class.getName() }, { "eventos", Seccion4Activity_in.class.getName() } };
		for (String[] route : routes) {
			// The title goes under the key tittle; content, text, fecha and foto must come back
			// unchanged in the notification and its open intent, under the names checked below.
			deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("tittle", "Nuevo " + route[0])
					.putExtra("content", "Resumen").putExtra("text", "Texto largo").putExtra("fecha", "2027-02-01")
					.putExtra("seccion", route[0]).putExtra("foto", "img/" + route[0] + ".png"));

			Notification notification = notification();
			assertEquals("Nuevo " + route[0], notification.extras.getString(Notification.EXTRA_TITLE));
			assertEquals("Resumen", notification.extras.getString(Notification.EXTRA_TEXT));
			// Read as a CharSequence, because getString gives null when the style stores a
			// CharSequence that is not a String.
			assertEquals("Texto largo", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
			// getSavedIntent gives the intent wrapped in the PendingIntent; its component must
			// name the section's activity.
			Intent open = shadowOf(notification.contentIntent).getSavedIntent();
			assertEquals(route[1], open.getComponent().getClassName());
			assertEquals("Nuevo " + route[0], open.getStringExtra("titulo"));
			assertEquals("Resumen", open.getStringExtra("descripcion"));
			assertEquals("2027-02-01", open.getStringExtra("fecha"));
			assertEquals("img/" + route[0] + ".png", open.getStringExtra("foto"));

			Intent shown = lastDisplayMessage();
			assertEquals("Resumen", shown.getStringExtra("content"));
			assertEquals("Texto largo", shown.getStringExtra("text"));
			assertEquals(route[0], shown.getStringExtra("seccion"));
		}

		// With no seccion and no text, the message must still post a notification, and it must
		// again be the only one.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("tittle", "Aviso").putExtra("content", "Sin sección"));
		assertEquals("Aviso", notification().extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void deletedMessagesNotifyTheirCount() {
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
				.putExtra("total_deleted", "3"));
		assertEquals(app.getString(R.string.gcm_deleted, 3), notification().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void errorsAreBroadcastToTheUi() {
		// ACCOUNT_MISSING is not SERVICE_NOT_AVAILABLE, so the stub routes it to onError and not
		// to onRecoverableError.
		deliver(registration("error", "ACCOUNT_MISSING"));
		assertEquals(app.getString(R.string.gcm_error, "ACCOUNT_MISSING"), lastDisplayMessage().getStringExtra("content"));
	}
}
