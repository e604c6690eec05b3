/*
 * Tests the events calendar from end to end. openCalendar serves three events for the current
 * month, opens the calendar through Home's menu and waits for the load to finish. The tests then
 * inspect CalendarAdapter's days array and cells, move between months with arrows and swipes, and
 * follow a tapped day to its event detail. The days are picked relative to today, so the
 * assertions hold on any date.
 */
package com.alrivik.gimforma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivik.calendar.CalendarAdapter;
import com.alrivik.calendar.CalendarView;
import com.alrivik.gimforma.views.Home;
import com.alrivik.gimforma.views.Seccion4Activity_in;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest extends Phone {

	final Calendar today = Calendar.getInstance();
	/** Two event days of this month, neither of them today. */
	final int day5 = today.get(Calendar.DAY_OF_MONTH) == 5 ? 6 : 5;
	/**
	 * Moving one day when today matches keeps the today highlight from covering an event or
	 * plain-day mark. For example, on the 20th this event moves to the 21st.
	 */
	final int day20 = today.get(Calendar.DAY_OF_MONTH) == 20 ? 21 : 20;
	/** A day of this month with no event, not today. */
	final int plainDay = today.get(Calendar.DAY_OF_MONTH) == 25 ? 26 : 25;

	String date(int day) {
		// %tY and %<tm read the year and month from the same Calendar, and %02d pads the day. Day
		// 5 in March 2026 therefore gives 2026-03-05, the shape the served fecha values need.
		return String.format("%tY-%<tm-%02d", today, day);
	}

	CalendarView openCalendar() throws Exception {
		serve("getDiasEventos.json", "[{\"id_evento\":1,\"fecha\":\"" + date(day5) + "\",\"hora\":\"10:00\",\"titulo\":\"Zumba\","
				+ "\"descripcion\":\"Clase abierta\",\"foto\":\"\"},"
				+ "{\"id_evento\":2,\"fecha\":\"" + date(day5) + "\",\"hora\":\"18:00\",\"titulo\":\"Yoga\",\"descripcion\":\"Al aire libre\",\"foto\":\"\"},"
				+ "{\"id_evento\":3,\"fecha\":\"" + date(day20) + "\",\"hora\":\"12:00\",\"titulo\":\"Carrera\","
				+ "\"descripcion\":\"Diez km\",\"foto\":\"eventos/3.png\"}]");
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		click(home, "Menú");
		click(home, "Eventos");
		CalendarView calendar = follow(home);
		// pDialog must be both non-null and no longer showing, so the load has started and ended;
		// isShowing alone would pass before the dialog exists.
		waitFor(() -> calendar.pDialog != null && !calendar.pDialog.isShowing());
		return calendar;
	}

	static View cell(CalendarView calendar, int day) {
		GridView grid = calendar.findViewById(R.id.gridview);
		// days holds blank padding before day one, so a day's position is found by its text rather
		// than computed from the day number.
		int position = Arrays.asList(calendar.adapter.days).indexOf(String.valueOf(day));
		return calendar.adapter.getView(position, null, grid);
	}

	static int background(View cell) {
		return shadowOf(cell.findViewById(R.id.ll_calendar_item).getBackground()).getCreatedFromResId();
	}

	static String title(CalendarView calendar) {
		return ((TextView) calendar.findViewById(R.id.titulo)).getText().toString();
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void refreshDaysPadsTheWeekBeforeDayOne() {
		// Each row is a year, a month and the expected number of blanks. 2026-11-01 is a Sunday
		// and needs 6 blanks, June 1 is a Monday and needs 0, and April 1 is a Wednesday and needs
		// 2, so weeks start on Monday.
		int[][] months = { { 2026, Calendar.NOVEMBER, 6 }, { 2026, Calendar.JUNE, 0 }, { 2026, Calendar.APRIL, 2 } };
		for (int[] m : months) {
			Calendar month = Calendar.getInstance();
			month.set(m[0], m[1], 10);
			String[] days = new CalendarAdapter(RuntimeEnvironment.getApplication(), month).days;
			int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
			assertEquals(max + m[2], days.length);
			for (int i = 0; i < m[2]; i++) {
				assertEquals("", days[i]);
			}
			assertEquals("1", days[m[2]]);
			assertEquals(String.valueOf(max), days[days.length - 1]);
		}
	}

	@Test
	public void gridMarksTodayAndEventDays() throws Exception {
		CalendarView calendar = openCalendar();

		// Today, the two event days, a plain day and the blank just before day one must each get
		// their own background resource.
		assertEquals(R.drawable.list_item_hoy, background(cell(calendar, today.get(Calendar.DAY_OF_MONTH))));
		assertEquals(R.drawable.item_background_festivo, background(cell(calendar, day5)));
		assertEquals(R.drawable.item_background_festivo, background(cell(calendar, day20)));
		assertEquals(R.drawable.list_item_background, background(cell(calendar, plainDay)));
		assertEquals(R.drawable.item_background,
				background(calendar.adapter.getView(Arrays.asList(calendar.adapter.days).indexOf("1") - 1, null, null)));
	}

	@Test
	public void arrowsAndSwipesMoveWithinTheAllowedMonths() throws Exception {
		CalendarView calendar = openCalendar();
		String current = title(calendar);
		// The calendar opens on the current month, and the previous arrow is expected to leave the
		// title unchanged there.
		calendar.findViewById(R.id.previous).performClick();
		assertEquals(current, title(calendar));

		Calendar expected = (Calendar) today.clone();
		expected.set(Calendar.DAY_OF_MONTH, 1);
		GridView grid = calendar.findViewById(R.id.gridview);
		// A 260-pixel leftward drag is well past OnSwipeTouchListener's 100-pixel threshold and
		// must move one month ahead, like the next arrow.
		touch(grid, MotionEvent.ACTION_DOWN, 280, 40);
		touch(grid, MotionEvent.ACTION_UP, 20, 40);
		expected.add(Calendar.MONTH, 1);
		assertEquals(DateFormat.format("MMMM yyyy", expected).toString(), title(calendar));
		// The swipe already moved one month ahead, so numMeses - 1 more clicks reach numMeses
		// months after the current one.
		for (int i = 1; i < calendar.numMeses; i++) {
			calendar.findViewById(R.id.next).performClick();
			expected.add(Calendar.MONTH, 1);
		}
		assertEquals(DateFormat.format("MMMM yyyy", expected).toString(), title(calendar));

		// One more next must show an alert mentioning 5 meses instead of moving; the title stays
		// on the last allowed month.
		calendar.findViewById(R.id.next).performClick();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("No es posible avanzar al mes siguiente", shadowOf(alert).getTitle().toString());
		assertTrue(shadowOf(alert).getMessage().toString().contains("5 meses"));
		assertEquals(DateFormat.format("MMMM yyyy", expected).toString(), title(calendar));
		calendar.findViewById(R.id.previous).performClick();
		expected.add(Calendar.MONTH, -1);
		assertEquals(DateFormat.format("MMMM yyyy", expected).toString(), title(calendar));
	}

	@Test
	public void tappedDayListsItsEventsThatOpenTheirDetail() throws Exception {
		serveImage("eventos/3.png");
		CalendarView calendar = openCalendar();
		GridView grid = calendar.findViewById(R.id.gridview);
		View day = grid.getChildAt(Arrays.asList(calendar.adapter.days).indexOf(String.valueOf(day5)));
		float x = day.getLeft() + day.getWidth() / 2f;
		// Down and up at the same point stay under the swipe threshold, so the grid treats the
		// touch as a tap. Idling for the long-press timeout lets the posted item click run.
		touch(grid, MotionEvent.ACTION_DOWN, x, day.getTop() + 5);
		touch(grid, MotionEvent.ACTION_UP, x, day.getTop() + 5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));

		ListView events = calendar.lista_eventos;
		// Day five has two events, listed in the order they were served, so the second row is the
		// 18:00 one.
		assertEquals(2, events.getAdapter().getCount());
		View second = events.getAdapter().getView(1, null, events);
		assertEquals("Yoga", ((TextView) second.findViewById(R.id.texto_titulo)).getText().toString());
		assertEquals("18:00", ((TextView) second.findViewById(R.id.texto_fecha)).getText().toString());

		shadowOf(events).performItemClick(0);
		// Opening a detail finishes the calendar, and Back from the detail starts CalendarView
		// again.
		assertTrue(calendar.isFinishing());
		Seccion4Activity_in detail = follow(calendar);
		assertEquals("Fecha: " + date(day5), ((TextView) detail.findViewById(R.id.texto_fecha)).getText().toString());
		assertEquals(View.GONE, detail.findViewById(R.id.imagen_oferta).getVisibility());
		click(detail, "Compartir");
		Intent share = next(detail);
		assertEquals("Zumba (Fecha: " + date(day5) + ")", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Clase abierta" + ListsTest.STORE, share.getStringExtra(Intent.EXTRA_TEXT));
		detail.onBackPressed();
		assertEquals(CalendarView.class.getName(), next(detail).getComponent().getClassName());

		// Only the day-20 event has a foto, served as a real PNG, so its detail must end up with a
		// drawable.
		shadowOf(grid).performItemClick(Arrays.asList(calendar.adapter.days).indexOf(String.valueOf(day20)));
		shadowOf(events).performItemClick(0);
		ImageView image = ((Seccion4Activity_in) follow(calendar)).findViewById(R.id.imagen_oferta);
		waitFor(() -> image.getDrawable() != null);
	}
}
