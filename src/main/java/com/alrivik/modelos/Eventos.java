/*
 * Holds one event. The constructor sets every field once and only getters follow, so an event
 * built from a server row never changes afterwards.
 */
package com.alrivik.modelos;

/**
 * Calendar event model; fecha is yyyy-MM-dd.
 */
public class Eventos {

	private Integer id_evento;
	private String fecha;
	/**
	 * hora is kept as the text it was given, with no parsing or check on its shape.
	 */
	private String hora;
	private String titulo;
	private String descripcion;
	private String foto;

	public Eventos(Integer id_evento, String fecha, String hora, String titulo, String descripcion, String foto) {
		this.id_evento = id_evento;
		this.fecha = fecha;
		this.hora = hora;
		this.titulo = titulo;
		this.descripcion = descripcion;
		this.foto = foto;
	}

	public Integer getId_evento() {
		return id_evento;
	}

	public String getFecha() {
		return fecha;
	}

	public String getHora() {
		return hora;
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
}
