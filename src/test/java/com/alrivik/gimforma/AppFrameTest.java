/*
 * Drives the launch, home, menu, contact and exit-confirmation flows under Robolectric. It asserts
 * on the intents, dialogs and views each screen produces. The class uses Phone's static helpers
 * but does not extend Phone, so no local server or proxy is set up.
 */
package com.alrivik.gimforma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alrivik.gimforma.Phone.click;
import static com.alrivik.gimforma.Phone.idle;
import static com.alrivik.gimforma.Phone.next;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.GridView;

import com.alrivik.gimforma.views.Contacto;
import com.alrivik.gimforma.views.Home;
import com.alrivik.gimforma.views.Seccion4Activity;
import com.alrivik.tools.TextViewEx;
import com.alrivik.tools.UtilidadesDateAndString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppFrameTest {

	@Test
	public void splashRegistersAndOpensHome() {
		// The account must exist before Splash is built, because onCreate reads the accounts only
		// once.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("socio@example.com", "com.google"));
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

		assertEquals("socio@example.com", Splash.email);
		// GCM registration shows up as a started service with the REGISTER action and the sender
		// id in the sender extra.
		Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals(CommonUtilities.SENDER_ID, register.getStringExtra("sender"));
		// next pops the activity intent Splash started, and isFinishing confirms the splash left.
		assertEquals(Home.class.getName(), next(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeShowsJustifiedTexts() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		TextViewEx pie = home.findViewById(R.id.txt_pie);

		assertTrue(((TextViewEx) home.findViewById(R.id.parrafo_inicio1)).getText().toString().startsWith("El gimnasio"));
		assertTrue(pie.getText().toString().contains("8:30 a 23:00h"));
		// Only TextViewEx sets this mode, and only on API 26 or later, so the assertion relies on
		// Robolectric running at such an SDK level.
		assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, pie.getJustificationMode());
	}

	@Test
	public void menuTogglesAndOpensItsScreen() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		View menu = home.getSlidingMenu();
		// The menu starts hidden. Tapping the Menú text shows it, and choosing an entry starts
		// that screen and finishes Home.
		assertEquals(View.GONE, menu.getVisibility());

		click(home, "Menú");
		assertEquals(View.VISIBLE, menu.getVisibility());
		click(home, "Contacto");

		assertEquals(Contacto.class.getName(), next(home).getComponent().getClassName());
		assertTrue(home.isFinishing());
		menu.performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void backAsksBeforeLeaving() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();

		home.onBackPressed();
		// idle runs the button's posted work before isFinishing is read. The negative button must
		// keep Home open, while the positive button finishes it.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Aviso", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(home.isFinishing());

		home.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void contactoOpensLinksCallsAndMails() {
		Contacto contacto = Robolectric.buildActivity(Contacto.class).setup().get();

		// Links are expected as ACTION_VIEW, the phone entry as ACTION_CALL with a tel: URI, and
		// e-mail as ACTION_SENDTO with a mailto: URI.
		click(contacto, "Facebook");
		Intent link = next(contacto);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertTrue(link.getDataString().startsWith("https://es-la.facebook.com/"));
		click(contacto, "Línea 9");
		// The map link carries its query percent-encoded, so spaces appear as %20.
		assertTrue(next(contacto).getDataString().contains("009-%209%20Mirasierra"));

		click(contacto, "Llamar");
		Intent call = next(contacto);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+34910000000", call.getDataString());

		click(contacto, "E-mail");
		Intent mail = next(contacto);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:info@atlasfit.example", mail.getDataString());
	}

	@Test
	public void seccion4ActivityOpens() {
		Seccion4Activity activity = Robolectric.buildActivity(Seccion4Activity.class).setup().get();
		assertTrue(activity.findViewById(R.id.gridview) instanceof GridView);
	}

	@Test
	public void stringFechaEspTurnsIsoDateToSpanishOrder() {
		// yyyy-MM-dd comes back as dd-MM-yyyy, so 2026-12-05 becomes 05-12-2026.
		assertEquals("05-12-2026", UtilidadesDateAndString.stringFechaEsp("2026-12-05"));
	}
}
