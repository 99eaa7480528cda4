package com.syterel.fullscreen;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;

/**
 * The host's contacts, call log, SMS inbox and media store, as one provider over an in-memory
 * database that the tests fill. A URI's table is its last segment that is not a row id.
 */
public class HostProvider extends ContentProvider {

	static SQLiteDatabase db;

	/** Registers the provider for the four authorities on a new, empty database. */
	static SQLiteDatabase install() {
		if (db != null) {
			db.close();
		}
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT)");
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data15 BLOB)");
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER)");
		db.execSQL("CREATE TABLE inbox (_id INTEGER PRIMARY KEY, thread_id, address, person, date, date_sent,"
				+ " protocol, read, status, type, reply_path_present, subject, body)");
		db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT)");
		for (String authority : new String[] {"com.android.contacts", "call_log", "sms", "media"}) {
			Robolectric.setupContentProvider(HostProvider.class, authority);
		}
		return db;
	}

	/** A contact with one number and an empty photo row; returns its id. */
	static long contact(String name, String number) {
		ContentValues values = new ContentValues();
		values.put("display_name", name);
		long id = db.insert("contacts", null, values);
		values.put("contact_id", id);
		values.put("data1", number);
		db.insert("phones", null, values);
		ContentValues photo = new ContentValues();
		photo.put("contact_id", id);
		photo.put("mimetype", Photo.CONTENT_ITEM_TYPE);
		db.insert("data", null, photo);
		return id;
	}

	/** Writes a plain width x height image, PNG or JPEG by the file's ending, and returns the file. */
	static File image(File file, int width, int height) throws IOException {
		file.getParentFile().mkdirs();
		String format = file.getName().endsWith(".png") ? "png" : "jpg";
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, file);
		return file;
	}

	static String table(Uri uri) {
		String last = uri.getLastPathSegment();
		return TextUtils.isDigitsOnly(last) ? uri.getPathSegments().get(uri.getPathSegments().size() - 2) : last;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
			selection = "_id = ?";
			args = new String[] {uri.getLastPathSegment()};
		}
		return db.query(table(uri), projection, selection, args, null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update(table(uri), values, selection, args);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}
}
