/*
 * Lists the group activities loaded from the server as rows that expand and collapse. onCreate
 * inflates the layout, sets up the sliding menu, finds the ListView, calls initComponent and then
 * starts the parent's AsyncTaskCargar. cargar fetches a JSONArray, puts a fixed introductory
 * header row first in lista, then adds one Actividades per valid entry. adaptarVista binds an
 * adapter to that same lista and toggles each row's expanded flag on tap.
 */
package com.alrivik.gimforma.views;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrivik.gimforma.NavegacionListActivity;
import com.alrivik.gimforma.R;
import com.alrivik.modelos.Actividades;
import com.alrivik.modelos.Adapter_actividades;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Seccion1Activity extends NavegacionListActivity{
	
	ListView lista_actividades;
	/**
	 * Shared between cargar, which appends to it, and the adapter and click listener, which read
	 * it. Index 0 is the header row.
	 */
	ArrayList<Actividades> lista = new ArrayList<Actividades>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_seccion1);
		
	    // set the Behind View
        setBehindContentView(R.layout.menu);
        getSlidingMenu().setBehindOffset(100);
        
	    lista_actividades = (ListView) findViewById(R.id.lista_actividades);
	    
	    // Runs before the task is created, so urlFuncion already names this screen's endpoint.
	    initComponent();
	    
		AsyncTaskCargar task = new AsyncTaskCargar();
		task.execute();
	 }
	
	@Override
    protected void initComponent()
    {
    	super.initComponent();
    	// Assigned after super.initComponent so that any value the parent sets is replaced by this
    	// screen's endpoint.
    	urlFuncion = "getActividades.php";
    }
	
	@Override
    protected void adaptarVista(){
    	
    	// The adapter wraps the same lista instance, so flag changes made in the listener show up
    	// after notifyDataSetChanged without building a new adapter.
    	Adapter_actividades adapter = new Adapter_actividades(this,lista);
    	lista_actividades.setAdapter(adapter);
    	lista_actividades.setOnItemClickListener(new AdapterView.OnItemClickListener (){
    	  @Override
    	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	        
    		  // position indexes lista directly, which holds as long as the adapter shows lista with
    		  // no extra header views.
    		  if(lista.get(position).isDesplegado()){
    			  lista.get(position).setDesplegado(false);
    		  }else{
    			  lista.get(position).setDesplegado(true);
    		  }
    		  
    		  // Redraws the rows so the changed expanded state becomes visible.
    		  adapter.notifyDataSetChanged();
    	    }
    	});	
    }
    
    @Override
	protected void cargar(ArrayList<String> paramsJSON, String urlFuncion, ArrayList<NameValuePair> postparameters2send) {
    	
    	ArrayList<NameValuePair> data = postparameters2send;
		
		// A null parameter list is replaced by an empty one, so the request always gets a list.
		if (postparameters2send == null) {
		    data = new ArrayList<NameValuePair>();
		}
    	
		// The endpoint is the fixed service base path joined with urlFuncion, here
		// getActividades.php.
		JSONArray jdata = post.getserverdata(data, "http://servicios.appstudio.example/gimnasio/conexionesapp/" + urlFuncion);
		Actividades cabeceraTitulo = new Actividades(0, "Actividades", "Las actividades colectivas son una forma muy divertida y eficaz de trabajar todo nuestro cuerpo. "
				+ "Dependiendo del objetivo personal de cada persona existe un gran abanico de actividades como son: ");
		cabeceraTitulo.setPrimero(true);
		// Added before any parsed rows, so the header is always at index 0. lista is never
		// cleared, so each run of cargar appends another header and another copy of the rows.
		lista.add(cabeceraTitulo);
		
		for (int i = 0; i < jdata.length(); i++) {
			JSONObject obj;
			try {
				obj = jdata.getJSONObject(i);
				
				// The id arrives as a string and is parsed: "12" gives 12, while "abc" throws
				// NumberFormatException and that row is skipped.
				Integer id = Integer.parseInt(obj.getString("id_actividades"));
				String titulo = obj.getString("titulo");
				String descripcion = obj.getString("descripcion");
				Actividades actividad = new Actividades(id, titulo, descripcion);
				lista.add(actividad);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
