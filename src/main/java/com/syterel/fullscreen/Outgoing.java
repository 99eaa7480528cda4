/*
 * Shows a full-screen card for an outgoing call whose number arrives in the "phone" intent extra.
 * The contact and picture lookup matches Missed: numbers are normalised with region CH and
 * contacts are scanned in name order. A receiver registered in onCreate finishes the screen on any
 * "closing" broadcast, and onDestroy unregisters it. The end-call button takes its drawable from
 * the "BUTTON" preference. When pressed, it reaches the hidden telephony service by reflection to
 * end the call, then closes the screen.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Outgoing extends Activity{
	
	String filePath;
	String altFilePath;
	String extension;
	String folderPath;
	int pictureIndex;
	/**
	 * Static here, so each onCreate overwrites the array for every instance.
	 */
	static String[] Path;
	static String picturePath=null;
	Context context=this;
	/**
	 * Held in a field so onDestroy unregisters the same instance that onCreate registered.
	 */
	BroadcastReceiver the_receiver;
	
	// Maps each contact position to its picture file, if that file exists
	public void initialize_pic_array1(int l)
	{
		Path=new String[l];
		String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.picFolder/";
		String extension = ".jpg";
		for(pictureIndex=0; pictureIndex< l; pictureIndex++){
			filePath = folderPath+pictureIndex+extension;
			altFilePath=(folderPath+"_"+pictureIndex+extension);
				File f=new File(filePath);
				if(f.exists())
					Path[pictureIndex]=filePath;
				else
					Path[pictureIndex]=null;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.o_going);
		Intent intent = getIntent();
		
		// Raw extra; the display lines below read it again from the intent, so the normalised form
		// is never shown.
		String number=intent.getStringExtra("phone");
		
		String prefsName="prefs";
		SharedPreferences pref=getSharedPreferences(prefsName, MODE_PRIVATE);
		
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		try {
		    // Reduced to the national number with default region CH, so "+41 44 668 18 00" becomes
		    // "446681800". On a parse failure, the raw text is kept.
		    Phonenumber.PhoneNumber swissNumberProto = phoneUtil.parse(number, "CH");

		   long nationalNumber = swissNumberProto.getNationalNumber();
		   number = Long.toString(nationalNumber);
		} catch (NumberParseException e) {
		    System.err.println("NumberParseException was thrown: " + e.toString());
		}
		String normalizedNumber = number;
		
		the_receiver = new FirstReceiver();
		
		// Any broadcast with the action "closing" reaches FirstReceiver, which finishes this
		// screen.
		IntentFilter filter = new IntentFilter("closing");
		
		this.registerReceiver(the_receiver, filter);		
		
		// Reset because the field is static and may still hold the previous call's picture.
		picturePath=null;
		//For Extracting all the contacts 
		int j = 0;
		// Querying Contacts of the device 
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		int l=cursor.getCount();
		String Display_name[] = new String[l];
		String contact_no[] = new String[l];
		// Path must be filled before the loop, because a match reads Path[j] for the same row
		// index.
		initialize_pic_array1(l);
		String new_c="";
		String name;
		name=null;
		while (cursor.moveToNext()) {
			// Extracting the contact number 
			contact_no[j] = cursor
					.getString(cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			Log.d("no. " + j,contact_no[j]);
			
			try {
				// Contact numbers get the same normalisation as the dialled number, so "044 668 18
				// 00" in the phonebook matches a dialled "+41446681800".
				Phonenumber.PhoneNumber swissNumberProto1 = phoneUtil.parse(contact_no[j], "CH");

				long nationalNumber = swissNumberProto1.getNationalNumber();
				contact_no[j] = Long.toString(nationalNumber);
			} catch (NumberParseException e) {
			    System.err.println("NumberParseException was thrown: " + e.toString());
			}
			
			// Extracting the display name 
			Display_name[j] = cursor
					.getString(cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			// Comparison between last called number and current contact no 
			
			
			if (normalizedNumber.equalsIgnoreCase(contact_no[j])) {
				picturePath=Path[j];				
				name=Display_name[j];
				
				break;
			}
			Log.d("Trimmed no.",new_c);
			Log.d("*******", contact_no[j]);
			j++;
	    
	    }
		cursor.close();
		
		
		
		ImageView imageView=(ImageView)findViewById(R.id.image5);
		TextView textView=(TextView)findViewById(R.id.textView1);
		TextView textVie=(TextView)findViewById(R.id.textVie1);
		
		// An absent key gives null, which none of the literal-first comparisons match, so the
		// layout's colours and typeface stay.
		String label=pref.getString("style", null);
		String color=pref.getString("color",null);
		String but=pref.getString("BUTTON",null);
		if("red".equalsIgnoreCase(color))
		{
			textView.setTextColor(Color.RED);
			textVie.setTextColor(Color.RED);
		}
		else if("green".equalsIgnoreCase(color))
		{
			textView.setTextColor(Color.GREEN);
			textVie.setTextColor(Color.GREEN);
		}
		else if("blue".equalsIgnoreCase(color))
		{
			// "blue" is rendered as Color.CYAN.
			textView.setTextColor(Color.CYAN);
			textVie.setTextColor(Color.CYAN);
		}
		else if("white".equalsIgnoreCase(color))
		{
			textView.setTextColor(Color.WHITE);
			textVie.setTextColor(Color.WHITE);
		}
		else if("yellow".equalsIgnoreCase(color))
		{
			textView.setTextColor(Color.YELLOW);
			textVie.setTextColor(Color.YELLOW);
		}
		if("1".equalsIgnoreCase(label)){
			Typeface tf = Typeface.createFromAsset(getAssets(), "truelove.TTF");
			textView.setTypeface(tf);
			textVie.setTypeface(tf);
			}
		else if ("2".equalsIgnoreCase(label)){
			Typeface tf = Typeface.createFromAsset(getAssets(), "bonebastic.ttf");
			textView.setTypeface(tf);
			textVie.setTypeface(tf);
		}
		else if ("3".equalsIgnoreCase(label)){
			Typeface tf = Typeface.createFromAsset(getAssets(), "lighthead.TTF");
			textView.setTypeface(tf);
			textVie.setTypeface(tf);
		}
		else if ("4".equalsIgnoreCase(label)){
		Typeface tf = Typeface.createFromAsset(getAssets(), "novabold.TTF");
		textView.setTypeface(tf);
		textVie.setTypeface(tf);
	}
		
		// A matched picture file is decoded into the image view; otherwise the "ID" preference
		// names a drawable background.
		if(picturePath !=null)
		{
			Bitmap bitmap;
			bitmap = BitmapFactory.decodeFile(picturePath);
			imageView.setImageBitmap(bitmap);
			if (name==null) {
				textVie.setText(intent.getStringExtra("phone"));
			}
			else
			{
				// Set name from phonebook if no. is contained by it
				textView.setText(name);
				textVie.setText(intent.getStringExtra("phone"));
			}
		}
		else
		{
			String imageFileName = pref.getString("ID", null);
			if(imageFileName !=null){
			// With no default type given, getIdentifier needs the stored value in type/name form
			// within this app's package.
			int resId = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image=getResources().getDrawable(resId);
			imageView.setBackgroundDrawable(image);
			}
			if (name==null) {
				textVie.setText(intent.getStringExtra("phone"));
			}
			else
			{
				// Set name from phonebook if no. is contained by it
				textView.setText(name);
				textVie.setText(intent.getStringExtra("phone"));
			}
		}
		ImageButton b2=(ImageButton)findViewById(R.id.imageButton5);
		
		// Each BUTTON value selects a matching end-call drawable: "drawable/bg21" gives
		// "drawable/btn2endcall". Any other value, or null, keeps the layout's button.
		if("drawable/bg1".equalsIgnoreCase(but)){
			String imageFileName = "drawable/btn1endcall";
			int resId = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image=getResources().getDrawable(resId);
			b2.setBackgroundDrawable(image);
			}
		else if ("drawable/bg21".equalsIgnoreCase(but)){
			String imageFileName = "drawable/btn2endcall";
			int resId = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image=getResources().getDrawable(resId);
			b2.setBackgroundDrawable(image);
		}
		else if ("drawable/bg31".equalsIgnoreCase(but)){
			String imageFileName = "drawable/btn3endcall";
			int resId = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image=getResources().getDrawable(resId);
			b2.setBackgroundDrawable(image);
		}
		else if ("drawable/bg41".equalsIgnoreCase(but)){
			String imageFileName = "drawable/btn4endcall";
			int resId = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image=getResources().getDrawable(resId);
			b2.setBackgroundDrawable(image);
		}
		
		b2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Ends the call through the hidden getITelephony method and then the endCall
				// method of the object it returns, both reached by reflection. If getITelephony is
				// not found or gives no service, or endCall is not found, the screen only closes.
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				// Starts from the runtime class of the TelephonyManager instance, whose declared
				// methods are searched next.
				Class c = null;
				try {
					//Java reflection to gain access to TelephonyManager's ITelephony getter
					c = Class.forName(tm.getClass().getName());

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				Method m = null;
				try {
					// getDeclaredMethod sees only methods declared on that exact class, not
					// inherited ones.
					m = c.getDeclaredMethod("getITelephony");
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
					if(m==null){finish();}
					else
					{
                        // Needed because the method is not public API; without it, invoke can
                        // throw IllegalAccessException.
                        m.setAccessible(true);
                        Object telephonyService = null;
						try {
							telephonyService = m.invoke(tm);
						} catch (IllegalAccessException | IllegalArgumentException
								| InvocationTargetException e) {
							e.printStackTrace();
						}
						// A failed invoke leaves telephonyService null, so the screen closes
						// without trying endCall.
						if(telephonyService==null){finish();return;}
						try {
							c = Class.forName(telephonyService.getClass().getName());
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						try {
							m = c.getDeclaredMethod("endCall");
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
							// Reset because m still holds getITelephony; without this, the null
							// check below would pass and the wrong method would be invoked.
							m = null;
						}
						if(m==null){
							finish();
							return;
						}
						else{
						m.setAccessible(true);
						}
                        
                                    //Ends call.
                        try {
							// A failure shows the exception text as a toast; the delayed close
							// below still runs.
							m.invoke(telephonyService);
						} catch (IllegalAccessException | IllegalArgumentException
								| InvocationTargetException e) {
							Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
						}
						
						// Closes the screen three seconds later, without holding up the click
						// thread, so that a toast shows first.
						arg0.postDelayed(new Runnable() {
							public void run() {
								finish();
							}
						}, 3000);
					}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; without it, the receiver would outlive the
		// activity.
		unregisterReceiver(the_receiver);
		super.onDestroy();
	}

	// Closes this screen when the "closing" broadcast arrives
	class FirstReceiver extends BroadcastReceiver {

	    @Override
	    public void onReceive(Context context, Intent intent) {
	                     // Runs on any "closing" broadcast, whoever sends it.
	                     Log.e("FirstReceiver", "FirstReceiver");
	                     finish();
	    }
	
	
	}
		
}
