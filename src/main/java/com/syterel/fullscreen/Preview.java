/*
 * Previews the incoming-call screen styled by the "prefs" shared preferences. The "ID" key sets
 * the background, and the "BUTTON" key picks matching accept and decline images. Accept opens
 * Previewpicked and decline closes the preview.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class Preview extends  Activity{
	Context context=this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new1);
		
		String prefsName="prefs";
		SharedPreferences pref=getSharedPreferences(prefsName, MODE_PRIVATE);
		
		ImageButton b1=(ImageButton)findViewById(R.id.imageButton1);
		ImageButton b2=(ImageButton)findViewById(R.id.imageButton2);
		ImageView imageView=(ImageView)findViewById(R.id.imageView1);
		// Null when no background was chosen; the layout's background then stays.
		String imageFileName = pref.getString("ID", null);
		if(imageFileName !=null){
		// The stored value must be a type/name resource name within this app's package for
		// getIdentifier to resolve it.
		int resId = getResources().getIdentifier(imageFileName, null, getPackageName());
		Drawable image=getResources().getDrawable(resId);
		imageView.setBackgroundDrawable(image);
		}
		String but=pref.getString("BUTTON",null);
		// Each BUTTON value maps to a pair of drawables: "drawable/bg21" gives
		// "drawable/btn2accept" and "drawable/btn2decline". Any other value, or null, leaves both
		// buttons as the layout draws them.
		if("drawable/bg1".equalsIgnoreCase(but)){
			imageFileName = "drawable/btn1accept";
			int resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image1=getResources().getDrawable(resId1);
			b1.setBackgroundDrawable(image1);
			imageFileName = "drawable/btn1decline";
			resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			image1=getResources().getDrawable(resId1);
			b2.setBackgroundDrawable(image1);
			}
		else if ("drawable/bg21".equalsIgnoreCase(but)){
			imageFileName = "drawable/btn2accept";
			int resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image1=getResources().getDrawable(resId1);
			b1.setBackgroundDrawable(image1);
			imageFileName = "drawable/btn2decline";
			resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			image1=getResources().getDrawable(resId1);
			b2.setBackgroundDrawable(image1);
		}
		else if ("drawable/bg31".equalsIgnoreCase(but)){
			imageFileName = "drawable/btn3accept";
			int resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image1=getResources().getDrawable(resId1);
			b1.setBackgroundDrawable(image1);
			imageFileName = "drawable/btn3decline";
			resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			image1=getResources().getDrawable(resId1);
			b2.setBackgroundDrawable(image1);
		}
		else if ("drawable/bg41".equalsIgnoreCase(but)){
			imageFileName = "drawable/btn4accept";
			int resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			Drawable image1=getResources().getDrawable(resId1);
			b1.setBackgroundDrawable(image1);
			imageFileName = "drawable/btn4decline";
			resId1 = getResources().getIdentifier(imageFileName, null, getPackageName());
			image1=getResources().getDrawable(resId1);
			b2.setBackgroundDrawable(image1);
		}
		
		b1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the in-call preview and leaves this screen on the back stack, so closing
				// that one returns here.
				Intent intent=new Intent(context,Previewpicked.class);
				startActivity(intent);
			}
		});
		b2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

}
}
