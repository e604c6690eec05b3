/*
 * Builds list rows for Eventos. Each getView call reads the event at that position from the list
 * kept by the constructor. It then inflates a new item_eventos row and fills it with the event's
 * title and hour.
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

public class Adapter_eventos extends ArrayAdapter {
	private Activity context;
	private ArrayList<Eventos> datos; 
	/**
	 * These are shared by all calls, so they only point at the views of the row built most
	 * recently.
	 */
	private TextView texto_titulo;
	private TextView texto_fecha;



	public Adapter_eventos(Activity context, ArrayList<Eventos> datos) {
		super(context, R.layout.activity_seccion1, datos);
		this.context = context;
		this.datos = datos;
	}
	
	
	public View getView(final int posicion,  View convertView, ViewGroup parent) {

		
		Eventos eLista = datos.get(posicion);

		
			
			View item = null;
		
				
				
				LayoutInflater inflater = context.getLayoutInflater();
				item = inflater.inflate(R.layout.item_eventos, null);
					
		
			
			System.out.println("Son iguales");
				
			
			
		
			
			texto_titulo = (TextView) item.findViewById(R.id.texto_titulo);
			texto_fecha = (TextView) item.findViewById(R.id.texto_fecha);
			texto_titulo.setText(eLista.getTitulo());
			// texto_fecha is filled from getHora, so the date field shows the event's hour text.
			texto_fecha.setText(eLista.getHora());
			
		
		
		return item;		
	}
}
