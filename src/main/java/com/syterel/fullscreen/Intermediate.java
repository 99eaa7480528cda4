/*
 * Menu screen with image buttons that open the font and Setting activities, and a promoted image
 * that ForRead loads into my_magic. Tapping that image opens a store link built from the current
 * Container.mylist entry. It then picks another random entry and downloads its image into the same
 * view.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.myfirstphp.Container;
import com.example.myfirstphp.DownloadImageTask;
import com.example.myfirstphp.ForRead;

import java.util.Random;

public class Intermediate extends Activity {

	Context context = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intermediate);
		
		ImageView font1 = (ImageView) findViewById(R.id.font1);
		ImageView System = (ImageView) findViewById(R.id.System);
		ImageView my_magic = (ImageView) findViewById(R.id.my_magic);
		
		new ForRead(my_magic, getApplicationContext()).execute();
		
		font1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(context, font.class);
				startActivity(i);

			}
		});
		
		System.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(context, Setting.class);
				startActivity(i);

			}
		});
		
	}
	
	/**
	 * Uses Container.random as the index into Container.mylist. That index must be valid when this
	 * runs.
	 */
	public void my_magic_over(View view) {
		// The store link is the entry name minus ".png", so an entry "abc.png" opens url_for_store
		// followed by "abc".
		final String url = Container.url_for_store + Container.mylist.get(Container.random).replace(".png", "");
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		
		// The index is replaced only after the link opens, so the user lands on the item whose
		// image they tapped.
		Random r = new Random();
		
		// Picks from 0 to size minus one; an empty list makes nextInt throw
		// IllegalArgumentException.
		Container.random = r.nextInt(Container.mylist.size());
		
		new DownloadImageTask((ImageView) findViewById(R.id.my_magic), 
				getApplicationContext()).execute(Container.url_for_server + Container.mylist.get(Container.random));
	}

}
