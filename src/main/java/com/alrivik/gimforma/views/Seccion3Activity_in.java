/*
 * Shows one course that Seccion3Activity passed in through Intent extras: title, date, justified
 * description, and an image when a foto path is given. onCreate reads the extras once into the
 * views. compartir reads them back from the views to build a plain-text share whose subject also
 * carries the date. The back key starts a new Seccion3Activity and finishes this screen, because
 * the list finished itself when it opened this one.
 */
package com.alrivik.gimforma.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrivik.gimforma.NavegacionActivity;
import com.alrivik.gimforma.R;
import com.alrivik.tools.ImageLoader;
import com.alrivik.tools.TextViewEx;

public class Seccion3Activity_in extends NavegacionActivity{
	
	TextView texto_titulo;
	TextViewEx parrafo_oferta;
	TextView texto_fecha;
	ImageView imagen_oferta;
	String urlImagen;
	protected ImageLoader img_loader;
	protected String url_seccRead = "addReadOfertasAndroid.php";
	protected ProgressDialog pDialog;
	private String urlWeb1 = "http://www.atlasfit.example";
	String id_noticia;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_seccion3_in);
		
	    // set the Behind View
        setBehindContentView(R.layout.menu);
        getSlidingMenu().setBehindOffset(100);
        
        texto_titulo = (TextView)findViewById(R.id.texto_titulo);
        texto_fecha = (TextView)findViewById(R.id.texto_fecha);
        parrafo_oferta = (TextViewEx)findViewById(R.id.parrafo_oferta);
        imagen_oferta = (ImageView)findViewById(R.id.imagen_oferta);
        
        // Built on the application context, so the loader does not keep this activity alive.
        img_loader = new ImageLoader(getApplicationContext());
        
        Intent i = getIntent();
        // Stored from the extras. Every other extra goes straight into a view.
        id_noticia = i.getStringExtra("id_noticia");
        texto_titulo.setText(i.getStringExtra("titulo"));
        texto_fecha.setText(i.getStringExtra("fecha"));
        parrafo_oferta.setText(i.getStringExtra("descripcion"),true);
        
        urlImagen = i.getStringExtra("foto");
        
        // Requires the foto extra, which Seccion3Activity always sends. An empty path hides the
        // image entirely. Otherwise the path is appended to the server's image base and loaded
        // into the image view.
        if(!urlImagen.equals(""))
        {
        	img_loader.DisplayImage("http://servicios.appstudio.example/gimnasio/" + urlImagen, imagen_oferta);
        }
        else{
        	imagen_oferta.setVisibility(View.GONE);
        }
	 }
	
   
   //Al pulsar el icono para visualizar la web del gimnasio
    public void web1(View v){
    	
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(urlWeb1));
        startActivity(i);
    }
    
    public void compartir(View v)
    {
    	String title = texto_titulo.getText().toString();
    	// The date is read back from its view so that it can be placed in the subject.
    	String fecha = texto_fecha.getText().toString();
    	String descrip = parrafo_oferta.getText().toString();
    	
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        
        shareIntent.setType("text/plain");
        // The subject puts the date in parentheses after the title, so a title T with date D
        // becomes "T (D)".
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title + " (" + fecha + ")");
        // The body is the description, a blank line, and then the app's store page link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, descrip + "\n\n" + "https://play.google.com/store/apps/details?id=com.alrivik.gimforma");
               
        startActivity(shareIntent);

    	
    }
    
    @Override
    public void onBackPressed() {
		// Starts a new list activity instead of returning, because the list finished itself
		// earlier. That list then reloads from the server.
		Intent i = new Intent(Seccion3Activity_in.this, Seccion3Activity.class); 
		startActivity(i);
		finish();
		
   }
}
