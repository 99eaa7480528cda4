/*
 * Shows four check boxes for the incoming, outgoing, missed and message switches and keeps them in
 * step with the "prefs" SharedPreferences file. On start each box takes its state from the keys
 * inc, out, miss and msg. Each click writes the box's new state back as "allowed" or "notallowed".
 * first_Activity seeds all four keys with "allowed" when they hold neither value, so they are
 * normally set by the time this screen opens.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

public class Setting extends Activity {
	CheckBox incCheck, outCheck, missCheck, msgCheck;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		incCheck=(CheckBox)findViewById(R.id.inc1);
		outCheck=(CheckBox)findViewById(R.id.out1);
		missCheck=(CheckBox)findViewById(R.id.miss1);
		msgCheck=(CheckBox)findViewById(R.id.msg1);
		
		final String prefsName="prefs";
		final SharedPreferences pref = getSharedPreferences(prefsName, MODE_PRIVATE);
		// One Editor serves all four listeners, and each commit() writes the pending key
		// synchronously, so the stored value matches the box as soon as the click returns.
		final SharedPreferences.Editor edit = pref.edit();
		
		final String inc = pref.getString("inc", null);
		final String out = pref.getString("out", null);
		final String miss = pref.getString("miss", null);
		final String msg = pref.getString("msg", null);
		// A null or unrecognised value matches neither branch, so the box keeps the checked state
		// given by the layout.
		if("allowed".equalsIgnoreCase(inc)){
			incCheck.setChecked(true);
		}else if("notallowed".equalsIgnoreCase(inc)){
			incCheck.setChecked(false);
		}
		if("allowed".equalsIgnoreCase(out)){
			outCheck.setChecked(true);
		}else if("notallowed".equalsIgnoreCase(out)){
			outCheck.setChecked(false);
		}
		if("allowed".equalsIgnoreCase(miss)){
			missCheck.setChecked(true);
		}else if("notallowed".equalsIgnoreCase(miss)){
			missCheck.setChecked(false);
		}
		if("allowed".equalsIgnoreCase(msg)){
			msgCheck.setChecked(true);
		}else if("notallowed".equalsIgnoreCase(msg)){
			msgCheck.setChecked(false);
		}
		incCheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// isChecked() already reflects the toggle when onClick runs, so the value stored
				// is the box's new state.
				if(incCheck.isChecked()){
					edit.putString("inc", "allowed");
					edit.commit();
				}else{
					edit.putString("inc", "notallowed");
					edit.commit();
				}
				
			}
		});
		outCheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(outCheck.isChecked()){
					edit.putString("out", "allowed");
					edit.commit();
				}else{
					edit.putString("out", "notallowed");
					edit.commit();
				}
				
			}
		});
		missCheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(missCheck.isChecked()){
					edit.putString("miss", "allowed");
					edit.commit();
				}else{
					edit.putString("miss", "notallowed");
					edit.commit();
				}
				
			}
		});
		msgCheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(msgCheck.isChecked()){
					edit.putString("msg", "allowed");
					edit.commit();
				}else{
					edit.putString("msg", "notallowed");
					edit.commit();
				}
				
			}
		});
	}

}
