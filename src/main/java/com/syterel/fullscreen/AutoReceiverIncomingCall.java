/*
 * On a broadcast carrying an outgoing phone number, it checks the "out" preference and, when that
 * is "allowed" in any case, starts the Outgoing activity one second later with the number as the
 * "phone" extra. The context and number are kept in fields so the delayed runnable can still read
 * them after onReceive returns.
 */
package com.syterel.fullscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class AutoReceiverIncomingCall extends BroadcastReceiver{
    String phoneNumber;
    Context callContext;
    SharedPreferences pref;

    Handler callActionHandler = new Handler();
    Runnable runOutgoingActivity = new Runnable() {
        @Override
        public void run() {
            Intent intentPhoneCall = new Intent(callContext, Outgoing.class);
            // A receiver's context is not an activity, so starting an activity from it needs a new
            // task.
            intentPhoneCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentPhoneCall.putExtra("phone",phoneNumber);
            callContext.startActivity(intentPhoneCall);
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        callContext = context;
        phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        Log.d(AutoReceiverIncomingCall.class.getSimpleName(), intent.toString()+", call to: "+phoneNumber);
        String prefsName = "prefs";
        pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String out = pref.getString("out",null);
        // Calling equalsIgnoreCase on the literal makes a missing (null) "out" value simply fail
        // the check.
        if ("allowed".equalsIgnoreCase(out)){
            callActionHandler.postDelayed(runOutgoingActivity, 1000);
           }
    }
    @Override
    public IBinder peekService(Context myContext, Intent service) {
        return super.peekService(myContext, service);
    }

}
