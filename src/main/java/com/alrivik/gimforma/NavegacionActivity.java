/*
 * Base screen for the sliding-menu navigation. Each public method taking a View is a click handler
 * that starts one destination screen and then finishes the current one, so moving through the menu
 * never piles screens onto the back stack. The Back key asks for confirmation before the screen
 * closes.
 */
package com.alrivik.gimforma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.alrivik.calendar.CalendarView;
import com.alrivik.gimforma.views.Contacto;
import com.alrivik.gimforma.views.Home;
import com.alrivik.gimforma.views.Seccion1Activity;
import com.alrivik.gimforma.views.Seccion2Activity;
import com.alrivik.gimforma.views.Seccion3Activity;
import com.alrivik.gimforma.views.Seccion5Activity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class NavegacionActivity extends SlidingActivity {

	private final int colorMarcado = Color.parseColor("#6f8390");
	private final int colorDesmarcado = Color.parseColor("#17170445");
	private final int rojoMarcado = Color.parseColor("#b70808");
	SharedPreferences share;

	boolean chek = false;

	public void mostrar(View v) {
		// Opens or closes the sliding menu, whichever state it is not in now.
		toggle();
	}

	public void home(View v) {
		Intent i = new Intent(this, Home.class);
		startActivity(i);
		// Finishing after startActivity means Back from the new screen will not return here.
		finish();
	}

	public void contacto(View v) {
		Intent i = new Intent(this, Contacto.class);
		startActivity(i);
		finish();
	}

	public void seccion1activity(View v) {
		Intent i = new Intent(this, Seccion1Activity.class);
		startActivity(i);
		finish();
	}

	public void seccion2activity(View v) {
		Intent i = new Intent(this, Seccion2Activity.class);
		startActivity(i);
		finish();
	}

	public void seccion3activity(View v) {
		Intent i = new Intent(this, Seccion3Activity.class);
		startActivity(i);
		finish();
	}

	public void seccion4activity(View v) {
		// Section 4 is served by CalendarView rather than by a Seccion activity.
		Intent i = new Intent(this, CalendarView.class);
		startActivity(i);
		finish();
	}

	public void seccion5activity(View v) {
		Intent i = new Intent(this, Seccion5Activity.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly. Cancelar only dismisses the dialog, and only OK
		// calls finish.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Aviso");
		alertDialog.setMessage("¿Realmente desea salir de la aplicación?");
		alertDialog.setButton2("Cancelar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialog.show();
	}
}
