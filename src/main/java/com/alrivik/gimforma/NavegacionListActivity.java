/*
 * Offers the same menu handlers and exit confirmation as NavegacionActivity, plus a scaffold for
 * loading data. initComponent creates the HTTP helper. AsyncTaskCargar then shows a cancellable
 * progress dialog and runs cargar off the UI thread using the protected fields parametros,
 * urlFuncion and postParameters2Send. On success it calls the adaptarVista hook; on failure it
 * shows a toast.
 */
package com.alrivik.gimforma;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.alrivik.calendar.CalendarView;
import com.alrivik.constantes.Constantes;
import com.alrivik.gimforma.views.Contacto;
import com.alrivik.gimforma.views.Home;
import com.alrivik.gimforma.views.Seccion1Activity;
import com.alrivik.gimforma.views.Seccion2Activity;
import com.alrivik.gimforma.views.Seccion3Activity;
import com.alrivik.gimforma.views.Seccion5Activity;
import com.alrivik.tools.HttpPostAux;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;

public class NavegacionListActivity extends SlidingActivity {
	protected ArrayList<String> parametros;
	protected ArrayList<NameValuePair> postParameters2Send = new ArrayList<NameValuePair>();
	protected String urlFuncion;
	protected String urlFuncionHoras;
	
	private final int colorMarcado = Color.parseColor("#6f8390");
	private final int colorDesmarcado = Color.parseColor("#17170445");
	private final int rojoMarcado = Color.parseColor("#b70808");
	SharedPreferences share;

	boolean chek = false;

	protected HttpPostAux post;
	protected ProgressDialog pDialog;

	protected void initComponent() {
		// This must run before AsyncTaskCargar executes. Otherwise post is null, cargar throws,
		// and doInBackground reports the run as "fail".
		post = new HttpPostAux();
	}

	public void mostrar(View v) {
		toggle();
	}

	public void home(View v) {
		Intent i = new Intent(this, Home.class);
		startActivity(i);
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

	/**
	 * Hook that runs on the UI thread after a successful load; it does nothing here.
	 */
	protected void adaptarVista() {
	}

	/**
	 * Runs on the background thread, and any exception it throws becomes a "fail" result. A null
	 * parameter list is replaced by an empty one before posting. The target is URL_CONECT followed
	 * by urlFuncion, so a urlFuncion of "x.php" posts to the conexionesapp path plus "x.php".
	 */
	protected void cargar(ArrayList<String> param, String urlFuncion, ArrayList<NameValuePair> postparameters2send) {
		System.out.println("cargando...");
		if (postparameters2send == null) {
			postparameters2send = new ArrayList<NameValuePair>();
		}
		JSONArray jdata = post.getserverdata(postparameters2send, Constantes.URL_CONECT + urlFuncion);
		for (int i = 0; i < jdata.length(); i++) {
		}
	}

	/**
	 * As an inner class, it reads and writes the enclosing activity's fields, including pDialog.
	 */
	public class AsyncTaskCargar extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			System.out.println("asyntask cargando...");
			// The dialog is kept in the outer field so that onPostExecute and onCancelled can
			// dismiss it.
			pDialog = new ProgressDialog(NavegacionListActivity.this);
			pDialog.setMessage("Cargando....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			// The dialog is cancelable, so dismissing it with Back cancels the task with
			// interruption. onCancelled then runs instead of onPostExecute.
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					AsyncTaskCargar.this.cancel(true);
				}
			});
			pDialog.show();

		}
			
		@Override
		protected String doInBackground(String... params) {
			try {
				System.out.println("doinbackground llamando a cargar..");
				// The outer fields are read when the task runs, so they must be set before execute
				// is called.
				cargar(parametros, urlFuncion,postParameters2Send);
				return "ok";
			} catch (Exception e) {
				e.printStackTrace();
				// The task has only two results, "ok" and "fail", and onPostExecute checks for
				// "ok".
				return "fail";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			if (result.equals("ok")) {
				adaptarVista();
			} else {
				// Every failure, including a network error, is reported as "No existen items".
				Toast.makeText(getApplicationContext(), "No existen items", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void onCancelled() {
			// Closes the progress dialog that onPreExecute opened before showing the toast.
			pDialog.dismiss();
			Toast.makeText(getApplicationContext(), "Carga cancelada, intentelo de nuevo!", Toast.LENGTH_SHORT).show();
		}
	}

}
