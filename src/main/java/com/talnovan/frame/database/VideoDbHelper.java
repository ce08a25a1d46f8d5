/*
 * Owns the on-device SQLite file video.db that VideoDao reads and writes. A single process-wide
 * instance, built from the application context, keeps the readable and writable handles in static
 * fields, so every caller reuses the same connections until close clears them. The schema is
 * created in onCreate, and a change of dbVersion makes SQLiteOpenHelper run onUpgrade, which drops
 * and rebuilds the table.
 */
package com.talnovan.frame.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talnovan.config.AppEnvironment;

public class VideoDbHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "video.db";
	/**
	 * Raising this value makes the next open call onUpgrade, which deletes every stored video row.
	 * Any column change in onCreate needs this bump to reach existing databases.
	 */
	public static int dbVersion = 2;
	private static VideoDbHelper instance = null;

	private static SQLiteDatabase readableDb;
	private static SQLiteDatabase writableDb;

	public VideoDbHelper(Context context) {
		super(context, DATABASE_NAME, null, dbVersion);
	}

	/**
	 * Builds the helper on first call, so AppEnvironment.application must already be set by then.
	 */
	public static VideoDbHelper getInstance() {
		if (instance == null) {
			instance = new VideoDbHelper(AppEnvironment.application);
		}
		return instance;
	}

	/**
	 * Nulls the cached handles after closing them, so the next get call opens a new database
	 * instead of returning a closed one.
	 */
	@Override
	public synchronized void close() {
		super.close();
		if (readableDb != null) {
			readableDb.close();
			readableDb = null;
		}
		if (writableDb != null) {
			writableDb.close();
			writableDb = null;
		}
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		synchronized (instance) {
			if (readableDb == null) {
				readableDb = super.getReadableDatabase();
			}
			return readableDb;
		}
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		if (writableDb == null) {
			writableDb = super.getWritableDatabase();
		}
		return writableDb;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// These column names must match the strings VideoDao passes to getColumnIndex and
		// ContentValues.
		db.execSQL("CREATE TABLE Video (name VARCHAR PRIMARY KEY,videopath VARCHAR,imagepath VARCHAR,length VARCHAR,time VARCHAR,date VARCHAR,uploadstatus INTEGER,uploadprogress INTEGER,sharetitle VARCHAR, sharecontent VARCHAR, sharetag VARCHAR,iswifi INTEGER,videoid VARCHAR,tid INTEGER,videourl VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS Video");
		onCreate(db);
	}

}
