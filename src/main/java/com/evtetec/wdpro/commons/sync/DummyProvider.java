/*
 * Content provider with no data behind it: every data call logs a warning with the URI, then
 * returns 0 rows affected or null. It has nothing to load and serves no content.
 */
package com.evtetec.wdpro.commons.sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.evtetec.wdpro.dlog.DLog;

public class DummyProvider extends ContentProvider {

	@Override
	public int delete(final Uri uri, String selection, final String[] selectionArgs) {
		DLog.w("delete called on Dummy Provider with uri: %s", uri);
		return 0;
	}

	@Override
	public String getType(final Uri uri) {
		DLog.w("getType called on Dummy Provider with uri: %s", uri);
		return null;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues contentvalues) {
		DLog.w("insert called on Dummy Provider with uri: %s", uri);
		return null;
	}

	@Override
	public boolean onCreate() {
		DLog.d("DummyProvider created");
		// Returning false tells Android that the provider did not load successfully.
		return false;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
			final String sortOrder) {
		DLog.w("query called on Dummy Provider with uri: %s", uri);
		return null;
	}

	@Override
	public int update(final Uri uri, final ContentValues contentValues, final String selection,
			final String[] selectionArgs) {
		DLog.w("update called on Dummy Provider with uri: %s", uri);
		return 0;
	}
}
