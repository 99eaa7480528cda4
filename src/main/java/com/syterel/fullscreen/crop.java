/*
 * Shows a picture in a SandboxView inside frame1 and saves what the frame displays as a contact's
 * photo. The intent supplies the image file ("path"), a slot number ("pos") and a contact id
 * ("ID"). Pressing image1 renders the frame to a bitmap scaled to the screen size and writes it,
 * plus a 72x72 thumbnail, under the public Pictures directory. It then calls update() to store the
 * bitmap as the contact's photo and returns to MainActivity.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class crop extends Activity {
	FrameLayout frame;
	Context context=this;
	Bitmap croppedBitmap;
	
	/**
	 * Static, so the value from the latest launch is shared by every instance and outlives the
	 * activity.
	 */
	static int position;
	int id;
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();             
        finish();
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cropping);
		
		String[] path=MainActivity.Path;
		
		// This id is shown in a toast and later selects which contact's photo rows update()
		// rewrites; 20000 is used when the extra is absent.
		id = getIntent().getIntExtra("ID", 20000);
		
		Toast.makeText(getApplicationContext(), ""+id, Toast.LENGTH_LONG).show();
	
		
		frame =(FrameLayout)findViewById(R.id.frame1);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        final int height = displaymetrics.heightPixels;
        final int width = displaymetrics.widthPixels;
		
		
        final Intent i=getIntent();
        String pathOfBmp= i.getStringExtra("path");
        
        position=i.getIntExtra("pos", 1000);   
     
        Bitmap magic    = BitmapFactory.decodeFile(pathOfBmp);
		View view  = new SandboxView(this, magic);
		frame.removeAllViews();
		frame.addView(view);
		frame.setVisibility(View.VISIBLE);
        
			ImageButton imageButton = (ImageButton) findViewById(R.id.image1);
			imageButton.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	
			    	View v1 = findViewById(R.id.frame1);
					Bitmap bitmap = loadBitmapFromView(v1);
					// The frame's pixels are stretched to the display's full width and height, so
					// the saved image has the screen's size whatever the frame's aspect ratio.
					bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			    	/** save in external storage */
			    	String fPath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/.picFolder/";
			    	File dir=new File(fPath);
			    	dir.mkdirs();
			    	// For pos 3 the files are .picFolder/3.jpg (full size) and .picFolder/_3.jpg
			    	// (thumbnail); an earlier file for the same slot is overwritten.
			    	String f=fPath+""+position+".jpg";
			    	String t=fPath+"_"+position+".jpg";
			    	FileOutputStream fOut = null;
					FileOutputStream t1 = null;
			    	File f1=new File(f);
					File t2=new File(t);
					
			    	try {
			    		f1.createNewFile();
			    		} catch (IOException e4) {
			    			
			    		}
			    				    	
			    	try {
			    		fOut = new FileOutputStream(f);
			    		} catch (FileNotFoundException e3) {
			    		e3.printStackTrace();
			    		// Nothing can be written, so the screen stays and tells why.
			    		Toast.makeText(context, e3.toString(), Toast.LENGTH_LONG).show();
			    		return;
			    			}
			    	
			    	try {
						t2.createNewFile();
					} catch (IOException e4) {
						
					}
			    	
			    	try {
			    		t1 = new FileOutputStream(t);
			    		} catch (FileNotFoundException e3) {
			    		e3.printStackTrace();
			    		Toast.makeText(context, e3.toString(), Toast.LENGTH_LONG).show();
			    		return;
			    			}
			    	
			    	// update() reads croppedBitmap, so it must be set before update() is called
			    	// below.
			    	croppedBitmap=bitmap;
			    	bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			    	Bitmap sBitmap = Bitmap.createScaledBitmap(bitmap, 72, 72, true);
			    	sBitmap.compress(Bitmap.CompressFormat.JPEG, 100, t1);
			    	try {
			    		fOut.close();
			    		t1.close();
			    	} catch (IOException e2) {
			    		e2.printStackTrace();
			    	}
			    
			    	// A new MainActivity is started, and this screen finishes so that pressing
			    	// back does not return to it.
			    	update();
			    	Intent intent =new Intent(context, MainActivity.class);
			    	startActivity(intent);
			    	finish();
			    	
			    }
			});
	}
	/**
	 * Draws the view as it now stands into a new RGB_565 bitmap, which has no alpha. The view must
	 * already be laid out, because createBitmap rejects a zero width or height.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		Bitmap b = Bitmap.createBitmap( v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		v.draw(c);
		return b;
	}
	/**
	 * Builds one update over the ContactsContract.Data rows whose contact id is id and whose MIME
	 * type is the photo kind, setting their PHOTO blob to croppedBitmap as a quality-100 JPEG. It
	 * changes only photo rows that already exist; with no match nothing changes. Errors in either
	 * step are printed and otherwise ignored.
	 */
	public void update(){
		
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
	
		try{
		    ByteArrayOutputStream stream = new ByteArrayOutputStream();
		    
		    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		    ContentProviderOperation.Builder b = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
		    b.withSelection(ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?", 
		    new String[]{String.valueOf(id), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE});
		    b.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray());
		    ops.add(b.build());
		    }catch (Exception e1){
		    e1.printStackTrace();
		    }

		try
		    {
		    getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
		    }catch (Exception e1)
		    {
		    e1.printStackTrace();

		    }
	
	}
	
}
