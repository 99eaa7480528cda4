/*
 * Shows a full-screen view of an incoming SMS whose sender number and text arrive as the "from"
 * and "sent" extras. The sender is reduced to a Swiss national number and compared with each phone
 * contact, read in display-name order. The contact's row position picks a picture file from the
 * same numbered folder MainActivity fills. It then shows that picture, or a saved drawable
 * fallback, with the sender's contact name, the text and the first inbox row's address. Saved
 * colour and font preferences style all three texts, and tapping the message text opens an SMS
 * reply.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Telephony;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.File;

public class I_sms extends Activity{

	/**
	 * Static, so it is reset to null near the top of every onCreate; otherwise a match from an
	 * earlier message would carry over.
	 */
	static String matchedPicturePath = null;

	String phoneDigits;
	String[] Path;
	String indexedPicPath;
	String indexedPicPathAlt;
	int picIndex;
	String jpgSuffix;
	Context context = this;


	/**
	 * Fills Path with n slots, where slot k holds Pictures/.picFolder/k.jpg if that file exists
	 * and null otherwise. Slot k lines up with row k of a contacts query sorted by display name,
	 * so n must be that query's count.
	 */
	public void initialize_pic_array1(int n) {

		Path = new String[n];
		String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.picFolder/";
		String jpgSuffix = ".jpg";

		for (picIndex = 0; picIndex < n; picIndex++) {
			indexedPicPath = folderPath  + picIndex + jpgSuffix;
			indexedPicPathAlt = folderPath  + "_" + picIndex + jpgSuffix;
			File f = new File(indexedPicPath);

			if(f.exists()) {
				Path[picIndex] = indexedPicPath;
			}

			else {
				Path[picIndex] = null;
			}

		}


	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.sms_inc);  
		Intent I=getIntent();

		String prefsName = "prefs";
		SharedPreferences pref = getSharedPreferences(prefsName, MODE_PRIVATE);

		// Opened before the contact lookup and kept open until the inbox address is shown further
		// down.
		Cursor cur = getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, null, null,null);

		String sms = "Columns";
		// Columns are read by position from the first inbox row, when the inbox has one yet.
		boolean inboxRow = cur.moveToFirst();
		if (inboxRow)
		sms += "From :" + cur.getString(2) + " : " + cur.getString(11)+"\n";

		final String phoneNumber = I.getStringExtra("from");                
		String msg = I.getStringExtra("sent");

		matchedPicturePath = null;
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, Phone.DISPLAY_NAME);

		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

		// Keeps the raw number when parsing fails, so later matching and the reply address still
		// have something to use.
		String nationalNumber = phoneNumber;

		// Numbers without a country code are read as Swiss, and getNationalNumber drops the
		// country code and leading zero: "+41 79 123 45 67" and "079 123 45 67" both become
		// 791234567.
		try {
			Phonenumber.PhoneNumber swissNumberProto = phoneUtil.parse(phoneNumber, "CH");
			long numericValue = swissNumberProto.getNationalNumber();
			nationalNumber = Long.toString(numericValue);
		} catch (NumberParseException e) {
			System.err.println("NumberParseException was thrown: " + e.toString());
		}

		// A final copy, because the reply click listener below reads it after onCreate has
		// returned.
		final String phoneDigits = nationalNumber;

		String[] contact_no;
		String[] name;

		int i = 0;
		int n = cursor.getCount();

		contact_no = new String[n];
		name = new String[n]; 

		String name1 = null;

		initialize_pic_array1(n);
		String new_c="";

		// i counts cursor rows, so Path[i] is the picture slot for the current contact.
		while (cursor.moveToNext()) {


			contact_no[i] = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));

			name[i] = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));





			// Each contact number gets the same Swiss normalisation as the sender, so both sides
			// compare as national digits.
			try {
				Phonenumber.PhoneNumber swissNumberProto = phoneUtil.parse(contact_no[i], "CH");
				long numericValue = swissNumberProto.getNationalNumber();
				contact_no[i] = Long.toString(numericValue);
			} catch (NumberParseException e) {
				System.err.println("NumberParseException was thrown: " + e.toString());
			}

			// A match means the contact's digits appear anywhere inside the sender's digits, not
			// only as an exact equal. The loop stops at the first such row, so the earliest
			// contact in name order wins.
			if (phoneDigits.contains(contact_no[i])) {
				matchedPicturePath = Path[i];
				name1 = name[i];
				break;
			}


			Log.d("Trimmed no.", new_c);

			i++;

		}
		cursor.close();

		ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
		// With no contact picture, falls back to the resource named by the "ID" preference.
		// Because getIdentifier gets a null type and the app package, the saved string must carry
		// its own type, such as drawable/name.
		if (matchedPicturePath != null) {
			Bitmap myBitmap = BitmapFactory.decodeFile(matchedPicturePath);
			imageView1.setImageBitmap(myBitmap);
		}

		else {
			String savedId = pref.getString("ID", null);
			if (savedId != null) {
				int imageId = getResources().getIdentifier(savedId, null, 
						          getPackageName());

				Drawable d = getResources().getDrawable(imageId);
				imageView1.setBackgroundDrawable(d);
			}
		}




		final TextView message = (TextView) findViewById(R.id.textView7);
		final TextView message2 = (TextView) findViewById(R.id.textView8);
		final TextView message3 = (TextView) findViewById(R.id.textView9);
		// The name field is only filled when a contact matched; otherwise it keeps its layout
		// text.
		if ( name1 != null)
		message.setText(name1);
		message2.setText(msg);
		// Only read when the inbox had a first row; column 2 is taken by position.
		if (inboxRow)
		message3.setText(cur.getString(2));
		cur.close();


		 String font = pref.getString("style", null);
		 String color = pref.getString("color", null);		

	     // Unknown or missing colour values leave the layout colours unchanged, and "blue" is
	     // drawn as cyan.
	     if ("red".equalsIgnoreCase(color)) {
			message.setTextColor(Color.RED);

			message3.setTextColor(Color.RED);

			message2.setTextColor(Color.RED);

		}
		else if ("green".equalsIgnoreCase(color)) {
			message.setTextColor(Color.GREEN);

			message3.setTextColor(Color.GREEN);

			message2.setTextColor(Color.GREEN);
		}
		else if ("blue".equalsIgnoreCase(color)) {

			message.setTextColor(Color.CYAN);

			message3.setTextColor(Color.CYAN);

			message2.setTextColor(Color.CYAN);
		}
		else if ("white".equalsIgnoreCase(color)) {

			message.setTextColor(Color.WHITE);

			message3.setTextColor(Color.WHITE);

			message2.setTextColor(Color.WHITE);
		}
		else if ("yellow".equalsIgnoreCase(color)) {

			message.setTextColor(Color.YELLOW);

			message3.setTextColor(Color.YELLOW);

			message2.setTextColor(Color.YELLOW);
		}
		

		// Font codes "1" to "4" pick bundled asset fonts; any other value keeps the default
		// typeface.
		if ("1".equalsIgnoreCase(font)) {
			           
						Typeface myfont = Typeface.createFromAsset(getAssets(), "truelove.TTF");
						message3.setTypeface(myfont);
						message2.setTypeface(myfont);
						message.setTypeface(myfont);
						
		  }
	     else if ("2".equalsIgnoreCase(font)) {
				
						Typeface myfont = Typeface.createFromAsset(getAssets(), "bonebastic.ttf");
						message3.setTypeface(myfont);
						message2.setTypeface(myfont);
						message.setTypeface(myfont);
						
		  }
	     else if ("3".equalsIgnoreCase(font)) {
				
						Typeface myfont = Typeface.createFromAsset(getAssets(), "lighthead.TTF");
						message3.setTypeface(myfont);
						message2.setTypeface(myfont);
						message.setTypeface(myfont);
						
			}
		 else if ("4".equalsIgnoreCase(font)) {
				
						Typeface myfont = Typeface.createFromAsset(getAssets(), "novabold.TTF");
						message3.setTypeface(myfont);
						message2.setTypeface(myfont);
						message.setTypeface(myfont);
						
			 }

	        
	     

		// Tapping the message opens the SMS composer addressed to the normalised sender digits and
		// closes this screen.
		message2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				String uri = "smsto:" + phoneDigits;
				Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
				smsIntent.putExtra("sms_body", "");
				smsIntent.putExtra("compose_mode",true);
				startActivity(smsIntent);
				finish();
			}
		});
	}
}
