package com.alrivik.modelos;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alrivik.gimforma.R;

import java.util.ArrayList;

/**
 * Builds a new view for every row without reusing convertView, because the layout depends on each
 * row's flags.
 */
public class Adapter_actividades extends ArrayAdapter {
	private Activity context;
	private ArrayList<Actividades> datos; 
	private TextView texto_titulo;
	private TextView texto_descripcion;



	public Adapter_actividades(Activity context, ArrayList<Actividades> datos) {
		super(context, R.layout.activity_seccion1, datos);
		this.context = context;
		this.datos = datos;
	}
	
	public View getView(final int posicion,  View convertView, ViewGroup parent) {
     
	
		/*NECESITO LA VISTA A PINTAR*/
		View item = null;
		
		Actividades actividades = datos.get(posicion);
		
		//Aqui la vista sera "item_actividades_header" -> En el caso de ser el header
		if(actividades.isPrimero() == true){
			LayoutInflater inflater = context.getLayoutInflater();
			item = inflater.inflate(R.layout.item_actividades_header, null);
		}else{
			//Aqui la vista sera "item_actividades_desplegado" -> En el caso de estar desplegado
			if(actividades.isDesplegado() == true){
				LayoutInflater inflater = context.getLayoutInflater();
				item = inflater.inflate(R.layout.item_actividades_desplegado, null);
			}else{
			//Si no es ninguna de las anteriores (simplemente es un elemento) la vista sera "item_actividades"
			LayoutInflater inflater = context.getLayoutInflater();
			item = inflater.inflate(R.layout.item_actividades, null);
			}
		}
	
		/*CARGO TITULO Y DESCRIPCION EN ELEMENTOS, ADAPTO DATOS*/
		
		texto_titulo = (TextView) item.findViewById(R.id.texto_titulo);
		texto_descripcion = (TextView) item.findViewById(R.id.texto_descripcion);
		
		//El titulo se carga siempre, la descripcion solo en el header o desplegado
		if(actividades.isPrimero() == true || actividades.isDesplegado() == true){
			texto_titulo.setText(actividades.getTitulo());
			texto_descripcion.setText(actividades.getDescripcion());
		}else{
			texto_titulo.setText(actividades.getTitulo());
		}
		
		
		return item;		


	}
	
	

}
