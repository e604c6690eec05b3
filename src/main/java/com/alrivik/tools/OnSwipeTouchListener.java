/*
 * Only the down and up positions of a touch are compared. Horizontal movement wins when it is both
 * larger than the vertical movement and past the threshold; subclasses override the empty
 * callbacks.
 */
package com.alrivik.tools;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells swipes on a view apart by the way the finger moved between down and up. Taps are left to
 * the view, so a grid keeps its item clicks.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_THRESHOLD = 100;
	private float downX, downY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float diffX = event.getX() - downX;
			float diffY = event.getY() - downY;
			// Down at (280,40) and up at (20,40) gives diffX -260 and diffY 0, which is past 100
			// and wider than the vertical movement, so onSwipeLeft runs.
			if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD) {
				if (diffX > 0) {
					onSwipeRight();
				} else {
					onSwipeLeft();
				}
				return true;
			}
			if (Math.abs(diffY) > SWIPE_THRESHOLD) {
				if (diffY > 0) {
					onSwipeBottom();
				} else {
					onSwipeTop();
				}
				return true;
			}
		}
		// Down, move and tap events all return false, so the view still handles them itself.
		return false;
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
}
