/*
 * Holds one course item read from the server. The five data fields are fixed by the constructor,
 * and primero is the only part that can change afterwards.
 */
package com.alrivik.modelos;

/**
 * Course row model. primero marks the header row.
 */
public class Noticias {

	private Integer id_noticias;
	private String titulo;
	private String descripcion;
	private String foto;
	private String fecha;

	private boolean primero;

	public Noticias(Integer id_noticias, String titulo, String descripcion, String foto, String fecha) {
		this.id_noticias = id_noticias;
		this.titulo = titulo;
		this.descripcion = descripcion;
		this.foto = foto;
		this.fecha = fecha;
		// Every new item starts as an ordinary row, so a list must call setPrimero(true) on the
		// one row it treats as its header.
		primero = false;
	}

	public Integer getId_noticias() {
		return id_noticias;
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

	public String getFecha() {
		return fecha;
	}

	public boolean isPrimero() {
		return primero;
	}

	public void setPrimero(boolean primero) {
		this.primero = primero;
	}
}
