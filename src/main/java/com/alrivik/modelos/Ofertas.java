/*
 * Holds one offer. Unlike the course model it carries no date, and only primero can change after
 * construction.
 */
package com.alrivik.modelos;

/**
 * Offer row model. primero marks the header row.
 */
public class Ofertas {

	private Integer id_oferta;
	private String titulo;
	private String descripcion;
	private String foto;

	private boolean primero;

	public Ofertas(Integer id_oferta, String titulo, String descripcion, String foto) {
		this.id_oferta = id_oferta;
		this.titulo = titulo;
		this.descripcion = descripcion;
		this.foto = foto;
		// Every offer starts as an ordinary row, and setPrimero(true) is the only way to turn one
		// into the header.
		primero = false;
	}

	public Integer getId_oferta() {
		return id_oferta;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getFoto() {
		return foto;
	}

	public boolean isPrimero() {
		return primero;
	}

	public void setPrimero(boolean primero) {
		this.primero = primero;
	}
}
