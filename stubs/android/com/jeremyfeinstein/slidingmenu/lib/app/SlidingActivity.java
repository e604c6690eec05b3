/*
 * Stand-in for the SlidingMenu library's SlidingActivity (not served by any registry). The behind
 * view is inflated with this activity, so its android:onClick entries reach the activity's
 * handlers; toggle() shows it over the content and hides it again, as does a tap on the content
 * that the behind offset leaves uncovered.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivity extends Activity {

	private SlidingMenu slidingMenu;

	/** Call after setContentView: the menu is added on top of the content, hidden. */
	public void setBehindContentView(int layoutResID) {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.addView(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
		slidingMenu.setVisibility(View.GONE);
		slidingMenu.setOnClickListener(v -> toggle());
		addContentView(slidingMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public SlidingMenu getSlidingMenu() {
		// This is null until setBehindContentView runs, so toggle() throws before then; the
		// library's SlidingActivity creates its menu in onCreate.
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.setVisibility(slidingMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
