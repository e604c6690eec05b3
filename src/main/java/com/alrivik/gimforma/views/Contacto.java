/*
 * Shows the contact screen. onCreate inflates the layout, puts the shared menu layout behind it as
 * the sliding menu, and fills four paragraph views with fixed text for address, bus lines, courses
 * and opening hours. Every other public method takes a View, which is the signature that layout
 * onClick bindings require. Each of them turns one stored string into an Intent and starts it:
 * ACTION_VIEW for web, map and transport pages, ACTION_CALL for the phone number and ACTION_SENDTO
 * for email. The fields are only read after onCreate, so the handlers can run in any order.
 */
package com.alrivik.gimforma.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alrivik.gimforma.NavegacionActivity;
import com.alrivik.gimforma.R;
import com.alrivik.tools.TextViewEx;

public class Contacto extends NavegacionActivity {
	
	/**
	 * Bound by id in onCreate. They stay null until then, so setText must not be called on them
	 * earlier.
	 */
	TextViewEx parrafo1,parrafo2,parrafo3,parrafo4;
	/**
	 * Constant targets read by the click handlers below, one string per handler.
	 */
	private String urlFacebook = "https://es-la.facebook.com/pages/Atlas-Fit/100000000000000";
	private String urlTwitter = "";
	private String urlYouTube = "";
	private String phone = "+34910000000";
	private final String email = "info@atlasfit.example";
	private String urlWeb1 = "http://www.atlasfit.example";
	private String urlWeb2 = "http://www.academia-vertice.example";
	private String linea9 = "http://www.ctm-madrid.es/servlet/RedTransServlet?xh_ACCION=5&POPUP=1&xh_TIPO=38&xh_TIPOTRANSPORTE=9&CODPANTALLA=11&xh_ELEGIDO=009-%209%20Mirasierra-Arganda%20del%20Rey&xh_esquema.x=1";
	private String linea7 = "http://www.ctm-madrid.es/servlet/RedTransServlet?xh_ACCION=5&POPUP=1&xh_TIPO=38&xh_TIPOTRANSPORTE=9&CODPANTALLA=11&xh_ELEGIDO=007-%207%20Hospital%20del%20Henares-Pitis&xh_esquema.x=1";
	private String autobuses = "http://www.ctm-madrid.es/servlet/RedTransServlet?xh_ACCION=0&xh_TIPO=8&CODPANTALLA=1&CODBOTON=106";
	private String urlMapa = "https://www.google.es/maps/place/Calle+Ejemplo,+1,+28000+Madrid"; 
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacto);

        // set the Behind View
        setBehindContentView(R.layout.menu);
        
        // Sets the sliding menu's behind offset to 100, the same value every screen in this
        // package uses, so the menu opens with the same width everywhere.
        getSlidingMenu().setBehindOffset(100);
    	
        // findViewById only finds these views after setContentView has inflated the layout. Called
        // earlier, it returns null and the setText calls below fail.
        parrafo1 = (TextViewEx)findViewById(R.id.parrafo_inicio1);
        parrafo2 = (TextViewEx)findViewById(R.id.parrafo_inicio2);
        parrafo3 = (TextViewEx)findViewById(R.id.parrafo_inicio3);
        parrafo4 = (TextViewEx)findViewById(R.id.parrafo_inicio4);
    	
        // Uses the single-argument setText, unlike Home and the detail screens, which pass a true
        // flag.
        parrafo1.setText("Ubicado en el Barrio Central, en la Calle Ejemplo 1, frente al centro comercial Los Olmos. 28000. Madrid."+
        		"Parking gratuito (2 horas)");
        parrafo2.setText("42, 49, 67, 83, 124, 126, 127, 128, 132, 133, 134, 135, 137, 147, N18 y N19.");
        parrafo3.setText("Para obtener información acerca de cursos de formación, entra en www.academia-vertice.example");
        parrafo4.setText("De lunes a viernes de 8:30 a 23:00 h. Sábados, domingos y festivos de 10:00 a 14:00 h.");	
            
    }

    //Lanzar facebook
    public void facebook(View v){
    	
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(urlFacebook));
        // startActivity throws ActivityNotFoundException when no installed app accepts the intent.
        // The same holds for every handler here.
        startActivity(i);
    }
    
    public void twitter(View v){
    	
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(urlTwitter));
        startActivity(i);
    }
    
    public void youTube(View v){
    	
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(urlYouTube));
        startActivity(i);
    }
    
    public void llamar(View v)
    {
    	// ACTION_CALL places the call directly instead of opening the dialer, so it depends on the
    	// CALL_PHONE permission being granted.
    	Intent i=new Intent(Intent.ACTION_CALL);
    	// The tel: scheme followed by the stored number makes a URI that telephony apps accept.
    	Uri uriTlf = Uri.parse("tel:" + phone);
    	i.setData(uriTlf);
    	startActivity(i);
    }
    
    public void enviarMail(View v){
    	
    	// UNICAMENTE APPS DE MAIL
    	 Intent i = new Intent( android.content.Intent.ACTION_SENDTO);
         i.setType("vnd.android.cursor.dir/email");
         // With ACTION_SENDTO, the mailto: scheme limits the handlers to apps that send email, and
         // the address fills the recipient.
         Uri uriEmail= Uri.parse("mailto:"+email);
         i.setData(uriEmail);   
         startActivity(i);
    }
    
    public void mapa(View v)
    {
    	// A web map URL opened with ACTION_VIEW goes to whichever app handles that link, either a
    	// maps app or a browser.
    	Intent i=new Intent(Intent.ACTION_VIEW);
    	Uri uriMapa = Uri.parse(urlMapa);
    	i.setData(uriMapa);
    	startActivity(i);
    }
    
    public void web1(View v){
    	
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(urlWeb1));
        startActivity(i);
    }
    
    public void web2(View v){
    	
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(urlWeb2));
        startActivity(i);
    }
    
    public void linea9(View v){
    	
    	// Opens the transport page for one line. linea7 and autobuses below do the same with their
    	// own stored pages.
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(linea9));
        startActivity(i);
    }
    
    public void linea7(View v){
    	
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(linea7));
        startActivity(i);
    }
    
    public void autobuses(View v){
    	
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(autobuses));
        startActivity(i);
    }
	
}
