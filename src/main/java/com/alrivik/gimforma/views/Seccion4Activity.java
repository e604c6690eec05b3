/*
 * Shows the activity_seccion4 layout with the menu layout placed behind it as a sliding side menu.
 */
package com.alrivik.gimforma.views;

import android.os.Bundle;

import com.alrivik.gimforma.NavegacionActivity;
import com.alrivik.gimforma.R;

public class Seccion4Activity extends NavegacionActivity{

	
	 	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_seccion4);
	    	//Menu Sliding Lateral
	    	 setBehindContentView(R.layout.menu);
	    		// Seccion4Activity_in and Seccion5Activity set the same 100 offset on their
	    		// sliding menus.
	    		getSlidingMenu().setBehindOffset(100);
	    }
	 
}
