package com.example.myfirstphp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the name list in the background, puts it in Container.mylist in place of an earlier
 * one, then shows one at random in the given ImageView.
 */
public class ForRead extends AsyncTask<String, String, String> {
	ConnectionDetector cd;
	Context context;
    // Creating JSON Parser object
    JSONParser jsonParser = new JSONParser();
    DownloadImageTask blinker;
    ImageView imgview;
    // products JSONArray
    JSONArray products = null;
    // Read in the background; onPostExecute moves them to Container.mylist on the main thread,
    // which reads that list.
    ArrayList<String> names = new ArrayList<String>();
    public ForRead(ImageView imgview, Context context){
    	this.imgview = imgview;
    	this.context = context;
    	
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * getting All products from url
     * */
    protected String doInBackground(String... args) {
    	
    	cd = new ConnectionDetector(context);
        // Without a connection nothing is requested and blinker stays null, so onPostExecute does
        // nothing.
        if (cd.isConnectingToInternet()){
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // getting JSON string from URL
        JSONObject json = jsonParser.makeHttpRequest(Container.url_all_products, "GET", params);
        String id = "";

        try {
            // Checking for SUCCESS TAG
            int success = json.getInt(TAG_SUCCESS);

            // blinker is created only when the server reports success, so onPostExecute skips the
            // image when success is not 1.
            if (success == 1) {
            	blinker = new DownloadImageTask(imgview,context);
                // products found
                // Getting Array of Products
                products = json.getJSONArray(TAG_PRODUCTS);

                // looping through All Products
                for (int i = 0; i < products.length(); i++) {
                    JSONObject c = products.getJSONObject(i);

                    // Storing each json item in variable
                    id = c.getString(TAG_NAME); 
                    Log.d("id:","-"+id);
                    //add name to the array list

                    names.add(id);
                    
                                      
                }
                
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return null;
        }
        return null;
        
    }
    /**
     * After the list is loaded, show a random image with a blinking animation
     * **/
    protected void onPostExecute(String file_url) {
    	cd = new ConnectionDetector(context);
        // Checked again here because doInBackground may have skipped the request, and an empty
        // list would make nextInt throw.
        if (cd.isConnectingToInternet() && blinker != null && !names.isEmpty()){
        	 Container.mylist.clear();
        	 Container.mylist.addAll(names);
        	 int count   = Container.mylist.size();    	        
             int minemo = 0, maxemo= 0; 

             Random r = new Random();
             // With minemo and maxemo both 0 this is nextInt(count): for 5 names, an index from 0
             // to 4.
             Container.random = r.nextInt(count-minemo+maxemo) + minemo; 
             blinker.execute(Container.url_for_server+Container.mylist.get(Container.random));               
             Animation fadeOut = new AlphaAnimation(1.0f, 0.6f);
             fadeOut.setInterpolator(new AccelerateInterpolator());
             fadeOut.setStartOffset(100);
             fadeOut.setDuration(300);
             fadeOut.setRepeatCount(Animation.INFINITE);
             imgview.setAnimation(fadeOut);
     	}

    }

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCTS = "products";
    private static final String TAG_NAME = "name";
    private static final String TAG_PID = "pid";

	
}
