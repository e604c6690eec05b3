/*
 * Builds the static home screen. onCreate inflates the layout, attaches the shared menu layout as
 * the sliding menu's behind view, and writes fixed descriptive text into five TextViewEx views
 * found by id. Nothing changes after onCreate returns.
 */
package com.alrivik.gimforma.views;

import android.os.Bundle;

import com.alrivik.gimforma.NavegacionActivity;
import com.alrivik.gimforma.R;
import com.alrivik.tools.TextViewEx;

public class Home extends NavegacionActivity {

	/**
	 * Four body paragraphs and a footer, all assigned in onCreate.
	 */
	TextViewEx parrafo1,parrafo2,parrafo3,parrafo4,txt_pie;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // set the Behind View
        setBehindContentView(R.layout.menu);
        
        getSlidingMenu().setBehindOffset(100);
    	
        // These lookups must follow setContentView, or they return null and the setText calls that
        // follow fail.
        parrafo1 = (TextViewEx)findViewById(R.id.parrafo_inicio1);
        parrafo2 = (TextViewEx)findViewById(R.id.parrafo_inicio2);
        parrafo3 = (TextViewEx)findViewById(R.id.parrafo_inicio3);
        parrafo4 = (TextViewEx)findViewById(R.id.parrafo_inicio4);
        txt_pie = (TextViewEx)findViewById(R.id.txt_pie);
    	
        // Every text here uses TextViewEx's two-argument setText with true, the same form the
        // detail screens use for their descriptions.
        parrafo1.setText("El gimnasio Atlas Fit se encuentra en el Barrio Central, "
        		+ "frente al centro comercial Los Olmos.", true);
        parrafo2.setText("Contamos con los mejores profesionales tanto en la sala de musculación y cardio, "
        		+ "en la que te asesoraremos sobre nutrición y sobre tu entrenamiento totalmente personalizado, como "
        		+ "en las más de 40 actividades colectivas semanales que ofrecemos, divertidas y eficaces para conseguir tus objetivos.", true);
        parrafo3.setText("También impartimos cursos de formación oficiales  a través de Academia Vértice, "+
        		"relacionados todos ellos con este sector, como por ejemplo de Entrenador de Musculación y Personal, "+
        		"instructor de ciclo indoor, instructor de pilates o monitor de fitness.", true);
        parrafo4.setText("Abrimos de lunes a domingo, incluidos los días festivos.", true);
        // The footer repeats the opening hours that Contacto also shows, so the two texts must be
        // edited together.
        txt_pie.setText("De lunes a viernes de 8:30 a 23:00h. Sábados, domingos y festivos de 10:00 a 14:00h.", true);
    }
}
