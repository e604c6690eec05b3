/*
 * Activity that shows a month calendar grid above a list of events. onCreate builds a
 * CalendarAdapter over the month Calendar it shares with the adapter, then posts calendarUpdater,
 * which sets the server script names and starts AsyncTaskCargar. cargar parses each returned JSON
 * event into eventos and adds its date to festivos, the same list the adapter reads. Arrow buttons
 * and horizontal swipes call atras and adelante, which move month and redraw through
 * refreshCalendar. Tapping a day lists that day's events, and tapping an event opens its detail
 * screen.
 */
package com.alrivik.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivik.gimforma.NavegacionListActivity;
import com.alrivik.gimforma.R;
import com.alrivik.gimforma.views.Seccion4Activity_in;
import com.alrivik.modelos.Adapter_eventos;
import com.alrivik.modelos.Eventos;
import com.alrivik.tools.AlertDialogManager;
import com.alrivik.tools.OnSwipeTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarView extends NavegacionListActivity {

    public CalendarAdapter adapter;
    public Calendar month;
    public Handler handler;
    /**
     * Forward navigation limit in months, also quoted in the alert that adelante shows.
     */
    public final int numMeses = 5;
    protected List<HashMap<String, String>> datos;
    /**
     * Handed by reference to the adapter, so dates added by cargar show up on the grid's next
     * redraw.
     */
    public ArrayList<String> festivos = new ArrayList<String>(), diasLibres = new ArrayList<String>();
    /**
     * eventos gathers every loaded event; eve holds the events of the tapped day and backs
     * lista_eventos.
     */
    public ArrayList<Eventos> eventos = new ArrayList<Eventos>();
    public ArrayList<Eventos> eve = new ArrayList<Eventos>();

    public ListView lista_eventos;
    SimpleDateFormat sdfFecha = new SimpleDateFormat("yyyy-MM-dd");
    String fecha;

    /**
     * Posted to the handler from onCreate, so it runs after the grid and list views are set up.
     */
    public Runnable calendarUpdater = new Runnable() {
        public void run() {
            initComponent();
            new AsyncTaskCargar().execute();


        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seccion4);


        setBehindContentView(R.layout.menu);
        getSlidingMenu().setBehindOffset(100);

        month = Calendar.getInstance();


        // The adapter keeps this same object and moves it to day 1, so changes made by atras and
        // adelante are what the grid draws.
        adapter = new CalendarAdapter(this, month);
        adaptarVista();


        GridView gridview = (GridView) findViewById(R.id.gridview);
        lista_eventos = (ListView) findViewById(R.id.lista_eventos);

        gridview.setAdapter(adapter);
        handler = new Handler();
        handler.post(calendarUpdater);

        TextView title = (TextView) findViewById(R.id.titulo);

        title.setText(DateFormat.format("MMMM yyyy", month));
        ImageView previous = (ImageView) findViewById(R.id.previous);
        previous.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                atras();
            }
        });

        ImageView next = (ImageView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                adelante();
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                TextView date = (TextView) v.findViewById(R.id.date);
                String day = date.getText().toString();
                // las celdas vacias de relleno no tienen dia
                if (day.length() == 0) {
                    return;
                }
                // Zero-pads the day to build the same yyyy-MM-dd form CalendarAdapter uses, for
                // example 2024-03-07.
                if (day.length() == 1) {
                    day = "0" + day;
                }

                String anio = String.valueOf(month.get(Calendar.YEAR));

                String mes = String.valueOf(month.get(Calendar.MONTH) + 1);
                if (mes.length() == 1) {
                    mes = "0" + mes;
                }
                Log.e("Dia clicado", anio + "-" + mes + "-" + day);
                String dia = anio + "-" + mes + "-" + day;

                // CARGAR ADAPTADOR LISTA
                adaptarLista(dia);
            }

        });


        // Swipe a la derecha/izquierda
        gridview.setOnTouchListener(new OnSwipeTouchListener() {
            public void onSwipeTop() {
            }

            public void onSwipeRight() {
                atras();
            }

            public void onSwipeLeft() {
                adelante();
            }

            public void onSwipeBottom() {
            }

        });


    }


    /**
     * Must follow any change to month: re-hands festivos, rebuilds the cell strings and updates
     * the title.
     */
    public void refreshCalendar() {
        TextView title = (TextView) findViewById(R.id.titulo);
        adapter.setFestivos(festivos);
        adapter.refreshDays();
        adapter.notifyDataSetChanged();
        title.setText(DateFormat.format("MMMM yyyy", month));

    }

    @Override
    public void initComponent() {


        super.initComponent();
        // Sets the script names held in the inherited fields urlFuncion and urlFuncionHoras.
        urlFuncion = "getDiasEventos.php";
        urlFuncionHoras = "getDiasLibres.php";

    }

    @Override
    protected void cargar(ArrayList<String> id_tokens, String urlFuncion, ArrayList<NameValuePair> postparameters2send) {
        // A null parameter list becomes an empty one before posting.
        if(postparameters2send==null){
            postparameters2send=new ArrayList<NameValuePair>();
        }
        JSONArray jdata = post.getserverdata(postparameters2send, "http://servidor.example/app/conexionesapp/" + urlFuncion);


        try {
            // If jdata is null, the outer catch takes the resulting exception and nothing is
            // added. The inner catch skips only one malformed object, so the rest still load.
            for (int i = 0; i < jdata.length(); i++) {
                try {
                    JSONObject e = jdata.getJSONObject(i);

                    Integer id_evento = e.getInt("id_evento");
                    String fecha = e.getString("fecha");
                    String hora = e.getString("hora");
                    String titulo = e.getString("titulo");
                    String descripcion = e.getString("descripcion");
                    String foto = e.getString("foto");

                    // Adding the date lets days with events get the festivo background. A date
                    // with several events is added more than once, which contains tolerates.
                    festivos.add(fecha);

                    eventos.add(new Eventos(id_evento, fecha, hora, titulo, descripcion, foto));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void adaptarVista() {
        adapter.setDiasLibres(diasLibres);
        adapter.setFestivos(festivos);

        GridView gridview = (GridView) findViewById(R.id.gridview);


        gridview.setAdapter(adapter);

    }

    protected void adaptarLista(String dia) {
        // A new list on each tap; the click listener reads the field eve at click time, so
        // positions match the list on screen.
        eve = new ArrayList<Eventos>();

        for (int i = 0; i < eventos.size(); i++) {
            // Exact string match, so server dates must have the same yyyy-MM-dd form built in
            // onItemClick.
            if (eventos.get(i).getFecha().equals(dia)) {
                eve.add(eventos.get(i));
            }
        }


        Adapter_eventos adapter = new Adapter_eventos(CalendarView.this, eve);
        lista_eventos.setAdapter(adapter);
        lista_eventos.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent i = new Intent(CalendarView.this, Seccion4Activity_in.class);
                i.putExtra("id_evento", eve.get(position).getId_evento());
                i.putExtra("fecha", eve.get(position).getFecha());
                i.putExtra("hora", eve.get(position).getHora());
                i.putExtra("titulo", eve.get(position).getTitulo());
                i.putExtra("descripcion", eve.get(position).getDescripcion());
                i.putExtra("foto", eve.get(position).getFoto());

                startActivity(i);
                // Closes this screen after starting the detail screen.
                CalendarView.this.finish();
            }
        });


    }


    public void atras() {
        Log.d("diferencia meses atras", month.get(Calendar.DAY_OF_YEAR) + " > " + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        // month sits on day 1 with the time it was created, so in the current month it is before
        // now and going back is refused. After moving one month ahead it is after now, so going
        // back is allowed.
        if (month.after(Calendar.getInstance())) {

            // January wraps to December of the previous year. The day stays 1 in both branches, so
            // shifting the month never spills into the next one.
            if (month.get(Calendar.MONTH) == month.getActualMinimum(Calendar.MONTH)) {
                month.set((month.get(Calendar.YEAR) - 1), month.getActualMaximum(Calendar.MONTH), 1);
            } else {
                month.set(Calendar.MONTH, month.get(Calendar.MONTH) - 1);
            }
            refreshCalendar();
        }
    }

    public void adelante() {
        Calendar maxMonth = Calendar.getInstance();
        // If today is March 15, maxMonth is July 15. Every 1st up to July 1 is before it, so
        // forward moves stop once August, five months ahead, is shown.
        maxMonth.add(Calendar.MONTH, numMeses - 1);
        Log.d("diferencia meses", month + " " + maxMonth);

        if (month.before(maxMonth)) {
            // December wraps to January of the next year.
            if (month.get(Calendar.MONTH) == month.getActualMaximum(Calendar.MONTH)) {
                month.set((month.get(Calendar.YEAR) + 1), month.getActualMinimum(Calendar.MONTH), 1);
            } else {
                month.set(Calendar.MONTH, month.get(Calendar.MONTH) + 1);

            }
            refreshCalendar();
        } else {
            AlertDialogManager.showAlertDialog(CalendarView.this, "No es posible avanzar al mes siguiente", "El plazo máximo para obtener cita es de " + numMeses + " meses desde la fecha actual", null);
        }
    }
}
