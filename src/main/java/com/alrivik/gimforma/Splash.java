/*
 * Launch screen that sets no layout of its own. In one onCreate it stores the device id and an
 * e-mail in static fields and asks GCM to register. It then starts Home and finishes, so Back
 * never returns here.
 */
package com.alrivik.gimforma;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.alrivik.gimforma.views.Home;
import com.google.android.gcm.GCMRegistrar;

/**
 * Launcher: keeps the device id and the first account's e-mail for the push registration, asks GCM
 * to register, opens Home and finishes.
 */
public class Splash extends Activity {

	public static String devId;
	public static String email;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		devId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Account[] accounts = AccountManager.get(this).getAccounts();
		// With no account on the device the e-mail becomes the empty string, never null, and only
		// the first account is ever used.
		email = accounts.length > 0 ? accounts[0].name : "";

		// GCMIntentService.onRegistered sends devId and email with the registration id.
		GCMRegistrar.register(this, CommonUtilities.SENDER_ID);

		startActivity(new Intent(this, Home.class));
		finish();
	}
}
