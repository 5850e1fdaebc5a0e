/*
 * SQLiteOpenHelper for thumbnails.db at schema version 1. The table is made on first open and
 * onUpgrade leaves it unchanged, and open must run before queryImages.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own image store, an SQLite table "images" with the columns _id, path and albums
 * (the album name). The album scan reads it instead of MediaStore for the path "/flash/".
 */
public final class ThumbnailDatabase extends SQLiteOpenHelper {

	private SQLiteDatabase db;

	public ThumbnailDatabase(Context context) {
		super(context, "thumbnails.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns ids on insert.
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, path TEXT, albums TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public final void open() {
		// The first call creates the file and the table through onCreate; the handle is kept for
		// the queries.
		db = getWritableDatabase();
	}

	/**
	 * Every stored image; call open() first.
	 */
	public final Cursor queryImages() {
		// Columns come back in the order _id, path, albums, at indexes 0 to 2; the caller closes
		// the cursor.
		return db.query("images", new String[] { "_id", "path", "albums" }, null, null, null, null, null);
	}
}
