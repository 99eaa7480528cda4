/*
 * Initialises the StartApp ad SDK, shows its splash and slider, and offers three images that open
 * other screens. Before any click it seeds the inc, out, miss and msg keys of "prefs" with
 * "allowed" whenever a key holds neither "allowed" nor "notallowed", including when it is missing.
 * The ad object is created in onCreate and is passed the activity's resume, pause and back events.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class first_Activity extends Activity {
	Context context=this;
	private StartAppAd startAppAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.first);
		StartAppAd.showSlider(this);
		startAppAd = new StartAppAd(this);
		ImageView pic, the, set;
		pic=(ImageView)findViewById(R.id.picset);
		the=(ImageView)findViewById(R.id.theme);
		set=(ImageView)findViewById(R.id.setting);
		final String prefsName="prefs";
		final SharedPreferences pref = getSharedPreferences(prefsName, MODE_PRIVATE);
		final SharedPreferences.Editor edit = pref.edit();
		final String inc = pref.getString("inc", null);
		final String out = pref.getString("out", null);
		final String miss = pref.getString("miss", null);
		final String msg = pref.getString("msg", null);  
		// For example, a missing key gives null, which fails both equalsIgnoreCase tests and so
		// becomes "allowed"; a stored "NotAllowed" passes the second test and is kept.
		if(!("allowed".equalsIgnoreCase(inc))&&(!("notallowed".equalsIgnoreCase(inc)))){
			edit.putString("inc", "allowed");
			edit.commit();
		}
		if(!("allowed".equalsIgnoreCase(out))&&(!("notallowed".equalsIgnoreCase(out)))){
			edit.putString("out", "allowed");
			edit.commit();
		}
		if(!("allowed".equalsIgnoreCase(miss))&&(!("notallowed".equalsIgnoreCase(miss)))){
			edit.putString("miss", "allowed");
			edit.commit();
		}
		if(!("allowed".equalsIgnoreCase(msg))&&(!("notallowed".equalsIgnoreCase(msg)))){
			edit.putString("msg", "allowed");
			edit.commit();
		}
		pic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent intent=new Intent(context, MainActivity.class);
			startActivity(intent);
				
			}
		});
		the.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the themes button shows an ad; the picture and settings buttons open their
				// screens directly.
				startAppAd.showAd();
				startAppAd.loadAd();
				Intent intent = new Intent(context, Choosepic.class);
				startActivity(intent);
				
			}
		});
		set.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Intermediate.class);
				startActivity(intent);
				
			}
		});
	}
	  @Override
		protected void onResume() {
			super.onResume();
			startAppAd.onResume();
			}
	    @Override
		public void onPause() {
		    super.onPause();
			startAppAd.onPause();
		}
	    @Override
		public void onBackPressed() {
			// The ad object sees the back press first; super.onBackPressed() then finishes the
			// activity.
			startAppAd.onBackPressed();
			super.onBackPressed();
		}

}
