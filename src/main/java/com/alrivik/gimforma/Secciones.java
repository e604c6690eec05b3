/*
 * Enumerates two section kinds, Promociones and Noticias, with no other data.
 */
package com.alrivik.gimforma;

public enum Secciones {
	
	Promociones,Noticias
}
