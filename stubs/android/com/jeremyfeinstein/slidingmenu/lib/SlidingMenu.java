/*
 * Stand-in for the SlidingMenu library's menu view (not served by any registry). Only what the
 * app calls: the menu is laid over the content, and the behind offset stays uncovered on its
 * right side.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Width in pixels of the content that stays uncovered while the menu shows. */
	public void setBehindOffset(int offset) {
		// Right padding is used here; the library instead narrows the behind view by this offset.
		setPadding(0, 0, offset, 0);
	}
}
