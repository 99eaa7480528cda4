/*
 * Shows a screen whose image view receives a random server image through ForRead, and on
 * my_magic_over opens the store page for the shown name before loading another random image into
 * the same view.
 */
package com.example.myfirstphp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Random;

public class MainActivity extends Activity {

	 ImageView  iv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.fragment_main);
      // Buttons
      Button btnCreateProduct = (Button) findViewById(R.id.button1);
      Button btnloadproduct = (Button) findViewById(R.id.button2);
      iv = (ImageView) findViewById(R.id.my_magic);
      //call database to get Name of files list array
      ForRead stuff = new ForRead(iv,getApplicationContext());
      // Runs asynchronously; until its onPostExecute fills Container.mylist, my_magic_over has no
      // valid name to use.
      stuff.execute();
	  // button click event
	  btnCreateProduct.setOnClickListener(new View.OnClickListener() {

		  @Override
		  public void onClick(View view) {
			  }
		  });

	  // button click event
	  btnloadproduct.setOnClickListener(new View.OnClickListener() {

		  @Override
		  public void onClick(View view) {
			  }
		  });

      }
 
    
    public void my_magic_over(View v){
    	// The store id is the current name with ".png" removed, so "foo.png" opens url_for_store +
    	// "foo"; mylist.get throws if the list is still empty.
    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Container.url_for_store+Container.mylist.get(Container.random).replace(".png", ""))));
    	//get new image 
	   	 int count   = Container.mylist.size();    	        
         int minemo = 0, maxemo= 0; 
         Random r = new Random();
         // With both bounds 0 this is nextInt(count), so 5 names give an index from 0 to 4; count
         // 0 makes nextInt throw.
         Container.random = r.nextInt(count-minemo+maxemo) + minemo;               
		 // load a new random image from the server
		   new DownloadImageTask(iv,getApplicationContext()).execute(Container.url_for_server+Container.mylist.get(Container.random));
		     
    	}
    
    
}
