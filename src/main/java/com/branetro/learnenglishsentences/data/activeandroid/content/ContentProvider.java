/*
 * Exposes the model tables through Android's content provider interface. onCreate initializes
 * ActiveAndroid from the subclass's getConfiguration(), and each call then maps its URI to a table
 * name, which is the first path segment checked against the model tables. For item URIs it also
 * adds an id condition. selection and selectionArgs work as a pair: the id clause appended to the
 * selection takes its value from the last path segment appended to the arguments. Queries register
 * for change notifications on their URI, and writes notify the affected URI so such cursors can
 * reload.
 */
package com.branetro.learnenglishsentences.data.activeandroid.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.branetro.learnenglishsentences.data.activeandroid.ActiveAndroid;
import com.branetro.learnenglishsentences.data.activeandroid.Configuration;

import java.util.Arrays;
import java.util.List;

/**
 * Opens the database from getConfiguration() when the provider is created, and serves the model
 * tables by content URI: content://authority/table for all rows, content://authority/table/id for
 * one.
 */
public abstract class ContentProvider extends android.content.ContentProvider
{
	protected abstract Configuration getConfiguration();

	@Override
	public boolean onCreate()
	{
		ActiveAndroid.initialize(getConfiguration());
		return true;
	}

	/**
	 * Throws for a URI with no path or whose first segment is not a model table, so no statement
	 * is run for it.
	 */
	private static String table(Uri uri)
	{
		List<String> segments = uri.getPathSegments();
		if (segments.isEmpty() || !ActiveAndroid.isModelTable(segments.get(0)))
		{
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return segments.get(0);
	}

	private static boolean isItem(Uri uri)
	{
		return uri.getPathSegments().size() > 1;
	}

	private static String selection(Uri uri, String selection)
	{
		if (!isItem(uri))
		{
			return selection;
		}
		String byId = ActiveAndroid.ID + " = ?";
		// The caller's selection is wrapped in parentheses so an OR inside it cannot escape the id
		// condition; e.g. "a = 1 OR b = 2" on .../sentence/7 becomes "(a = 1 OR b = 2) AND ID =
		// ?".
		return selection == null ? byId : "(" + selection + ") AND " + byId;
	}

	private static String[] selectionArgs(Uri uri, String[] selectionArgs)
	{
		if (!isItem(uri))
		{
			return selectionArgs;
		}
		// The id goes last because its placeholder is last in the selection built above; with args
		// ["x"] and URI .../sentence/7 the result is ["x", "7"], and with null args it is ["7"].
		String[] args = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
		args[args.length - 1] = uri.getLastPathSegment();
		return args;
	}

	private void notifyChange(Uri uri)
	{
		getContext().getContentResolver().notifyChange(uri, null);
	}

	@Override
	public String getType(Uri uri)
	{
		return (isItem(uri) ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + uri.getAuthority() + "." + table(uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		Cursor cursor = ActiveAndroid.getDatabase().query(table(uri), projection, selection(uri, selection),
				selectionArgs(uri, selectionArgs), null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		long id = ActiveAndroid.getDatabase().insert(table(uri), null, values);
		// SQLiteDatabase.insert returns -1 on error, so no row URI is returned and no change is
		// notified.
		if (id < 0)
		{
			return null;
		}
		Uri row = ContentUris.withAppendedId(uri, id);
		notifyChange(row);
		return row;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		int count = ActiveAndroid.getDatabase().update(table(uri), values, selection(uri, selection), selectionArgs(uri, selectionArgs));
		notifyChange(uri);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int count = ActiveAndroid.getDatabase().delete(table(uri), selection(uri, selection), selectionArgs(uri, selectionArgs));
		notifyChange(uri);
		return count;
	}
}
