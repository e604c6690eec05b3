package com.alrivik.gimforma.views;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrivik.gimforma.NavegacionListActivity;
import com.alrivik.gimforma.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one PDF whose path comes from getPdf.php. The PDF is rendered through the Google Docs
 * viewer inside a WebView.
 */
public class Seccion5Activity extends NavegacionListActivity {
	
	/**
	 * Viewer prefix: the absolute PDF URL is appended, encoded as a query value, after url=.
	 */
	private String servicio = "http://docs.google.com/gview?embedded=true&url=";
	
	String pdf;
	
	
	WebView webview;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seccion5);
    		setBehindContentView(R.layout.menu);
    		getSlidingMenu().setBehindOffset(100);
    		
    		// Definimos el WebView donde se muestra el pdf

    		webview=(WebView)findViewById(R.id.vista_pdf);
    		
    		
    		//inicializamos algunos variables
            initComponent();
            //ejecutamos la consulta en otro hilo
            new AsyncTaskCargar().execute();
	}
		
	protected void initComponent(){
		//iniciamos parametros base
        super.initComponent();
        
      //especificamos el nombre de la funcion que queremos llamar dentro de nuestro script
	 	urlFuncion="getPdf.php";
        
	}
	
	//adaptamos los componentes al ser ejecutados de nuevo
	protected void adaptarVista(){

			//recargar pdf
			//Ponemos que queremos leer el javascript en el WebView pues normalmente viene desactivado y el comando "getSettings()" nos lo acctiva.
		  	webview.getSettings().setJavaScriptEnabled(true);
		    webview.getSettings().setPluginState(WebSettings.PluginState.ON);
		    // Returning false keeps any link the viewer follows inside this WebView instead of
		    // opening a browser.
		    webview.setWebViewClient(new Callback());
		    // pdf arrives as a server-relative path. Each call prefixes it again, so this must run
		    // once per value loaded by cargar.
		    pdf = "http://apps.vendor.example/app/" + pdf;

	    	webview.loadUrl(servicio+Uri.encode(pdf));
	    	//Hacemos un tag para poder ver por el LogCat de Android que pdf se intenta cargar y cotejarlo con el fichero JSON
	    	Log.e("Pdf", pdf);
		
	}
	
	//nos conectamos a la URL donde esta nuestro script, en este caso un PHP
	protected void cargar(ArrayList<String> imagenes, String urlFuncion, ArrayList<NameValuePair> postparameters2send){
		 if(postparameters2send==null){
            postparameters2send=new ArrayList<NameValuePair>();
       }
       JSONArray jdata=post.getserverdata(postparameters2send, "http://apps.vendor.example/app/conexionesapp/" + urlFuncion);
       // If several rows come back, the last row's "pdf" is kept. A row without that key is logged
       // and skipped, leaving the previous value.
       for(int i=0;i<jdata.length();i++){  
           try {
               //Obtenemos la direccion del fichero PDF que corresponde con la queremos acceder!
               JSONObject jsonObject = jdata.getJSONObject(i);
               pdf=  jsonObject.getString("pdf");
           } catch (Exception e) {
               e.printStackTrace();
			}
       	}
	}
	
	private class Callback extends WebViewClient{  
	@Override  
	  public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	return (false);  
	}  
	}
}
