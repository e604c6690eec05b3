package com.alrivik.gimforma;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class providing methods and constants common to other classes in the
 * app.
 */
public final class CommonUtilities {

	/**
	 * Server url used to register the device.
	 */
	static final String SERVER_URL = "https://servicio.example/app/servidorGCM/register.php";

	/**
	 * Google API project id registered to use GCM.
	 */
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "AndroidHive GCM";

	/**
	 * Intent used to display a message in the screen.
	 */
	public static final String DISPLAY_MESSAGE_ACTION = "com.androidhive.pushnotifications.DISPLAY_MESSAGE";

	/**
	 * These keys are read back in GCMIntentService.onMessage from the incoming push extras, so
	 * renaming one changes which payload field is read.
	 */
	public static final String EXTRA_TITTLE = "tittle";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_TEXT = "text";
	public static final String EXTRA_FECHA = "fecha";
	public static final String EXTRA_SECCION = "seccion";
	public static final String EXTRA_IMG = "foto";
	
	
	/**
	 * Notifies UI to display a message.
	 * 
	 * @param ctx
	 *            context used to send the broadcast.
	 * @param text
	 *            message to be displayed.
	 */
	
	static void displayMessage(Context ctx, String tittle, String content,
			String text, String fecha, String seccion,String foto) {
		// Receivers must register for DISPLAY_MESSAGE_ACTION to get this. Each argument is stored
		// under its own key, and null arguments are stored as null extras.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_TITTLE, tittle);
		intent.putExtra(EXTRA_CONTENT, content);
		intent.putExtra(EXTRA_TEXT, text);
		intent.putExtra(EXTRA_FECHA, fecha);
		intent.putExtra(EXTRA_SECCION, seccion);
		intent.putExtra(EXTRA_IMG, foto);
		ctx.sendBroadcast(intent);
	}

}
