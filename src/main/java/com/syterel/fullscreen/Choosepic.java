/*
 * Lets the user pick one of four backgrounds (i1 to i4) and one of four button styles (i5 to i8),
 * storing the choice under "ID" or "BUTTON" in the "prefs" file and marking the chosen image with
 * its "o" drawable while the others show their plain variants. On start it reads both keys to
 * restore those marks, and it also starts ForRead so the my_magic view gets a random server image.
 * my_magic_over opens the store page for that image and swaps in another one, while the preview
 * button opens Preview.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.myfirstphp.Container;
import com.example.myfirstphp.DownloadImageTask;
import com.example.myfirstphp.ForRead;

import java.util.Random;

public class Choosepic extends Activity {
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.choose);
	  final ImageView i1= (ImageView) findViewById(R.id.imageVi1);
	  final ImageView i2= (ImageView) findViewById(R.id.imageVi2);
	  final ImageView i3= (ImageView) findViewById(R.id.imageVi3);
	  final ImageView i4= (ImageView) findViewById(R.id.imageVi4);
	  final ImageView i5= (ImageView) findViewById(R.id.imageVi11);
	  final ImageView i6= (ImageView) findViewById(R.id.imageVi22);
	  final ImageView i7= (ImageView) findViewById(R.id.imageVi33);
	  final ImageView i8= (ImageView) findViewById(R.id.imageVi44);
	  final ImageButton i9=(ImageButton)findViewById(R.id.preview);
	  // Getting a reference to SharedPreferences
	  
	  String prefsName = "prefs";
	  // This is the same "prefs" file that AutoReceiverIncomingCall reads for its "out" key.
	  final SharedPreferences pref = getSharedPreferences(prefsName, MODE_PRIVATE);
	  // All listeners share this one editor; each click calls commit, which writes synchronously
	  // before the images are redrawn.
	  final SharedPreferences.Editor edit=pref.edit();
	 
      final ImageView iv = (ImageView) findViewById(R.id.my_magic);
	  //Download all the icons from website
	  ForRead stuff = new ForRead(iv,getApplicationContext());
	  stuff.execute();
	  
	  //Fix BG
	  if("drawable/bg".equals(pref.getString("ID", null))){
		  i1.setImageResource(R.drawable.bgo);
		  i2.setImageResource(R.drawable.bg2i);
		  i3.setImageResource(R.drawable.bg3i);
		  i4.setImageResource(R.drawable.bg4i);
	  } else if("drawable/bg2".equals(pref.getString("ID", null))){
		  i1.setImageResource(R.drawable.bgi);
		  i2.setImageResource(R.drawable.bg2o);
		  i3.setImageResource(R.drawable.bg3i);
		  i4.setImageResource(R.drawable.bg4i);
	  } else if("drawable/bg3".equals(pref.getString("ID", null))){
		  i1.setImageResource(R.drawable.bgi);
		  i2.setImageResource(R.drawable.bg2i);
		  i3.setImageResource(R.drawable.bg3o);
		  i4.setImageResource(R.drawable.bg4i);
	  } else if("drawable/bg4".equals(pref.getString("ID", null))){
		  i1.setImageResource(R.drawable.bgi);
		  i2.setImageResource(R.drawable.bg2i);
		  i3.setImageResource(R.drawable.bg3i);
		  i4.setImageResource(R.drawable.bg4o);
	  }
	  //fix button
	  if("drawable/bg1".equals(pref.getString("BUTTON", null))){
		  i5.setImageResource(R.drawable.btn1o);
		  i6.setImageResource(R.drawable.btn2);
		  i7.setImageResource(R.drawable.btn3);
		  i8.setImageResource(R.drawable.btn4);
	  } else if("drawable/bg21".equals(pref.getString("BUTTON", null))){
		  i5.setImageResource(R.drawable.btn1);
		  i6.setImageResource(R.drawable.btn2o);
		  i7.setImageResource(R.drawable.btn3);
		  i8.setImageResource(R.drawable.btn4);
	  } else if("drawable/bg31".equals(pref.getString("BUTTON", null))){
		  i5.setImageResource(R.drawable.btn1);
		  i6.setImageResource(R.drawable.btn2);
		  i7.setImageResource(R.drawable.btn3o);
		  i8.setImageResource(R.drawable.btn4);
	  } else if("drawable/bg41".equals(pref.getString("BUTTON", null))){
		  i5.setImageResource(R.drawable.btn1);
		  i6.setImageResource(R.drawable.btn2);
		  i7.setImageResource(R.drawable.btn3);
		  i8.setImageResource(R.drawable.btn4o);
	  }     
      
 


	  //set th onclick listener to Button 1 bg
	  i1.setOnClickListener(new View.OnClickListener() {
		  @Override
	  public void onClick(View v){
		//Fix BG
		  String uri= "drawable/bg";
		  // Each listener stores its value and then redraws exactly the set its matching restore
		  // branch above draws, so reopening the screen shows the same mark; the two blocks must
		  // be changed together.
		  edit.putString("ID",uri);
		  edit.commit();		  
		  i1.setImageResource(R.drawable.bgo);
		  i2.setImageResource(R.drawable.bg2i);
		  i3.setImageResource(R.drawable.bg3i);
		  i4.setImageResource(R.drawable.bg4i);
		  }
	  });
	  
	  //set th onclick listener to Button 2 bg
	  i2.setOnClickListener(new View.OnClickListener() {
		  @Override
	  public void onClick(View v){
		//Fix BG
		  String uri= "drawable/bg2";
		  edit.putString("ID",uri);
		  edit.commit();		  
		  i1.setImageResource(R.drawable.bgi);
		  i2.setImageResource(R.drawable.bg2o);
		  i3.setImageResource(R.drawable.bg3i);
		  i4.setImageResource(R.drawable.bg4i);
		  }
	  });
	  
	  //set th onclick listener to Button 3 bg
	  i3.setOnClickListener(new View.OnClickListener() {
		  @Override
	  public void onClick(View v){
		//Fix BG
		  String uri= "drawable/bg3";
		  edit.putString("ID",uri);
		  edit.commit();		  
		  i1.setImageResource(R.drawable.bgi);
		  i2.setImageResource(R.drawable.bg2i);
		  i3.setImageResource(R.drawable.bg3o);
		  i4.setImageResource(R.drawable.bg4i);
		  }
	  });
	  
	  //set th onclick listener to Button 4 bg
	  i4.setOnClickListener(new View.OnClickListener() {
		  @Override
	  public void onClick(View v){
		//Fix BG
		  String uri= "drawable/bg4";
		  edit.putString("ID",uri);
		  edit.commit();		  
		  i1.setImageResource(R.drawable.bgi);
		  i2.setImageResource(R.drawable.bg2i);
		  i3.setImageResource(R.drawable.bg3i);
		  i4.setImageResource(R.drawable.bg4o);
		  }
	  });
	  
	  //set th onclick listener to Button 1 bg
	  i5.setOnClickListener(new View.OnClickListener() {
		  @Override
	  public void onClick(View v){
		//Fix BG
		  String uri= "drawable/bg1";
		  // Button choices go under "BUTTON", separate from the background "ID" key, so the two
		  // choices are independent.
		  edit.putString("BUTTON",uri);
		  edit.commit();		  
		  i5.setImageResource(R.drawable.btn1o);
		  i6.setImageResource(R.drawable.btn2);
		  i7.setImageResource(R.drawable.btn3);
		  i8.setImageResource(R.drawable.btn4);
		  }
	  });
	  
	  //set th onclick listener to Button 2 bg
	  i6.setOnClickListener(new View.OnClickListener() {
		  @Override
	  public void onClick(View v){
		//Fix BG
		  String uri= "drawable/bg21";
		  edit.putString("BUTTON",uri);
		  edit.commit();		  
		  i5.setImageResource(R.drawable.btn1);
		  i6.setImageResource(R.drawable.btn2o);
		  i7.setImageResource(R.drawable.btn3);
		  i8.setImageResource(R.drawable.btn4);
		  }
	  });
	  
	  //set th onclick listener to Button 3 bg
	  i7.setOnClickListener(new View.OnClickListener() {
		  @Override
	  public void onClick(View v){
		//Fix BG
		  String uri= "drawable/bg31";
		  edit.putString("BUTTON",uri);
		  edit.commit();		  
		  i5.setImageResource(R.drawable.btn1);
		  i6.setImageResource(R.drawable.btn2);
		  i7.setImageResource(R.drawable.btn3o);
		  i8.setImageResource(R.drawable.btn4);
		  }
	  });
	  
	  //set th onclick listener to Button 4 bg
	  i8.setOnClickListener(new View.OnClickListener() {
		  @Override
	  public void onClick(View v){
		//Fix BG
		  String uri= "drawable/bg41";
		  edit.putString("BUTTON",uri);
		  edit.commit();		  
		  i5.setImageResource(R.drawable.btn1);
		  i6.setImageResource(R.drawable.btn2);
		  i7.setImageResource(R.drawable.btn3);
		  i8.setImageResource(R.drawable.btn4o);
		  }
	  });

	  // Opens the Preview activity from this screen.
	  i9.setOnClickListener(new View.OnClickListener() {
		  @Override
	  public void onClick(View v){
		  Intent i= new Intent(Choosepic.this, Preview.class);
		  startActivity(i); 
		  }
	  });
	  
}

      
   
    
    /**
     * Works like the MainActivity handler but looks up the view again on each call; it needs
     * ForRead to have filled Container.mylist, otherwise get and nextInt throw.
     */
    public void my_magic_over(View v){
    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Container.url_for_store+Container.mylist.get(Container.random).replace(".png", ""))));
    	  int count = Container.mylist.size();    	        
          int minemo = 0, maxemo = 0; 
    	  //random function
	      Random r = new Random();
	      // nextInt(count) + 0 picks an index from 0 to count - 1, and the value is stored in
	      // Container.random so the next call opens the store page for this newly shown image.
	      Container.random = r.nextInt(count - minemo + maxemo) + minemo; 
		  //The image View
	      ImageView iv = (ImageView) findViewById(R.id.my_magic);
		  // load a new random image from the server
		  new DownloadImageTask(iv,getApplicationContext()).execute(Container.url_for_server+Container.mylist.get(Container.random));
		     
    	}
}
