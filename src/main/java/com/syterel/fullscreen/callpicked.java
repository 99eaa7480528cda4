/*
 * Full-screen call screen that shows a number, a name and a picture taken from static fields on
 * Background, styles them from the "prefs" SharedPreferences, and offers an end-call button and a
 * contact-picker button. The picture comes from the file at Background.picturePath when that is
 * set, and otherwise from the drawable named in the "ID" preference. Text colour, typeface and
 * end-call button art are chosen from the "color", "style" and "BUTTON" keys; a value that matches
 * no case leaves the layout's defaults. A receiver registered in onCreate for the "closing" action
 * finishes the screen, and onDestroy unregisters it.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class callpicked extends Activity {

	/**
	 * Captured by the anonymous listeners, where this would refer to the listener rather than the
	 * activity.
	 */
	Context context=this;
	boolean x=false;
	/**
	 * Kept in a field because onDestroy must unregister the same instance that onCreate
	 * registered; unregistering a receiver that was never registered throws
	 * IllegalArgumentException.
	 */
	BroadcastReceiver the_receiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.c_picked);
		
		final ImageView contactImage = (ImageView) findViewById(R.id.image2);
		

		// All three values are read once here, so later changes to the Background fields are not
		// shown while this screen is open.
		String photoPath = Background.picturePath;
		String number=Background.number;
		String name=Background.name;
		
		final String prefsName="prefs";
		final SharedPreferences pref = getSharedPreferences(prefsName, MODE_PRIVATE);
		
		the_receiver  = new FirstReceiver();
        IntentFilter filter1 = new IntentFilter("closing");
        registerReceiver (the_receiver, filter1);
		
		TextView name1=(TextView)findViewById(R.id.textView1);
		TextView number1=(TextView)findViewById(R.id.textView2);
		if(photoPath!=null){
			Bitmap bitmap=BitmapFactory.decodeFile(photoPath);
			contactImage.setImageBitmap(bitmap);
			// With no name only the number is set, and the name view keeps whatever text the
			// layout gives it.
			if(name==null){
			number1.setText(number);
			}else{
				name1.setText(name);
				number1.setText(number);
			}
		}else{
			String resName1 = pref.getString("ID", null);
			if(resName1!=null){
				// With no default type or package, getIdentifier needs a qualified name such as
				// "drawable/bg", and it returns 0 when nothing matches.
				int j = getResources().getIdentifier(resName1, null, getPackageName());
				Drawable res = getResources().getDrawable(j);
				contactImage.setBackgroundDrawable(res);
			}
			if(name==null){
				
					number1.setText(number);
			}else{
				name1.setText(name);
				number1.setText(number);
			}
		}
		
		
		String font=pref.getString("style", null);
		String color=pref.getString("color", null);
		String bu=pref.getString("BUTTON", null);
		// The comparison ignores case, so "Red" and "RED" both apply; "blue" is drawn with
		// Color.CYAN, not Color.BLUE.
		if("red".equalsIgnoreCase(color)){
			name1.setTextColor(Color.RED);
			number1.setTextColor(Color.RED);
		}
		else if("green".equalsIgnoreCase(color)){
			name1.setTextColor(Color.GREEN);
			number1.setTextColor(Color.GREEN);
		}
		else if("blue".equalsIgnoreCase(color)){
			name1.setTextColor(Color.CYAN);
			number1.setTextColor(Color.CYAN);
		}
		else if("white".equalsIgnoreCase(color)){
			name1.setTextColor(Color.WHITE);
			number1.setTextColor(Color.WHITE);
		}
		else if("yellow".equalsIgnoreCase(color)){
			name1.setTextColor(Color.YELLOW);
			number1.setTextColor(Color.YELLOW);
		}
		
		// The values "1" to "4" select one of four typefaces bundled in assets, each loaded from
		// its asset file every time this screen is created.
		if("1".equalsIgnoreCase(font)){
			Typeface face=Typeface.createFromAsset(getAssets(), "truelove.TTF");
			name1.setTypeface(face);
			number1.setTypeface(face);
		}else if("2".equalsIgnoreCase(font)){
			Typeface face=Typeface.createFromAsset(getAssets(), "bonebastic.ttf");
			name1.setTypeface(face);
			number1.setTypeface(face);
		}else if("3".equalsIgnoreCase(font)){
			Typeface face=Typeface.createFromAsset(getAssets(), "lighthead.TTF");
			name1.setTypeface(face);
			number1.setTypeface(face);
		}else if("4".equalsIgnoreCase(font)){
			Typeface face=Typeface.createFromAsset(getAssets(), "novabold.TTF");
			name1.setTypeface(face);
			number1.setTypeface(face);
		}
			
		ImageButton endcall=(ImageButton)findViewById(R.id.imageButton2);
		// Each accepted BUTTON value picks the end-call art with the same number; for example
		// "drawable/bg21" gives "drawable/btn2endcall".
		if("drawable/bg1".equalsIgnoreCase(bu)){
			int h = getResources().getIdentifier("drawable/btn1endcall", null, getPackageName());
			Drawable re = getResources().getDrawable(h);
			endcall.setBackgroundDrawable(re);
		}else if("drawable/bg21".equalsIgnoreCase(bu)){
			int h = getResources().getIdentifier("drawable/btn2endcall", null, getPackageName());
			Drawable re = getResources().getDrawable(h);
			endcall.setBackgroundDrawable(re);
		}else if("drawable/bg31".equalsIgnoreCase(bu)){
			int h = getResources().getIdentifier("drawable/btn3endcall", null, getPackageName());
			Drawable re = getResources().getDrawable(h);
			endcall.setBackgroundDrawable(re);
		}else if("drawable/bg41".equalsIgnoreCase(bu)){
			int h = getResources().getIdentifier("drawable/btn4endcall", null, getPackageName());
			Drawable re = getResources().getDrawable(h);
			endcall.setBackgroundDrawable(re);
		}
		endcall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ends the call through TelephonyManager's hidden getITelephony() and then
				// endCall() on the object it returns. Both methods are reached by reflection with
				// setAccessible(true) because neither is public API. Where either can't be had,
				// a toast tells so and the screen stays.
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				Class<?> c = null;
				try {
					// Class.forName on the runtime class name yields the concrete TelephonyManager
					// class, and getDeclaredMethod searches only the methods declared on that
					// class, not inherited ones.
					c = Class.forName(tm.getClass().getName());
					
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				Method m = null;
				try {
					m = c.getDeclaredMethod("getITelephony");
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
					Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
					return;
				}
				m.setAccessible(true);
				Object telephonyService = null;
				try {
					telephonyService = m.invoke(tm); // Get the internal ITelephony object
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					e.printStackTrace();
				} 
				if (telephonyService == null) {
					Toast.makeText(context, "No telephony service", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					// c is reused for the concrete class of the returned service object, so
					// endCall is looked up on that class and not on TelephonyManager.
					c = Class.forName(telephonyService.getClass().getName());
					} catch (ClassNotFoundException e) {
					e.printStackTrace();
					}
				try {
					m = c.getDeclaredMethod("endCall");
					} catch (NoSuchMethodException e) {
					e.printStackTrace();
					Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
					return;
					}
					m.setAccessible(true);
					try {
					m.invoke(telephonyService);
					} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					// A failed endCall only raises a toast, and the delayed state check below
					// still runs.
					Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
					}
					// Waits one second, without holding up the click thread, so the call state can
					// change. The activity then finishes only if IncomingCallReceiver.state reads
					// "IDLE"; otherwise the screen stays up.
					v.postDelayed(new Runnable() {
						public void run() {
						if(TelephonyManager.EXTRA_STATE_IDLE.equals(IncomingCallReceiver.state)){
							finish();
						}
						}
					}, 1000);
						
	}
	
}
);
		// Opens the system picker over contacts' phone numbers; no result is requested, so the
		// pick is not read back here.
		ImageButton c=(ImageButton)findViewById(R.id.imag2);
		c.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				Intent callPickIntent = new Intent(Intent.ACTION_PICK, Phone.CONTENT_URI);
		        startActivity(callPickIntent);
				
				
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; without this call the receiver would outlive
		// the activity.
		unregisterReceiver(the_receiver);
		super.onDestroy();
	}

	/**
	 * An inner, non-static class, so finish() acts on the enclosing callpicked instance; any
	 * "closing" broadcast that arrives while it is registered closes the screen.
	 */
	class FirstReceiver extends BroadcastReceiver

	{

	@Override

	public void onReceive(Context context, Intent intent) 

	{

	Log.e("FirstReceiver", "FirstReceiver");

		finish();
	

	}

	}
	

}
