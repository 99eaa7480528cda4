package com.example.myfirstphp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the given URL in the background and shows it in the ImageView.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

	ImageView imageView;
	Context context;

	public DownloadImageTask(ImageView imageView, Context context) {
		this.imageView = imageView;
		this.context = context;
	}

	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("DownloadImageTask", "Could not load " + urls[0] + ": " + e);
			return null;
		}
	}

	protected void onPostExecute(Bitmap result) {
		// A failed download leaves the image that is already shown.
		if (result != null) {
			imageView.setImageBitmap(result);
		}
	}
}
