/*
 * Exercises the list screens reached from Home's menu. Each test writes the JSON rows to be served
 * and opens the list. It then checks the header row, the row data, the detail screen a tap starts,
 * and the share and back intents the detail builds. Through Phone, every list load really goes
 * over HTTP to the local GymServer. The last test drives failed and cancelled loads.
 */
package com.alrivik.gimforma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.alrivik.gimforma.views.Home;
import com.alrivik.gimforma.views.Seccion1Activity;
import com.alrivik.gimforma.views.Seccion2Activity;
import com.alrivik.gimforma.views.Seccion2Activity_in;
import com.alrivik.gimforma.views.Seccion3Activity;
import com.alrivik.gimforma.views.Seccion3Activity_in;
import com.alrivik.gimforma.views.Seccion5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends Phone {

	/**
	 * Every share text is expected to end with this: two newlines, then the store link.
	 */
	static final String STORE = "\n\nhttps://play.google.com/store/apps/details?id=com.alrivik.gimforma";

	/** Opens the menu entry from Home and waits for its list to load. */
	static ListView openList(String entry, int listId) throws Exception {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		click(home, "Menú");
		click(home, entry);
		// follow starts the screen Home asked for. Its adapter appears only once the background
		// load has finished.
		ListView list = follow(home).findViewById(listId);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static String row(ListView list, int position, int textId) {
		TextView text = list.getAdapter().getView(position, null, list).findViewById(textId);
		// Returns null when the row layout has no such view, which lets a test tell a collapsed
		// row from an expanded one.
		return text == null ? null : text.getText().toString();
	}

	static Activity tap(ListView list, int position) throws Exception {
		shadowOf(list).performItemClick(position);
		return follow((Activity) list.getContext());
	}

	@Test
	public void actividadesShowHeaderAndRowsThatExpandOnTap() throws Exception {
		serve("getActividades.json", "[{\"id_actividades\":\"1\",\"titulo\":\"Pilates\",\"descripcion\":\"Suelo\"},"
				+ "{\"id_actividades\":\"2\",\"titulo\":\"Spinning\",\"descripcion\":\"Bici\"}]");
		ListView list = openList("Actividades", R.id.lista_actividades);

		// Two served rows plus a header at position 0 make three rows, so data rows start at
		// position 1.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Actividades", row(list, 0, R.id.texto_titulo));
		assertEquals("Spinning", row(list, 2, R.id.texto_titulo));
		assertNull(row(list, 1, R.id.texto_descripcion));
		// Each tap toggles the row's description: the first tap shows it and the second hides it
		// again.
		shadowOf(list).performItemClick(1);
		assertEquals("Suelo", row(list, 1, R.id.texto_descripcion));
		shadowOf(list).performItemClick(1);
		assertNull(row(list, 1, R.id.texto_descripcion));
	}

	@Test
	public void ofertasOpenTheirDetailWithImageShareAndBack() throws Exception {
		serve("getOfertas.json", "[{\"id_ofertas\":\"1\",\"titulo\":\"Bono\",\"descripcion\":\"Dos meses\",\"foto\":\"ofertas/1.png\"},"
				+ "{\"id_ofertas\":\"x\",\"titulo\":\"Mala\",\"descripcion\":\"\",\"foto\":\"\"},"
				+ "{\"id_ofertas\":\"2\",\"titulo\":\"Clase\",\"descripcion\":\"Gratis\",\"foto\":\"\"}]");
		serveImage("ofertas/1.png");
		ListView list = openList("Ofertas", R.id.lista_ofertas);

		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Ofertas", row(list, 0, R.id.texto_titulo));
		assertEquals("Clase", row(list, 2, R.id.texto_titulo));

		Seccion2Activity_in oferta = (Seccion2Activity_in) tap(list, 1);
		// Opening a detail finishes the list screen, and Back from the detail starts the list
		// again.
		assertTrue(((Activity) list.getContext()).isFinishing());
		assertEquals("1", oferta.getIntent().getStringExtra("id_oferta"));
		assertEquals("Bono", ((TextView) oferta.findViewById(R.id.texto_titulo)).getText().toString());
		ImageView imagen = oferta.findViewById(R.id.imagen_oferta);
		waitFor(() -> imagen.getDrawable() != null);

		click(oferta, "Compartir");
		Intent share = next(oferta);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Bono", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Dos meses" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
		oferta.onBackPressed();
		assertEquals(Seccion2Activity.class.getName(), next(oferta).getComponent().getClassName());

		// An empty foto hides the image view instead of leaving an empty frame.
		Activity sinFoto = tap(list, 2);
		assertEquals(View.GONE, sinFoto.findViewById(R.id.imagen_oferta).getVisibility());
	}

	@Test
	public void cursosOpenTheirDetailWithDate() throws Exception {
		serve("getNoticias.json", "[{\"id_noticia\":\"7\",\"titulo\":\"Monitor\",\"descripcion\":\"Curso oficial\","
				+ "\"foto\":\"\",\"fecha\":\"2027-01-10\"}]");
		ListView list = openList("Cursos", R.id.lista_noticias);
		assertEquals("Cursos de formación", row(list, 0, R.id.texto_titulo));

		Seccion3Activity_in curso = (Seccion3Activity_in) tap(list, 1);
		assertEquals("2027-01-10", ((TextView) curso.findViewById(R.id.texto_fecha)).getText().toString());
		assertEquals(View.GONE, curso.findViewById(R.id.imagen_oferta).getVisibility());
		click(curso, "Compartir");
		Intent share = next(curso);
		// For courses the share subject adds the fecha in parentheses. The detail shows the date
		// as served, not in dd-MM-yyyy order.
		assertEquals("Monitor (2027-01-10)", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Curso oficial" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
		curso.onBackPressed();
		assertEquals(Seccion3Activity.class.getName(), next(curso).getComponent().getClassName());
	}

	@Test
	public void pdfLoadsThroughTheViewer() throws Exception {
		serve("getPdf.json", "[{\"pdf\":\"pdf/horario.pdf\"}]");
		Seccion5Activity pdf = Robolectric.buildActivity(Seccion5Activity.class).setup().get();
		WebView web = pdf.findViewById(R.id.vista_pdf);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// The pdf path is joined to the app's base address and passed, percent-encoded, as the url
		// parameter of the Google Docs viewer.
		assertEquals("http://docs.google.com/gview?embedded=true&url=http%3A%2F%2Fapps.vendor.example%2Fapp%2Fpdf%2Fhorario.pdf",
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void failedOrCancelledLoadsTellTheUser() throws Exception {
		// An HTML body instead of a JSON array makes the load fail, and the screen must report
		// that there are no items.
		serve("getActividades.json", "<html>no es json</html>");
		Robolectric.buildActivity(Seccion1Activity.class).setup();
		waitFor(() -> "No existen items".equals(ShadowToast.getTextOfLatestToast()));

		// With the server stopped the request itself fails, and the same message is expected.
		server.stop();
		ShadowToast.reset();
		Robolectric.buildActivity(Seccion3Activity.class).setup();
		waitFor(() -> "No existen items".equals(ShadowToast.getTextOfLatestToast()));

		// An executor that drops every task means the load never runs, so the progress dialog
		// stays open until the test cancels it.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		Robolectric.buildActivity(Seccion2Activity.class).setup();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		dialog.cancel();
		waitFor(() -> "Carga cancelada, intentelo de nuevo!".equals(ShadowToast.getTextOfLatestToast()));
		// Restores the normal executor so later tests run their tasks.
		ShadowPausedAsyncTask.reset();
	}
}
