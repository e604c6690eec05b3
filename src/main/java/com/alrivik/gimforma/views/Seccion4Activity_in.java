package com.alrivik.gimforma.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrivik.calendar.CalendarView;
import com.alrivik.gimforma.NavegacionActivity;
import com.alrivik.gimforma.R;
import com.alrivik.tools.ImageLoader;
import com.alrivik.tools.TextViewEx;

/**
 * Detail screen for one item. Every text comes from the extras of the launching Intent, and only
 * the image is fetched from the server.
 */
public class Seccion4Activity_in  extends NavegacionActivity {
	// Progress Dialog
	protected ProgressDialog pDialog;

	// url de la funcion a la que se accede
	protected String url_seccRead = "addReadOfertasAndroid.php";



 	// El id único que se le pasa a este item.
	String id_oferta;

	// web que se abre desde esta pantalla
	private String urlWeb1="http://www.gym-site.example";
	// Image Loader
	protected ImageLoader img_loader; 

	// elementos del layout de esta pantalla
	ImageView  imagen_oferta;
	TextView  texto_titulo, texto_fecha;
	TextViewEx parrafo_oferta;
	String urlImagen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_seccion4_in);
			//Menu Sliding Lateral
		 	 	setBehindContentView(R.layout.menu);
		 		getSlidingMenu().setBehindOffset(100);

			texto_titulo = (TextView) findViewById(R.id.texto_titulo);
			texto_fecha = (TextView) findViewById(R.id.texto_fecha);
			parrafo_oferta = (TextViewEx) findViewById(R.id.parrafo_oferta);
			// Cargar la imagen grande 
			imagen_oferta = (ImageView) findViewById(R.id.imagen_oferta);
			img_loader= new ImageLoader(getApplicationContext());
			
			// recuperamos los extras de la activity anterior
			Intent i = getIntent();
			
			// cargamos variables recuperadas
			id_oferta = i.getStringExtra("id_oferta");

			texto_titulo.setText(i.getStringExtra("titulo"));
			// The date is shown with a "Fecha: " prefix, and compartir reads this label back with
			// that prefix included.
			texto_fecha.setText("Fecha: "+ i.getStringExtra("fecha"));
			parrafo_oferta.setText(i.getStringExtra("descripcion"), true);
			
			/*si tiene imagen la rellenamos si no se la quitamos*/
			urlImagen = i.getStringExtra("foto");
			// An empty "foto" extra hides the image view with GONE, so the layout takes no space
			// for it. Any other value is treated as a path relative to the app server.
			if (!urlImagen.equals("")){
				img_loader.DisplayImage("http://apps.vendor.example/app/" + urlImagen, imagen_oferta);
			}
			else{
				imagen_oferta.setVisibility(View.GONE);
			}
		
	}



	
	public void web1(View v){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(urlWeb1));
		startActivity(i);
	}
	
	


	 	
	/**
	 * Shares the texts as currently displayed, so the subject looks like "title (Fecha: ...)". The
	 * store link is always appended after a blank line.
	 */
	public void compartir(View v){		
		
	String title = texto_titulo.getText().toString();
	String fecha = texto_fecha.getText().toString();
	String descrip = parrafo_oferta.getText().toString();
	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	shareIntent.setType("text/plain");
	shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,title+" ("+fecha+")");
	shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, descrip + "\n\n" +"https://play.google.com/store/apps/details?id=com.alrivik.gimforma");
	startActivity(shareIntent);
	}
	 

	/**
	 * Back always opens CalendarView as a new activity and finishes this one, whatever screen
	 * launched it.
	 */
	public void onBackPressed() {
	    Intent i = new Intent(this, CalendarView.class);
		startActivity(i);
		finish(); 
	}
	
}
