package com.alrivik.tools;

/**
 * Clase con métodos para date y string
 */
public class UtilidadesDateAndString {

    /**
     * Método para pasar una fecha de formato yyyy-MM-dd a formato dd-MM-yyyy
     * @param fecha Fecha a convertir
     * @return String de la fecha convertida
     */
    public static String stringFechaEsp(String fecha) {
        // Keeps everything from index 8 onward, so trailing text stays; input shorter than eight
        // characters throws.
        String nuevaFecha = fecha.substring(8, fecha.length()) + "-" + fecha.substring(5, 7) + "-" + fecha.substring(0, 4);
        return nuevaFecha;
    }

    public enum diasSemana {
        /**
         * Placeholder at ordinal 0 makes domingo ordinal 1.
         */
        no, domingo, lunes, martes, miercoles, jueves, viernes, sabado
    }
}
