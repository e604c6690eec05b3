/*
 * Handles the GCM lifecycle callbacks: registration, unregistration, incoming messages,
 * server-deleted messages, and errors. Every callback reports itself by calling
 * CommonUtilities.displayMessage with six string fields. Registration and unregistration also
 * forward the registration id through ServerUtilities. Incoming and deleted messages also post a
 * system notification through generateNotification. The seccion value of that notification decides
 * which section screen opens when it is tapped.
 */
package com.alrivik.gimforma;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.alrivik.gimforma.views.Seccion2Activity_in;
import com.alrivik.gimforma.views.Seccion3Activity_in;
import com.alrivik.gimforma.views.Seccion4Activity_in;

public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";

	public GCMIntentService() {
		// The GCM sender id from CommonUtilities is handed to the base class, which uses it for
		// registration.
		super(CommonUtilities.SENDER_ID);
	}

	/**
	 * Method called on device registered
	 **/
	@Override
	protected void onRegistered(Context context, String registrationId) {
		// Only the title and content carry information here; the other four fields are sent as
		// empty strings, not null.
		String tittle, content, text, fecha, seccion,foto;
		tittle = "Registro";
		content = "Your device registred with GCM";
		text = "";
		fecha = "";
		seccion = "";
		foto = "";
		CommonUtilities.displayMessage(context, tittle, content, text, fecha, seccion,foto);
		// Al registrarse en la notificacion debe llamar al servidor para registrar el device Id
		ServerUtilities.register(context, Splash.devId, Splash.email, registrationId);
	}

	/**
	 * Method called on device un registred
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		String tittle, content, text, fecha, seccion,foto;
		tittle = "Eliminado registro";
		content = getString(R.string.gcm_unregistered);
		text = "";
		fecha = "";
		seccion = "";
		foto = "";
		CommonUtilities.displayMessage(context, tittle, content, text, fecha, seccion,foto);
		// The server is told about the unregistration with the same id GCM reported.
		ServerUtilities.unregister(context, registrationId);
	}

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {

		// A payload without seccion still notifies; its notification opens no section screen.
		String tittle = intent.getExtras().getString(CommonUtilities.EXTRA_TITTLE);
		// Each payload field is read under the same key that CommonUtilities uses for its
		// broadcast extras, so the sender's field names must match those keys. A key that is
		// absent comes back as null.
		String content = intent.getExtras().getString(CommonUtilities.EXTRA_CONTENT);
		String text = intent.getExtras().getString(CommonUtilities.EXTRA_TEXT);
		String fecha = intent.getExtras().getString(CommonUtilities.EXTRA_FECHA);
		String seccion = intent.getExtras().getString(CommonUtilities.EXTRA_SECCION);
		String foto = intent.getExtras().getString(CommonUtilities.EXTRA_IMG);
		CommonUtilities.displayMessage(context, tittle, content, text, fecha, seccion,foto);
		// notifies user
		generateNotification(context, tittle, content, text, fecha, seccion, foto);
	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		String tittle, content, text, fecha, seccion,foto;
		tittle = "Mensaje borrado";
		// The count of messages deleted on the server is passed as the format argument of the
		// gcm_deleted string.
		content = getString(R.string.gcm_deleted, total);
		text = "";
		fecha = "";
		seccion = "";
		foto = "";
		CommonUtilities.displayMessage(context, tittle, content, text, fecha, seccion,foto);
		// notifies user
		generateNotification(context, tittle, content, text, fecha, seccion,foto);
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(Context context, String errorId) {
		String tittle, content, text, fecha, seccion,foto;
		tittle = "Error";
		content = getString(R.string.gcm_error, errorId);
		text = "";
		fecha = "";
		seccion = "";
		foto = "";
		// Errors are only broadcast and never raise a notification.
		CommonUtilities.displayMessage(context, tittle, content, text, fecha, seccion,foto);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		String tittle, content, text, fecha, seccion,foto;
		tittle = "Error";
		content = getString(R.string.gcm_recoverable_error, errorId);
		text = "";
		fecha = "";
		seccion = "";
		foto = "";
		CommonUtilities.displayMessage(context, tittle, content, text, fecha, seccion,foto);
		// Whether GCM retries is left to the base class result.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Issues a notification to inform the user.
	 */
	private static void generateNotification(Context ctx, String tittle,
			String content, String text, String fecha, String seccion, String foto) {

		NotificationManager mNotificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The intent starts with no target. Only "eventos", "noticias" and "ofertas" replace it,
		// with Seccion4Activity_in, Seccion3Activity_in and Seccion2Activity_in respectively.
		// Putting the literal first in equals keeps a null seccion from throwing.
		Intent intent = new Intent();
		if("eventos".equals(seccion)){
			Log.e("Eventos","Entrando..");
			intent = new Intent(ctx, Seccion4Activity_in.class);
		}else if("noticias".equals(seccion)){
			Log.e("Noticias","Entrando..");
			intent = new Intent(ctx, Seccion3Activity_in.class);
		}else if("ofertas".equals(seccion)){
			Log.e("Ofertas","Entrando..");
			intent = new Intent(ctx, Seccion2Activity_in.class);
		}
		
		System.out.println(seccion+tittle+content+fecha);
		intent.putExtra(CommonUtilities.EXTRA_SECCION, seccion);
		// The title and description go under the literal keys "titulo" and "descripcion" rather
		// than the CommonUtilities keys used for the other fields.
		intent.putExtra("titulo", tittle);
		intent.putExtra("descripcion", content);
		intent.putExtra(CommonUtilities.EXTRA_FECHA, fecha);
		intent.putExtra(CommonUtilities.EXTRA_IMG, foto);
		// Every notification uses request code 0.
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent,
				Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// The collapsed notification shows content, while the expanded BigTextStyle view shows
		// text. DEFAULT_ALL applies the default sound, vibration and lights, and auto-cancel
		// removes the notification once it is tapped.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				ctx).setSmallIcon(R.drawable.ic_launcher).setDefaults(NotificationCompat.DEFAULT_ALL)
				.setContentTitle(tittle)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text))
				.setAutoCancel(true).setContentText(content);

		mBuilder.setContentIntent(contentIntent);
		// Because the id is fixed at 0, each new notification replaces the previous one instead of
		// stacking.
		mNotificationManager.notify(0, mBuilder.build());
	}

}
