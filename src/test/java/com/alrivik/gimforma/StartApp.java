/*
 * Home is built from the very intent that Splash started, so it gets whatever extras Splash sets.
 * NATIVE graphics mode makes the canvas paint real pixels instead of leaving the bitmap blank.
 */
package com.alrivik.gimforma;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alrivik.gimforma.views.Home;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would (README: mvn -q test -Dtest=StartApp): Splash, then the screen
 * it opens; prints Home's texts and writes target/home.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		Home home = Robolectric.buildActivity(Home.class, next).setup().get();

		for (int id : new int[] { R.id.parrafo_inicio1, R.id.parrafo_inicio2, R.id.parrafo_inicio3,
				R.id.parrafo_inicio4, R.id.txt_pie }) {
			// Each id must be a TextView in Home's layout, or the cast or the getText call throws.
			System.out.println(((android.widget.TextView) home.findViewById(id)).getText());
		}
		View screen = home.getWindow().getDecorView();
		// Width and height come from the layout done by setup(); createBitmap throws if either is
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home drawn in target/home.png");
	}
}
