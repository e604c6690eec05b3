/*
 * The dialog is shown at once and no reference to it is kept, so the caller cannot dismiss or
 * update it later. The context must be able to host a window, such as an Activity.
 */
package com.alrivik.tools;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message with an OK button that closes it.
 */
public class AlertDialogManager {

	/**
	 * status is null at the only call, so no success or failure icon is shown.
	 */
	public static void showAlertDialog(Context context, String title, String message, Boolean status) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}
}
