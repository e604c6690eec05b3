/*
 * Holds the server base URL and the two URLs built from it, a no-news message, and integer ids for
 * the navigation destinations HOME through EVENTOS.
 */
package com.alrivik.constantes;

public class Constantes {
	public static final String URL_IMAGENES = "https://servicio.example/app/";
	/**
	 * Both derived URLs are concatenated onto URL_IMAGENES, so changing the base moves them too.
	 */
	public static final String URL_CONECT = URL_IMAGENES + "conexionesapp/";
	public static final String URL_PUSH = URL_IMAGENES + "servidorGCM/";
	public static final String NO_EXISTEN_NOVEDADES = "No existen novedades";
	
	//Constantes de navegacion
	public static final int HOME = 0;
	public static final int NOVEDADES = 1;
	public static final int TIENDAS = 2;
	public static final int CARTA = 3;
	public static final int PROMOCIONES = 4;
	public static final int EVENTOS = 5;
}
