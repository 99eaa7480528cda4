package com.syterel.fullscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Opens the I_sms screen for a received SMS, only when the "msg" preference is "allowed" in any
 * letter case.
 */
public class IncomingSmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences pref = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		if (!"allowed".equalsIgnoreCase(pref.getString("msg", null))) {
			return;
		}
		SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		// A long message arrives in several parts; I_sms shows them joined.
		StringBuilder body = new StringBuilder();
		for (SmsMessage part : parts) {
			body.append(part.getMessageBody());
		}
		Intent sms = new Intent(context, I_sms.class);
		sms.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sms.putExtra("from", parts[0].getOriginatingAddress());
		sms.putExtra("sent", body.toString());
		context.startActivity(sms);
	}
}
