/*
 * Tracks phone-state broadcasts to show the app's own screens around a call. On ringing it stores
 * the caller number and marks a pending call in FLAG. If the "inc" preference is "allowed", it
 * starts the Background activity one second later through a Handler. Going off-hook clears FLAG.
 * On idle it first broadcasts "closing" and waits a second. Then, if FLAG is still set and "miss"
 * is "allowed", it opens Missed.
 */
package com.syterel.fullscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

public class IncomingCallReceiver extends BroadcastReceiver
{
	/**
	 * Delays launching the ringing screen; the posted Runnable reads context and phonenumber when
	 * it runs, a second later.
	 */
	Handler callActionHandler = new Handler();
	Context context;
	/**
	 * Static, so its value is shared by every instance of this receiver in the process. 10 means a
	 * ringing call not yet answered.
	 */
	static int FLAG = 0; 
	static String state;
	String phonenumber;
	String phonenumber1;

	SharedPreferences pref;

	Runnable runRingingActivity = new Runnable() {
		@Override
		public void run() {

			Intent intentPhoneCall = new Intent(context, Background.class);
			intentPhoneCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentPhoneCall.putExtra("number", phonenumber);
			context.startActivity(intentPhoneCall);
		}			 
	};

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Bundle bundle = intent.getExtras();

		this.context=context;

		phonenumber = null;
		String prefsName = "prefs";
		pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

		if (null == bundle)
			return;



		state = bundle.getString(TelephonyManager.EXTRA_STATE);

		Log.d("State: ", state);


		if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {


			phonenumber = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

			String inc = pref.getString("inc", null);
			// Set even when the ringing screen is disabled, so an unanswered call can still show
			// the missed-call screen.
			FLAG = 10;
			if ("allowed".equalsIgnoreCase(inc)) {

				callActionHandler.postDelayed(runRingingActivity, 1000);   

			}   

		}

		if(state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK))
		{
			FLAG = 0;
		}	

		// The order matters: "closing" goes out first, and only after that does FLAG decide
		// whether the missed-call screen appears.
		if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
			Intent closing1 = new Intent();
			closing1.setAction("closing");
			context.sendBroadcast(closing1);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			if (FLAG == 10) {    

				String miss = pref.getString("miss", null);
				if ("allowed".equalsIgnoreCase(miss)) {

					Intent intentPhoneCall = new Intent(this.context, Missed.class);
					intentPhoneCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.context.startActivity(intentPhoneCall);

				}
			}
			// Cleared on every idle state, so one missed call opens Missed at most once.
			FLAG = 0;
		}

					
	}
	@Override
	public IBinder peekService(Context myContext, Intent service) {
		return super.peekService(myContext, service);
	}

}
