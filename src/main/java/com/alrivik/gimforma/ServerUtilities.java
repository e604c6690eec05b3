/*
 * Reports the device's push registration id to the server and withdraws it again. Each method
 * packs its values as form fields and posts them through HttpPostAux, which blocks until the
 * server answers; the JSON array that comes back is not kept.
 */
package com.alrivik.gimforma;

import android.content.Context;

import com.alrivik.constantes.Constantes;
import com.alrivik.tools.HttpPostAux;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registers and unregisters the device on the app's push server.
 */
public final class ServerUtilities {

	static void register(Context context, String devId, String email, String regId) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("regId", regId));
		params.add(new BasicNameValuePair("devId", devId));
		params.add(new BasicNameValuePair("email", email));
		new HttpPostAux().getserverdata(params, CommonUtilities.SERVER_URL);
	}

	static void unregister(Context context, String regId) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("regId", regId));
		// Only the registration id is sent here, and the address is built from Constantes.URL_PUSH
		// rather than taken from CommonUtilities.
		new HttpPostAux().getserverdata(params, Constantes.URL_PUSH + "unregister.php");
	}
}
