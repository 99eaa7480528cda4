/*
 * Previews the in-call screen shown after accepting. The background comes from the "ID" preference
 * and the end-call image from the "BUTTON" preference, with the same value-to-drawable mapping as
 * Outgoing. The end-call view closes the preview; the other button opens the phone-contact picker.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class Previewpicked extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_picked);
		
		String prefsName="prefs";
		SharedPreferences pref=getSharedPreferences(prefsName, MODE_PRIVATE);

		ImageView imageView=(ImageView)findViewById(R.id.image2);
		// Cast to ImageView although its id names a button; ImageButton extends ImageView, so the
		// cast holds for either widget.
		ImageView imageView1=(ImageView)findViewById(R.id.imageButton2);

		String imageFileName = pref.getString("ID", null);
		if(imageFileName !=null){
		int resId = getResources().getIdentifier(imageFileName, null, getPackageName());
		Drawable image=getResources().getDrawable(resId);
		imageView.setBackgroundDrawable(image);
		}
		String but=pref.getString("BUTTON",null);
		// "drawable/bg1" gives "drawable/btn1endcall", and likewise for bg21, bg31 and bg41. Any
		// other value, or null, keeps the layout's image.
		if("drawable/bg1".equalsIgnoreCase(but)){
			imageFileName = "drawable/btn1endcall";
			int resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image1=getResources().getDrawable(resId1);
			imageView1.setBackgroundDrawable(image1);
			}
		else if ("drawable/bg21".equalsIgnoreCase(but)){
			imageFileName = "drawable/btn2endcall";
			int resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image1=getResources().getDrawable(resId1);
			imageView1.setBackgroundDrawable(image1);
		}
		else if ("drawable/bg31".equalsIgnoreCase(but)){
			imageFileName = "drawable/btn3endcall";
			int resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image1=getResources().getDrawable(resId1);
			imageView1.setBackgroundDrawable(image1);
		}
		else if ("drawable/bg41".equalsIgnoreCase(but)){
			imageFileName = "drawable/btn4endcall";
			int resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image1=getResources().getDrawable(resId1);
			imageView1.setBackgroundDrawable(image1);
		}
		imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Finishing returns to the Preview screen that started this one.
				finish();
			}
		});
		ImageButton b4=(ImageButton)findViewById(R.id.imag2);
		b4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Open the phone contacts picker
				Intent intent=new Intent(Intent.ACTION_PICK,
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
				// Started without asking for a result, so the picked contact is not returned to
				// this screen.
				startActivity(intent);
			}
		});
		
	}
	
}
