package com.branetro.learnenglishsentences.data.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * A row of a model table. Fields annotated with Column are its columns; Id is the row id.
 */
public abstract class Model
{
	private Long mId = null;

	final void setId(long id)
	{
		mId = id;
	}

	/**
	 * Inserts the row when it has no id yet, otherwise updates it. Returns the row id.
	 */
	public final Long save()
	{
		final SQLiteDatabase db = ActiveAndroid.getDatabase();
		final String table = ActiveAndroid.getTableName(getClass());
		final ContentValues values = ActiveAndroid.toValues(this);
		if (mId == null)
		{
			mId = db.insert(table, null, values);
		}
		else
		{
			db.update(table, values, ActiveAndroid.ID + " = ?", new String[] {String.valueOf(mId)});
		}
		return mId;
	}
}
