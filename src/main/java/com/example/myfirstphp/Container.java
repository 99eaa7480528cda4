/*
 * Static state shared across the app: the script and store URL prefixes, and the name list plus
 * chosen index that ForRead fills and the my_magic_over handlers read.
 */
package com.example.myfirstphp;

import java.util.ArrayList;

public class Container {

	 //php read write files
	    public static String url_create_product = "http://www.scripthost.example/app_scripts/write_db.php";
	    public static String url_all_products = "http://www.scripthost.example/app_scripts/read_db.php";
	    public static String url_for_store = "http://play.google.com/store/apps/details?id=";
	   public static String url_for_server="http://www.scripthost.example/app_scripts/";
	   /**
	    * Index into mylist of the image now shown; it is only meaningful once mylist is non-empty.
	    */
	   public static int random=0;
	   public static ArrayList<String> mylist =new ArrayList<String>();

}
