/*
 * Lists the phone's contacts in display-name order, each with a picture file named by its row
 * position under Pictures/.picFolder. The arrays name, contact_no, Path and Path_ are static and
 * indexed by that row position. The static helpers below use them to rebuild rowItems. Tapping a
 * row offers a camera or gallery choice. The result then goes to the crop activity with the row
 * position and a matching contact id. The shared cursor stays open from onCreate until onDestroy
 * so item clicks can walk it again.
 */
package com.syterel.fullscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Unlike these static fields, the arrays actually filled below are name, contact_no, Path and
	 * Path_, all sized to contactCount.
	 */
	static String[] contactno;
	static int contactIndex;
	String[] member_names;
	View view;
	static String picturePath = null;
	static String picturePath1 = null;
	static int height;
	static int width;

	static String[] Path;
	static String picPath;
	static int picIndex;
	static String jpgSuffix;
	static String[] name;
	static String[] contact_no;
	static List<row_item> rowItems;
	static String picPathAlt;
	static String[] Path_;

	private static float sideIndexX;
	private static float sideIndexY;

	String[] dialogItems = {"Take Photo", "Gallery"};

	Bitmap thumbnail;
	Bitmap thumbnail1;
	String pictureDir;

	Cursor cursor;
	String d_name;

	TypedArray profile_pics;
	Canvas canvas;

	Uri mContactUri;

	int mIdColumn;
	int mLookupKeyColumn;

	String contactName;
	String contactIdText;

	static int clickedPosition;
	static int dialogId;

	int contactId;
	static int contactCount;
	static String folderPath;

	private int indexListSize;
	private GestureDetector mGestureDetector;
	ListView mylistview;
	String s1;
	private int sideIndexHeight;
	String[] statues;
	private List<Object[]> alphabet = new ArrayList<Object[]>();
	private HashMap<String, Integer> sections = new HashMap<String, Integer>();

	Intent intent = new Intent();

	/**
	 * Requires Path and Path_ to be allocated with contactCount slots. Slot k gets k.jpg, plus
	 * _k.jpg in Path_, only when k.jpg exists; the underscore file itself is not checked. rowItems
	 * is then rebuilt from the arrays.
	 */
	public static void initialize_pic_array() {
		String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.picFolder/";
		String jpgSuffix = ".jpg";

		for (picIndex = 0; picIndex < contactCount; picIndex++) {
			picPath = folderPath  + picIndex + jpgSuffix;
			picPathAlt = folderPath  + "_" + picIndex + jpgSuffix;
			File f = new File(picPath);

			if(f.exists()) {
				Path[picIndex] = picPath;
				Path_[picIndex] = picPathAlt;
			}

			else {
				Path[picIndex] = null;
				Path_[picIndex] = null;
			}
		}

		rowItems.clear();
		list_initialize();
	}

	/**
	 * Appends one row_item per entry of name, in cursor order, so callers must clear rowItems
	 * first.
	 */
	public static void list_initialize() { 
		for (int i = 0; i < name.length; i++) {
			row_item item = new row_item(name[i], contact_no[i], Path[i], Path_[i]);
			rowItems.add(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		String prefsName = "prefs";		
		SharedPreferences pref = getSharedPreferences(prefsName, MODE_PRIVATE);

		String savedId = pref.getString("ID", null);

		rowItems = new ArrayList<row_item>();

		cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, Phone.DISPLAY_NAME);

		// Every per-contact array below is sized from this count, and row positions in the list
		// equal cursor row positions.
		contactCount = cursor.getCount();

		Display display  = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		contactIndex = 0;
		name = new String[contactCount];
		contact_no = new String[contactCount];
		Path = new String[contactCount];
		Path_ = new String[contactCount];

		while (cursor.moveToNext()) {
			name[contactIndex] = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));				

			contact_no[contactIndex] = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));

			contactIndex++;
		}

		// This already rebuilds rowItems; the clear just below keeps the second build from
		// doubling every contact.
		initialize_pic_array();	


		rowItems.clear();
		list_initialize();

		IndexableListView mylistview = (IndexableListView)findViewById(R.id.list);

		CustomAdapter adapter = new CustomAdapter(this, rowItems, savedId);

		mylistview.setAdapter(adapter);


		mylistview.setFastScrollEnabled(true);

		// setPackage limits this broadcast to receivers in this app; it carries the current
		// picture paths.
		intent.setAction("com.tutorialspoint.CUSTOM_INTENT");
		intent.setPackage(getPackageName());

		intent.putExtra("picpath", Path);

		sendBroadcast(intent);


		mylistview.setOnItemClickListener(this);



	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) { // handling the item click actions  

		// Walks the main Contacts table in display-name order to find an id for the tapped name.
		Cursor cursor1 = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME);
		// Rewinds the shared cursor to before the first row so the moveToNext loop starts at row
		// 0.
		cursor.moveToPosition(-1);

		contactIndex = 0;
		d_name = null;

		// After this loop contactIndex equals the row count, and that value becomes the dialog id
		// passed to showDialog below.
		while (cursor.moveToNext()) {
			if (contactIndex == position) {
				d_name = name[contactIndex];
			}
			contactIndex++;
		}

		while(cursor1.moveToNext()) {

			contactName = cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			contactIdText = cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts._ID));
			contactId = Integer.parseInt(contactIdText);		

			// Stops at the first case-insensitive name match. With no match, contactId holds the
			// last row's id.
			if (contactName.equalsIgnoreCase(d_name)) {			
				break;
			}

		} 
		cursor1.close();

		intent.putExtra("picpath", Path);
		sendBroadcast(intent);
		clickedPosition = position;
		// Activity.showDialog builds a dialog through onCreateDialog once per id and reuses it
		// afterwards.
		showDialog(contactIndex);
	}

	@Override
	protected Dialog onCreateDialog(int id)  {

		dialogId = id;
		return (new AlertDialog.Builder(this)
		.setItems(dialogItems, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int i) {

				// Item indexes follow dialogItems, so 1 is Gallery and 0 is Take Photo.
				if (i == 1) {
					pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.picFolder/";
					File folder = new File(pictureDir);
					folder.mkdirs();

					Intent pictureActionIntent = 
							new Intent(
									Intent.ACTION_PICK, 
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 

					// Keeps the gallery picker out of the back stack once it returns.
					pictureActionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivityForResult(
							pictureActionIntent,
							1);


				}

				// The camera writes straight into the row's own file, for example row 3 gets
				// .picFolder/3.jpg. The file is created empty first, and Path is updated before
				// the photo exists.
				if (i == 0) {
					String pictureFolderLocal = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.picFolder/";
					File folderLocal = new File(pictureFolderLocal);
					folderLocal.mkdirs();
					String s1 = pictureFolderLocal + clickedPosition + ".jpg";

					picturePath = s1;

					Path[clickedPosition] = picturePath;

					File newfile = new File(s1);
					try {
						newfile.createNewFile();
					}
					catch (IOException e) {}
					String s2 = pictureFolderLocal + "_" + clickedPosition + ".jpg"; 

					picturePath1 = s1;

					File newfile1 = new File(s2);
					try {
						newfile1.createNewFile();
					}
					catch (IOException e) {}

					Uri outputFileUri = Uri.fromFile(newfile);
					Intent pictureActionIntent = 
							new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE
									); 

					// The capture request, code 2, is sent only if some app can handle
					// ACTION_IMAGE_CAPTURE; otherwise nothing happens.
					if (pictureActionIntent.resolveActivity(getPackageManager()) != null) {				
						pictureActionIntent
						.putExtra(
								MediaStore.EXTRA_OUTPUT, 
								outputFileUri); 

						startActivityForResult(
								pictureActionIntent,
								2);
					}

				}



			}
		}).create());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
			Intent imageReturnedIntent) {

		super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
		// For a gallery pick, the chosen image's file path is read from the MediaStore DATA column
		// and handed to crop with the row position and contact id.
		if (requestCode == 1) {
			if(resultCode == RESULT_OK) {  

				if(null != imageReturnedIntent) { 

					Uri selectedImage = imageReturnedIntent.getData();
					String[] filePathColumn = {MediaStore.Images.Media.DATA};

					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex); 
					cursor.close(); 

					Intent i = new Intent(MainActivity.this, crop.class);
					i.putExtra("path", picturePath);
					i.putExtra("pos", clickedPosition);
					i.putExtra("cam", "gallery");
					i.putExtra("ID", contactId);
					startActivity(i);
					this.finish();
				}

			}
		}

		// For a camera shot, the path is the file created before the capture, stored in the static
		// picturePath.
		if (requestCode == 2) {
			if(resultCode == RESULT_OK) {

				Intent i = new Intent(MainActivity.this, crop.class);
				i.putExtra("path", picturePath);
				i.putExtra("pos", clickedPosition);
				i.putExtra("cam", "camera");
				i.putExtra("ID", contactId);
				startActivity(i);
				this.finish();

			}
		}
		// Re-scans the picture folder after every result, so the rows pick up any newly created
		// files.
		initialize_pic_array();

	}
	@Override
	protected void onDestroy() {
		// Closes the cursor kept open since onCreate for onItemClick.
		cursor.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
