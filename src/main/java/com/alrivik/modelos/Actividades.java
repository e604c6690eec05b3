/*
 * Data holder for one activity row: an id, a title, a description and two display flags.
 * Adapter_actividades reads the flags to choose the header, expanded or collapsed row layout.
 */
package com.alrivik.modelos;

public class Actividades {
	
	private Integer id_actividades;
	private String titulo;
	private String descripcion;
	
	/**
	 * When true, the row is drawn as the header with title and description; this wins over
	 * desplegado.
	 */
	private boolean primero;
	private boolean desplegado;



	/**
	 * Leaves the id, title and description null; the flags start false here as in the other
	 * constructor.
	 */
	public Actividades(){};
	public Actividades(Integer id_actividades, String titulo, String descripcion){
			this.id_actividades=id_actividades;
			this.titulo=titulo;		
			this.descripcion=descripcion;
			primero=false;
			desplegado=false;
			
		}
	
	
	public Integer getId_actividades() {
		return id_actividades;
	}
	public void setId_actividades(Integer id_actividades) {
		this.id_actividades = id_actividades;
	}

	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public boolean isPrimero() {
		return primero;
	}
	public void setPrimero(boolean primero) {
		this.primero = primero;
	}
	public boolean isDesplegado() {
		return desplegado;
	}
	public void setDesplegado(boolean desplegado) {
		this.desplegado = desplegado;
	}

	
	
}
