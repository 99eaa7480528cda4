/*
 * Shows a full-screen card for the latest missed call. It takes the newest missed-type row from
 * the call log and reduces that number, and each phone-contact number, to a national number with
 * libphonenumber. It then walks the contacts, sorted by display name, until one matches. A match
 * gives the contact's name and, through initialize_pic_array1, a picture file chosen by that
 * contact's position in the same sorted list. Text colour, typeface and the fallback background
 * come from the "prefs" shared preferences.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Missed extends Activity {
	String phone_number1;
	/**
	 * Static, so onCreate resets it to null before searching; otherwise a picture found by an
	 * earlier screen could show for an unmatched number.
	 */
	static String picturePath = null;
	/**
	 * Raw number as read from the call log, before normalisation; static, so other classes in the
	 * process can read it.
	 */
	static String lastNumber;
	String filePath;
	String altFilePath;
	String extension;
	String folderPath;
	int pictureIndex;
	/**
	 * One entry per contact row, in the order of the name-sorted query; null where no picture file
	 * exists.
	 */
	String[] Path;
	static String contactName = null;
	Context context=this;
	
	// Maps each contact position to its picture file, if that file exists
	public void initialize_pic_array1(int l)
	{
		Path=new String[l];
		String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.picFolder/";
		String extension = ".jpg";
		// Index i maps to "<Pictures>/.picFolder/i.jpg". For example, the third contact (index 2)
		// gets ".../.picFolder/2.jpg" if that file exists. The mapping holds only while the
		// contact query keeps the same DISPLAY_NAME ordering.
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
		// Set before setContentView so the layout is laid out without the status bar.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.missed);
		
		String prefsName="prefs";
		SharedPreferences pref=getSharedPreferences(prefsName, MODE_PRIVATE);

		// Filtered to missed calls and sorted newest first, so the first row is the latest missed
		// call; with no such row, phone_number1 stays null.
		Cursor c = getContentResolver().query(Calls.CONTENT_URI, null,
				CallLog.Calls.TYPE + " = " + CallLog.Calls.MISSED_TYPE, null,
				Calls.DATE + " DESC");
		if(c.moveToFirst())
		{
			if(c.getInt(c.getColumnIndex(Calls.TYPE))==CallLog.Calls.MISSED_TYPE)
			{
				phone_number1=c.getString(c.getColumnIndex(Calls.NUMBER));
			}
		}
		c.close();
		String number=phone_number1;
		// The raw form is kept for display further down; only the local number is normalised.
		lastNumber=phone_number1;
		
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		try {
		    // Parsing with default region CH and keeping the national number drops the country
		    // code and trunk zero. For example, "+41 44 668 18 00" and "044 668 18 00" both become
		    // "446681800".
		    Phonenumber.PhoneNumber swissNumberProto = phoneUtil.parse(number, "CH");

		   long nationalNumber = swissNumberProto.getNationalNumber();
		   number = Long.toString(nationalNumber);
		} catch (NumberParseException e) {
		    System.err.println("NumberParseException was thrown: " + e.toString());
		}
		String normalizedNumber = number;

		picturePath=null;
		//Extracting all the contacts 
		int j = 0;
		// Querying Contacts of the device 
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		// The arrays and Path share this count, so j indexes all three for the same contact row.
		int l=cursor.getCount();
		String Display_name[] = new String[l];
		String contact_no[] = new String[l];
		initialize_pic_array1(l);
		String new_c="";
		String contactName=null;
		while (cursor.moveToNext()) {
			// Extracting the contact number 
			contact_no[j] = cursor
					.getString(cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			// Each contact number is normalised the same way as the missed number, so both sides
			// of the comparison use one form.
			try {
				Phonenumber.PhoneNumber swissNumberProto1 = phoneUtil.parse(contact_no[j], "CH");
				long z=swissNumberProto1.getNationalNumber();
				contact_no[j] = Long.toString(z);
			} catch (NumberParseException e) {
			    System.err.println("NumberParseException was thrown: " + e.toString());
			}
			Log.d("no. " + j,contact_no[j]);
			// Extracting the display name 
			Display_name[j] = cursor
					.getString(cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			// Comparison between last missed number and current contact no
		    
			if (normalizedNumber != null && normalizedNumber.equalsIgnoreCase(contact_no[j])) {
				picturePath=Path[j];				
				contactName=Display_name[j];
				
				break;
			}
			
			Log.d("Trimmed no.",new_c);
			Log.d("*******", contact_no[j]);
			j++;
	    }
		cursor.close();

		ImageView imageView=(ImageView)findViewById(R.id.imageView1);
		TextView textView=(TextView)findViewById(R.id.textVi1);
		TextView textVie=(TextView)findViewById(R.id.textVie1);
		TextView textVi=(TextView)findViewById(R.id.missed);
		TextView text_date_time=(TextView)findViewById(R.id.time);
		
		
		// Shows the time this screen opened, not the time stored with the call.
		SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date now  = new Date();
		String formatedDate=formater.format(now);
		text_date_time.setText(formatedDate);
		
		// Each preference is null when its key is absent. The literal-first equalsIgnoreCase calls
		// then match nothing, and the layout's colours and fonts stay.
		String label=pref.getString("style", null);
		String color=pref.getString("color",null);
		String but=pref.getString("BUTTON",null);
		if("red".equalsIgnoreCase(color))
		{
			textView.setTextColor(Color.RED);
			textVie.setTextColor(Color.RED);
			text_date_time.setTextColor(Color.RED);
			textVi.setTextColor(Color.RED);
		}
		else if("green".equalsIgnoreCase(color))
		{
			textView.setTextColor(Color.GREEN);
			textVie.setTextColor(Color.GREEN);
			text_date_time.setTextColor(Color.GREEN);
			textVi.setTextColor(Color.GREEN);
		}
		else if("blue".equalsIgnoreCase(color))
		{
			// "blue" is rendered as Color.CYAN.
			textView.setTextColor(Color.CYAN);
			textVie.setTextColor(Color.CYAN);
			text_date_time.setTextColor(Color.CYAN);
			textVi.setTextColor(Color.CYAN);
		}
		else if("white".equalsIgnoreCase(color))
		{
			textView.setTextColor(Color.WHITE);
			textVie.setTextColor(Color.WHITE);
			text_date_time.setTextColor(Color.WHITE);
			textVi.setTextColor(Color.WHITE);
		}
		else if("yellow".equalsIgnoreCase(color))
		{
			textView.setTextColor(Color.YELLOW);
			textVie.setTextColor(Color.YELLOW);
			text_date_time.setTextColor(Color.YELLOW);
			textVi.setTextColor(Color.YELLOW);
		}
		// Styles "1" to "4" each load a font from the app's assets; any other value keeps the
		// layout's typeface.
		if("1".equalsIgnoreCase(label)){
			Typeface tf = Typeface.createFromAsset(getAssets(), "truelove.TTF");
			textView.setTypeface(tf);
			textVie.setTypeface(tf);
			text_date_time.setTypeface(tf);
			textVi.setTypeface(tf);
			}
		else if ("2".equalsIgnoreCase(label)){
			Typeface tf = Typeface.createFromAsset(getAssets(), "bonebastic.ttf");
			textView.setTypeface(tf);
			textVie.setTypeface(tf);
			text_date_time.setTypeface(tf);
			textVi.setTypeface(tf);
		}
		else if ("3".equalsIgnoreCase(label)){
			Typeface tf = Typeface.createFromAsset(getAssets(), "lighthead.TTF");
			textView.setTypeface(tf);
			textVie.setTypeface(tf);
			text_date_time.setTypeface(tf);
			textVi.setTypeface(tf);
		}
		else if ("4".equalsIgnoreCase(label)){
		Typeface tf = Typeface.createFromAsset(getAssets(), "novabold.TTF");
		textView.setTypeface(tf);
		textVie.setTypeface(tf);
		text_date_time.setTypeface(tf);
		textVi.setTypeface(tf);
	}
	
		// A found picture file is decoded as the image; otherwise the "ID" preference supplies a
		// drawable resource as the background.
		if(picturePath !=null)
			{
				Bitmap bitmap;
				bitmap = BitmapFactory.decodeFile(picturePath);
				imageView.setImageBitmap(bitmap);
				
				if (contactName==null) {
					// The number line always shows the raw call-log number; the name line is only
					// filled when a contact matched.
					textVie.setText(phone_number1);
				}
				else
				{
					// Set name from phonebook if no. is contained by it
					textView.setText(contactName);
					textVie.setText(phone_number1);
				}
			}
		else
			{
				String imageFileName = pref.getString("ID", null);
				if(imageFileName !=null){
				// getIdentifier with no default type expects the stored value in type/name form,
				// resolved against this app's package.
				int resId = getResources().getIdentifier(imageFileName, null, getPackageName());
				Drawable image=getResources().getDrawable(resId);
				imageView.setBackgroundDrawable(image);
				}
				if (contactName==null) {
					textVie.setText(phone_number1);
				}
				else
				{
					// Set name from phonebook if no. is contained by it
					textView.setText(contactName);
					textVie.setText(phone_number1);
				}
			}
	
	}
}
