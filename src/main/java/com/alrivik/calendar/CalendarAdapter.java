/*
 * Supplies the cells of a month grid whose weeks start on Monday. refreshDays fills days with
 * blank padding strings, then the day numbers of the month held in month. getView turns each entry
 * into a cell whose background marks today, dates found in festivos, or weekdays missing from
 * diasLibres. month is the caller's own Calendar object, so the caller changes months by moving
 * that object and then calling refreshDays and notifyDataSetChanged.
 */
package com.alrivik.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrivik.gimforma.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {
    /**
     * Compared against DAY_OF_WEEK.
     */
    static final int FIRST_DAY_OF_WEEK = Calendar.SUNDAY;
    private Calendar month;
    /**
     * Both lists are stored by reference and only read here. getView looks up festivos by a
     * "yyyy-MM-dd" date and diasLibres by a DAY_OF_WEEK number written as a string.
     */
    public ArrayList<String> diasLibres, festivos;
    private Context mContext;
    /**
     * One entry per grid cell: "" for leading padding, otherwise the day number without zero
     * padding. refreshDays rebuilds it.
     */
    public String[] days;
    /**
     * Cloned before month is moved to day 1, so it keeps the day of month it was given; getView
     * marks that day as today.
     */
    private Calendar selectedDate;
    Calendar evento;


    /**
     * Sets no fields, but refreshDays, getCount and getView all need the month and days that only
     * the other constructor provides.
     */
    public CalendarAdapter() {
    }

    public CalendarAdapter(Context c, Calendar monthCalendar) {
        this.month = monthCalendar;
        selectedDate = (Calendar) monthCalendar.clone();
        mContext = c;
        // Day 1 lets refreshDays read the weekday the month starts on. This also changes the
        // caller's calendar, since it is the same object.
        month.set(Calendar.DAY_OF_MONTH, 1);

        this.refreshDays();
    }

    public void setFestivos(ArrayList<String> festivos) {
        this.festivos = festivos;
    }

    public void setDiasLibres(ArrayList<String> diasLibres) {
        this.diasLibres = diasLibres;
    }

    /**
     * Padding cells plus the days of the month, as sized by refreshDays.
     */
    public int getCount() {
        return days.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;


        if (v == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.calendar_item, null);

        }
        TextView dayView = (TextView) v.findViewById(R.id.date);
        LinearLayout itemLayout = (LinearLayout) v.findViewById(R.id.ll_calendar_item);

        // Padding cells get the plain background and cannot be clicked or focused.
        if (days[position].equals("")) {
            dayView.setClickable(false);
            dayView.setFocusable(false);
            itemLayout.setBackgroundResource(R.drawable.item_background);
        } else {


            // mes actual
            int anio = month.get(Calendar.YEAR);

            int mesfinde = month.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, so one is added for the text date, while mesfinde
            // keeps the zero-based value for Calendar.set.
            int mes = month.get(Calendar.MONTH) + 1;

            String mess = String.valueOf(mes);

            if (mess.length() == 1) {
                mess = "0" + mess;
            }


            // dia actual segun bucle
            String dia = days[position];
            if (dia.length() == 1) {
                dia = "0" + dia;
            }

            // fecha completa actual
            String fecha = anio + "-" + mess + "-" + dia;

            // comprobar que dia de la semana es la fecha seleccionada
            Calendar c = Calendar.getInstance();
            // Gives this cell's weekday; for example 2024-03-05 yields Calendar.TUESDAY, so
            // diaWeek is "3".
            c.set(anio, mesfinde, Integer.parseInt(days[position]));
            String diaWeek = String.valueOf(c.get(Calendar.DAY_OF_WEEK));


            // The first match wins: today, then festivos, then weekdays absent from a filled diasLibres.
            if (month.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) &&
                    month.get(Calendar.MONTH) + 1 == selectedDate.get(Calendar.MONTH) + 1 &&
                    days[position].equals("" + selectedDate.get(Calendar.DAY_OF_MONTH))) {
                // ACTUAL
                itemLayout.setBackgroundResource(R.drawable.list_item_hoy);
            } else if (festivos != null && festivos.size() > 0 && festivos.contains(fecha)) {
                // FESTIVO
                itemLayout.setBackgroundResource(R.drawable.item_background_festivo);
            } else if (diasLibres != null && diasLibres.size() > 0 && !diasLibres.contains(diaWeek)) {

                // With diasLibres holding "2" to "6", a Saturday ("7") or a Sunday ("1") gets this
                // background.
                itemLayout.setBackgroundResource(R.drawable.item_background_libres);
            } else {

                // Also reached for every non-today, non-festivo day when diasLibres is null or
                // empty.
                itemLayout.setBackgroundResource(R.drawable.list_item_background);
            }


        }
        dayView.setText(days[position]);


        return v;
    }

    /**
     * Converts the DAY_OF_WEEK of the 1st (Sunday 1 to Saturday 7) into a Monday-first offset: a
     * Sunday start needs 6 blanks, any other day needs firstDay minus 2.
     */
    public void refreshDays() {
        int actualMaxDays = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDay = month.get(Calendar.DAY_OF_WEEK);


        if (firstDay == FIRST_DAY_OF_WEEK) {// Sunday
            days = new String[actualMaxDays + 6];
        } else {
            // A 31-day month starting on Wednesday (4) gets 33 cells: 2 blanks, then 1 to 31.
            days = new String[actualMaxDays + firstDay - 2];
        }
        int j = 0;
        if (firstDay > 1) {
            // Writes firstDay minus 1 blanks; the fill loop starts at j minus 1 and puts "1" over
            // the last of them. For a Monday start (2), index 0 is first blank and then becomes
            // "1".
            for (j = 0; j < firstDay - 1; j++) {
                days[j] = "";
            }
        } else {
            for (j = 0; j < 6; j++) {
                days[j] = "";
            }
            // Starts the fill at index 6, right after the six blanks of a Sunday start.
            j = 7;
        }


        int dayNumber = 1;
        // Runs to the end of the array, which was sized as padding plus actualMaxDays, so the last
        // cell holds the month's last day.
        for (int i = j - 1; i < days.length; i++) {
            days[i] = "" + dayNumber;
            dayNumber++;
        }
        System.out.println("cargamos dias...");
    }
}
