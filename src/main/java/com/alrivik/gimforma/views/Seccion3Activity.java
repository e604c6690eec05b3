/*
 * Lists training courses loaded from the server and opens one course's detail screen on tap.
 * onCreate sets the layout and sliding menu, sets the endpoint through initComponent, and starts
 * the parent's AsyncTaskCargar. cargar places a header titled for courses at index 0 of lista and
 * then adds one Noticias per parsed entry. adaptarVista binds the adapter to the same lista. A tap
 * on any row except the header sends five string extras, including the date, to
 * Seccion3Activity_in and finishes this activity. The detail screen's back key recreates this
 * list, which loads it again.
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
import com.alrivik.modelos.Adapter_noticias;
import com.alrivik.modelos.Noticias;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Seccion3Activity extends NavegacionListActivity{
	
	ListView lista_noticias;
	/**
	 * Appended to by cargar and read by the adapter and the listener. Index 0 always holds the
	 * header.
	 */
	ArrayList<Noticias> lista = new ArrayList<Noticias>();
	private String urlWeb1 = "http://www.atlasfit.example";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_seccion3);
		
	    // set the Behind View
        setBehindContentView(R.layout.menu);
        getSlidingMenu().setBehindOffset(100);
        
	    lista_noticias = (ListView) findViewById(R.id.lista_noticias);
	   
	    initComponent();
	    
	    AsyncTaskCargar task = new AsyncTaskCargar();
		task.execute();
	 }
	
	@Override
    protected void initComponent()
    {
    	super.initComponent();
    	// Replaces any endpoint the parent's initComponent assigned.
    	urlFuncion = "getNoticias.php";
    }
	
	@Override
    protected void adaptarVista(){
    	
    	Adapter_noticias adapter = new Adapter_noticias(this,lista);
    	lista_noticias.setAdapter(adapter);
    	lista_noticias.setOnItemClickListener(new AdapterView.OnItemClickListener (){
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	        // Header rows are skipped. A tapped row passes the id, converted to a String,
    	        // along with title, description, foto and fecha.
    	        if(!lista.get(position).isPrimero()){
    	        Intent i = new Intent(Seccion3Activity.this, Seccion3Activity_in.class); 
    	        
    	        //ENVIAR PARAMETROS
    	        i.putExtra("id_noticia", Integer.toString(lista.get(position).getId_noticias()));
   	        	i.putExtra("titulo", lista.get(position).getTitulo());
   	        	i.putExtra("descripcion", lista.get(position).getDescripcion());
   	        	i.putExtra("foto", lista.get(position).getFoto());
   	        	i.putExtra("fecha", lista.get(position).getFecha());
   	        	
    	        startActivity(i);
        		 // Removes this list from the back stack. Seccion3Activity_in's onBackPressed
        		 // starts a new one to take its place.
        		 finish();
    	        }
    	    }
    	});	
    }
    
    @Override
	protected void cargar(ArrayList<String> paramsJSON, String urlFuncion, ArrayList<NameValuePair> postparameters2send) {
    	
    	ArrayList<NameValuePair> data = postparameters2send;
		
		// A missing parameter list becomes an empty one, so the request always gets a list.
		if (postparameters2send == null) {
		    data = new ArrayList<NameValuePair>();
		}
    	
		JSONArray jdata = post.getserverdata(data, "http://servicios.appstudio.example/gimnasio/conexionesapp/" + urlFuncion);
	
		//AÑADIR LA CABECERA DE LA LISTA
		Noticias cabeceraTitulo = new Noticias(0, "Cursos de formación","","","");
		// Marks the header so that the click listener opens no detail screen for it.
		cabeceraTitulo.setPrimero(true);
		lista.add(cabeceraTitulo);

		
		// Logs the full response at error level on every load.
		Log.e("Jdata", jdata.toString());

		

		for (int i = 0; i < jdata.length(); i++) {
			JSONObject obj;
			try {
				obj = jdata.getJSONObject(i);
				
				// The id is read as a string and parsed, so "3" gives 3. A non-numeric id throws
				// NumberFormatException, and that entry is dropped.
				Integer id = Integer.parseInt(obj.getString("id_noticia"));
				String titulo = obj.getString("titulo");
				String descripcion = obj.getString("descripcion");
				String foto = obj.getString("foto");
				// fecha is kept as the server's text and shown as it is. It is never parsed as a
				// date.
				String fecha = obj.getString("fecha");
				
				Noticias noticia = new Noticias(id, titulo, descripcion, foto, fecha);
				 
				lista.add(noticia);
				 
			 } catch (Exception e) {
				 // One bad entry is skipped while the loop goes on with the rest.
				 e.printStackTrace();
			 }
		 }
		
	}
    
    
  //Al pulsar el icono para visualizar la web del gimnasio
    public void web1(View v){
    	
    	// Opens the gym website for the web icon.
    	Intent i= new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(urlWeb1));
        startActivity(i);
    }
	
}
