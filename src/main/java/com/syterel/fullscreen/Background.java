package com.syterel.fullscreen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.File;

/**
 * Full-screen screen for an incoming call: the caller's picture, name and number, styled from
 * "prefs", with accept and decline buttons. What it shows stays in picturePath, number and name
 * for callpicked.
 */
public class Background extends Activity {

	/** Picture path of the caller's contact, or null when there is none. */
	static String picturePath;
	/** The number as given in the "number" extra. */
	static String number;
	/** The caller's contact name, or null when the number is not among the contacts. */
	static String name;
	Context context = this;
	BroadcastReceiver closing = new FirstReceiver();

	static final String[] COLORS = {"red", "green", "blue", "white", "yellow"};
	// "blue" is drawn as cyan, as on the other call screens.
	static final int[] COLOR_VALUES = {Color.RED, Color.GREEN, Color.CYAN, Color.WHITE, Color.YELLOW};
	// "style" "1" to "4" picks one of these fonts.
	static final String[] FONTS = {"truelove.TTF", "bonebastic.ttf", "lighthead.TTF", "novabold.TTF"};
	// "BUTTON" picks the image set: bg1 gives btn1, bg21 btn2, bg31 btn3, bg41 btn4.
	static final String[] BUTTONS = {"drawable/bg1", "drawable/bg21", "drawable/bg31", "drawable/bg41"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		number = getIntent().getStringExtra("number");
		picturePath = null;
		name = null;
		String national = nationalNumber(number);
		String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.picFolder/";
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, null, null, null, Phone.DISPLAY_NAME);
		// k is the row's position in display-name order, which names the contact's picture file.
		// The first contact whose number reduces to the caller's wins.
		for (int k = 0; cursor.moveToNext(); k++) {
			if (nationalNumber(cursor.getString(cursor.getColumnIndex(Phone.NUMBER))).equalsIgnoreCase(national)) {
				name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
				File picture = new File(folderPath + k + ".jpg");
				if (picture.exists()) {
					picturePath = picture.getPath();
				}
				break;
			}
		}
		cursor.close();

		registerReceiver(closing, new IntentFilter("closing"));

		SharedPreferences pref = getSharedPreferences("prefs", MODE_PRIVATE);
		ImageView contactImage = (ImageView) findViewById(R.id.image2);
		TextView name1 = (TextView) findViewById(R.id.textView1);
		TextView number1 = (TextView) findViewById(R.id.textView2);
		String background = pref.getString("ID", null);
		if (picturePath != null) {
			contactImage.setImageBitmap(BitmapFactory.decodeFile(picturePath));
		} else if (background != null) {
			contactImage.setBackgroundDrawable(drawable(background));
		}
		if (name != null) {
			name1.setText(name);
		}
		number1.setText(number);

		String color = pref.getString("color", null);
		String font = pref.getString("style", null);
		String but = pref.getString("BUTTON", null);
		for (int i = 0; i < COLORS.length; i++) {
			if (COLORS[i].equalsIgnoreCase(color)) {
				name1.setTextColor(COLOR_VALUES[i]);
				number1.setTextColor(COLOR_VALUES[i]);
			}
		}
		for (int i = 0; i < FONTS.length; i++) {
			if (String.valueOf(i + 1).equalsIgnoreCase(font)) {
				Typeface face = Typeface.createFromAsset(getAssets(), FONTS[i]);
				name1.setTypeface(face);
				number1.setTypeface(face);
			}
		}

		ImageButton accept = (ImageButton) findViewById(R.id.imag1);
		ImageButton decline = (ImageButton) findViewById(R.id.imageButton2);
		for (int i = 0; i < BUTTONS.length; i++) {
			if (BUTTONS[i].equalsIgnoreCase(but)) {
				accept.setBackgroundDrawable(drawable("drawable/btn" + (i + 1) + "accept"));
				decline.setBackgroundDrawable(drawable("drawable/btn" + (i + 1) + "decline"));
			}
		}
		accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TelecomManager) getSystemService(Context.TELECOM_SERVICE)).acceptRingingCall();
				startActivity(new Intent(context, callpicked.class));
				finish();
			}
		});
		decline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TelecomManager) getSystemService(Context.TELECOM_SERVICE)).endCall();
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(closing);
		super.onDestroy();
	}

	/** A resource named like "drawable/bg2", looked up in this package. */
	Drawable drawable(String resourceName) {
		return getResources().getDrawable(getResources().getIdentifier(resourceName, null, getPackageName()));
	}

	/**
	 * The national number under default region "CH": "+41 44 668 18 00" and "044 668 18 00" both
	 * give "446681800". A number that does not parse stays as it is.
	 */
	static String nationalNumber(String number) {
		try {
			return Long.toString(PhoneNumberUtil.getInstance().parse(number, "CH").getNationalNumber());
		} catch (NumberParseException e) {
			return number;
		}
	}

	// Closes this screen when the "closing" broadcast arrives
	class FirstReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}
}
