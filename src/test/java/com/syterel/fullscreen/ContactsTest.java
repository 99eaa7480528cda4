/*
 * Checks MainActivity's contact list, choosing a picture for a row, and crop's Save. setUp adds
 * five contacts out of name order, so the list must sort them as "(Home)", "7Eleven", "Anna",
 * "Bert", "Dora", and keeps the ids of "(Home)" and Anna for the tests that pick those rows.
 * Pictures live in .picFolder under the public Pictures directory, named by a row's position: the
 * full picture as N.jpg and its thumbnail as _N.jpg. The touch test drives the SandboxView inside
 * crop and reads its matrix directly.
 */
package com.syterel.fullscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The contact list, a picture chosen for a row, and crop's Save. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	File folder;
	/**
	 * Contact ids returned by HostProvider.contact, compared with the "ID" extra crop receives.
	 */
	long home, anna;

	@Before
	public void setUp() {
		HostProvider.install();
		HostProvider.contact("Dora", "079 444 44 44");
		anna = HostProvider.contact("Anna", "079 222 22 22");
		HostProvider.contact("7Eleven", "079 111 11 11");
		HostProvider.contact("Bert", "079 333 33 33");
		// "(Home)" sorts first because "(" comes before digits and letters.
		home = HostProvider.contact("(Home)", "044 000 00 00");
		folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".picFolder");
	}

	ListView openList() {
		return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.list);
	}

	static int resourceOf(View row) {
		// Which drawable resource a row's image came from, for rows that show a resource rather
		// than a file.
		return shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listShowsContactsByNameWithTheirPictureOrTheThemesThumbnail() throws Exception {
		// Anna is at position 2, so 2.jpg and _2.jpg are hers; her row must show the 72 by 72
		// thumbnail, not the 200 by 300 picture.
		HostProvider.image(new File(folder, "2.jpg"), 200, 300);
		HostProvider.image(new File(folder, "_2.jpg"), 72, 72);
		// A copy, not the interned literal, as when "prefs" is read back from disk.
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit()
				.putString("ID", new String("drawable/bg3")).commit();
		ListView list = openList();

		String[] names = new String[list.getAdapter().getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.c_name)).getText().toString();
		}
		assertArrayEquals(new String[] {"(Home)", "7Eleven", "Anna", "Bert", "Dora"}, names);
		View anna = list.getAdapter().getView(2, null, list);
		assertEquals("079 222 22 22", ((TextView) anna.findViewById(R.id.c_number)).getText().toString());
		BitmapDrawable picture = (BitmapDrawable) ((ImageView) anna.findViewById(R.id.image)).getDrawable();
		assertEquals(new File(folder, "_2.jpg").getPath(), shadowOf(picture.getBitmap()).getCreatedFromPath());
		// Position 1, "7Eleven", has no picture file, so it shows the theme's thumbnail:
		// "drawable/bg3" gives bg3t.
		assertEquals(R.drawable.bg3t, resourceOf(list.getAdapter().getView(1, null, list)));
		// With a null theme the same row falls back to the plain contact drawable.
		CustomAdapter noTheme = new CustomAdapter(list.getContext(), MainActivity.rowItems, null);
		assertEquals(R.drawable.contact, resourceOf(noTheme.getView(1, null, list)));
	}

	@Test
	public void aLetterJumpsToItsFirstNameOrAnEarlierLetters() {
		SectionIndexer index = (SectionIndexer) openList().getAdapter();
		// Sections are "#", then A to Z.
		assertEquals(3, index.getPositionForSection(2));
		// Section 3, "C", has no name, so it falls back to an earlier letter's row, Bert at 3
		// again.
		assertEquals(3, index.getPositionForSection(3));
		// "Z" has no name either and lands on Dora at 4.
		assertEquals(4, index.getPositionForSection(26));
		// "#" lands on 1, "7Eleven", not on "(Home)" at 0.
		assertEquals(1, index.getPositionForSection(0));
	}

	@Test
	public void rowTapThenGalleryOpensCropWithThePickedPicture() {
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/pick.jpg");
		// A media row whose id the gallery result points at; crop must get its DATA path.
		long imageId = HostProvider.db.insert("media", null, image);
		ListView list = openList();
		MainActivity activity = (MainActivity) list.getContext();

		// Row 0 is "(Home)", hence pos 0 and the home id below.
		list.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gallery", shadowOf(dialog).getItems()[1]);
		// Item 1, "Gallery", starts an ACTION_PICK for a result.
		shadowOf(dialog).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)));

		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals(crop.class.getName(), crop.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/pick.jpg", crop.getStringExtra("path"));
		assertEquals(0, crop.getIntExtra("pos", -1));
		assertEquals("gallery", crop.getStringExtra("cam"));
		// The contact id travels as an int extra and must equal the long id returned for "(Home)".
		assertEquals(home, crop.getIntExtra("ID", -1));
	}

	crop openCrop(int position) throws Exception {
		// The 120 by 90 source sits outside .picFolder, so only what crop saves lands in the
		// folder.
		File source = HostProvider.image(new File(folder.getParentFile(), "source.png"), 120, 90);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), crop.class)
				.putExtra("path", source.getPath()).putExtra("pos", position)
				.putExtra("cam", "gallery").putExtra("ID", (int) anna);
		return Robolectric.buildActivity(crop.class, intent).setup().get();
	}

	static boolean isJpeg(byte[] bytes) {
		// A JPEG starts with the bytes 0xFF 0xD8; this checks the format without decoding.
		return bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
	}

	@Test
	public void cropSaveWritesBothPicturesAndTheContactsPhoto() throws Exception {
		crop activity = openCrop(2);
		activity.findViewById(R.id.image1).performClick();

		assertTrue(isJpeg(Files.readAllBytes(new File(folder, "2.jpg").toPath())));
		File thumbnail = new File(folder, "_2.jpg");
		assertTrue(isJpeg(Files.readAllBytes(thumbnail.toPath())));
		// The thumbnail comes out 72 wide from a 120-wide source.
		assertEquals(72, BitmapFactory.decodeFile(thumbnail.getPath()).getWidth());
		// data15 holds the contact's photo blob.
		Cursor photo = HostProvider.db.rawQuery("SELECT data15 FROM data WHERE contact_id = ?", new String[] {String.valueOf(anna)});
		photo.moveToFirst();
		assertTrue(isJpeg(photo.getBlob(0)));
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveIntoAnUnwritableFolderKeepsTheCropScreen() throws Exception {
		crop activity = openCrop(2);
		// Replacing the folder with a plain file makes every write into it fail.
		folder.delete();
		folder.createNewFile();
		activity.findViewById(R.id.image1).performClick();
		// A failed save keeps crop open and starts nothing.
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	static MotionEvent touch(int action, float... xs) {
		PointerProperties[] properties = new PointerProperties[xs.length];
		PointerCoords[] coords = new PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new PointerProperties();
			// Ids follow the index; every pointer sits at y 10, so the span is the x distance
			// alone.
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 10;
		}
		return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void oneFingerMovesThePictureAndTwoFingersZoomIt() throws Exception {
		// crop holds the SandboxView as frame1's first child.
		SandboxView view = (SandboxView) ((FrameLayout) openCrop(1).findViewById(R.id.frame1)).getChildAt(0);
		float[] values = new float[9];

		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
		// A drag from 10 to 40 translates by 30 and leaves the scale at 1.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40));
		view.matrix.getValues(values);
		assertEquals(30, values[Matrix.MTRANS_X], 0.01);
		assertEquals(1, values[Matrix.MSCALE_X], 0.01);

		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		// The second pointer goes down at index 1, so the span starts at 110 - 100 = 10.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 110));
		// The span grows to 20, a scale of 20 / 10 = 2 around the midpoint (110, 10), on top of
		// the earlier translation.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 120));
		view.matrix.getValues(values);
		assertEquals(2, values[Matrix.MSCALE_X], 0.01);
		assertEquals(2, values[Matrix.MSCALE_Y], 0.01);
	}
}
