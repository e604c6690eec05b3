/*
 * Turns each Ofertas item into a list row by position. primero selects the item_oferta_header
 * layout, and any other item uses item_actividades. Only the title is filled in, and every call
 * inflates a fresh view.
 */
package com.alrivik.modelos;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alrivik.gimforma.R;

import java.util.ArrayList;

public class Adapter_ofertas extends ArrayAdapter {
	private Activity context;
	private ArrayList<Ofertas> datos; 
	private TextView texto_titulo;



	public Adapter_ofertas(Activity context, ArrayList<Ofertas> datos) {
		// getView chooses the row layouts itself, so the activity_seccion1 id given here is never
		// used for rows.
		super(context, R.layout.activity_seccion1, datos);
		this.context = context;
		this.datos = datos;
	}
	
	public View getView(final int posicion,  View convertView, ViewGroup parent) {

		Ofertas eLista = datos.get(posicion);
			
			View item = null;
			
			if(eLista.isPrimero() == true){
				LayoutInflater inflater = context.getLayoutInflater();
				item = inflater.inflate(R.layout.item_oferta_header, null);
			}else{
				//Aqui la vista sera "item_actividades"
				LayoutInflater inflater = context.getLayoutInflater();
				item = inflater.inflate(R.layout.item_actividades, null);
			}
			
			
			texto_titulo = (TextView) item.findViewById(R.id.texto_titulo);

			// The title is set the same way in both branches, so the only difference is the layout
			// picked above.
			if(eLista.isPrimero() == true){
				texto_titulo.setText(eLista.getTitulo());
			}else{
				texto_titulo.setText(eLista.getTitulo());
			}
			
		
		
		return item;		
	}
}
