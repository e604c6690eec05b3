/*
 * Lists offers loaded from the server and opens one offer's detail screen on tap. onCreate sets
 * the layout and sliding menu, sets the endpoint through initComponent, and starts the parent's
 * AsyncTaskCargar. cargar places a header row first in lista and then adds one Ofertas per parsed
 * entry. adaptarVista binds the adapter to the same lista. A tap on any row except the header
 * passes that row's fields to Seccion2Activity_in as string extras and closes this screen. Coming
 * back from the detail screen recreates this activity, which loads the list again.
 */
package com.alrivik.gimforma.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrivik.gimforma.NavegacionListActivity;
import com.alrivik.gimforma.R;
import com.alrivik.modelos.Adapter_ofertas;
import com.alrivik.modelos.Ofertas;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Seccion2Activity extends NavegacionListActivity{
	
	ListView lista_ofertas;
	/**
	 * Written by cargar and read by the adapter and the click listener. The header sits at index
	 * 0.
	 */
	ArrayList<Ofertas> lista = new ArrayList<Ofertas>();
	private String urlWeb1 = "http://www.atlasfit.example";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_seccion2);
		
	    // set the Behind View
        setBehindContentView(R.layout.menu);
        getSlidingMenu().setBehindOffset(100);
        
	    lista_ofertas = (ListView) findViewById(R.id.lista_ofertas);
	   
	    initComponent();
	    
	    AsyncTaskCargar task = new AsyncTaskCargar();
		task.execute();
	 }
	
	@Override
    protected void initComponent()
    {
    	super.initComponent();
    	// Set after super.initComponent so that this endpoint replaces any value the parent
    	// assigned.
    	urlFuncion = "getOfertas.php";
    }
	
	@Override
    protected void adaptarVista(){
    	
    	Adapter_ofertas adapter = new Adapter_ofertas(this,lista);
    	lista_ofertas.setAdapter(adapter);
    	lista_ofertas.setOnItemClickListener(new AdapterView.OnItemClickListener (){
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	        // The header row is marked with isPrimero and opens nothing. The other rows carry
    	        // the id, converted to a String, plus title, description and foto.
    	        if(!lista.get(position).isPrimero()){
    	        Intent i = new Intent(Seccion2Activity.this, Seccion2Activity_in.class); 
    	        
    	        //ENVIAR PARAMETROS
    	        i.putExtra("id_oferta", Integer.toString(lista.get(position).getId_oferta()));
   	        	i.putExtra("titulo", lista.get(position).getTitulo());
   	        	i.putExtra("descripcion", lista.get(position).getDescripcion());
   	        	i.putExtra("foto", lista.get(position).getFoto());
   	        	
    	        startActivity(i);
        		 // Finishing takes the list off the back stack. Seccion2Activity_in's
        		 // onBackPressed relies on this and starts a new list instead of returning to this
        		 // one.
        		 finish();
    	        }
    	    }
    	});	
    }
    
    @Override
	protected void cargar(ArrayList<String> paramsJSON, String urlFuncion, ArrayList<NameValuePair> postparameters2send) {
    	
    	ArrayList<NameValuePair> data = postparameters2send;
		
		// A null parameter list becomes an empty one before the request.
		if (postparameters2send == null) {
		    data = new ArrayList<NameValuePair>();
		}
    	
		JSONArray jdata = post.getserverdata(data, "http://servicios.appstudio.example/gimnasio/conexionesapp/" + urlFuncion);
	
		//AÑADIR LA CABECERA DE LA LISTA
		Ofertas cabeceraTitulo = new Ofertas(0, "Ofertas","","");
		// The primero flag is what makes the click listener ignore this row.
		cabeceraTitulo.setPrimero(true);
		lista.add(cabeceraTitulo);

		
		// Logs the whole response at error level each time the list loads.
		Log.e("Jdata", jdata.toString());

		

		for (int i = 0; i < jdata.length(); i++) {
			JSONObject obj;
			try {
				obj = jdata.getJSONObject(i);
				
				// getInt accepts either a JSON number or a numeric string, so 7 and "7" both give
				// 7. A value that is not numeric throws, and the entry is skipped.
				Integer id = obj.getInt("id_ofertas");
				String titulo = obj.getString("titulo");
				String descripcion = obj.getString("descripcion");
				// foto can be an empty string. The detail screen then hides its image view.
				String foto = obj.getString("foto");
				Ofertas oferta = new Ofertas(id, titulo, descripcion, foto);
				 
				lista.add(oferta);
				 
			 } catch (Exception e) {
				 // Only the failing entry is lost. The rest of the array still loads.
				 e.printStackTrace();
			 }
		 }
		
	}
    
  //Al pulsar el icono para visualizar la web del gimnasio
    public void web1(View v){
    	
    	// Opens the gym website through ACTION_VIEW. This is the click target of the web icon.
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(urlWeb1));
        startActivity(i);
    }
	
}
