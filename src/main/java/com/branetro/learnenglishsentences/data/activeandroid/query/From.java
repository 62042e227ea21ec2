/*
 * Builds one SELECT over a model's table step by step: where and and append parenthesized clauses
 * with their values, orderBy and the limit complete the SQL, and execute turns each cursor row
 * into a model through ActiveAndroid.load. Placeholders in the clauses and values in mArguments
 * must be added in the same order, since they are bound by position. count reuses the same
 * conditions in a SELECT COUNT(*).
 */
package com.branetro.learnenglishsentences.data.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.branetro.learnenglishsentences.data.activeandroid.ActiveAndroid;
import com.branetro.learnenglishsentences.data.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * A query of one model table. Conditions are joined with AND; their values are bound as arguments.
 */
public final class From
{
	private final Class<? extends Model> mType;
	private final StringBuilder mWhere = new StringBuilder();
	private final List<String> mArguments = new ArrayList<>();
	private String mOrderBy;
	private Integer mLimit;

	public From(Class<? extends Model> type)
	{
		mType = type;
	}

	/**
	 * Same as and: a second where does not replace the first condition but is ANDed to it.
	 */
	public From where(String clause, Object... args)
	{
		return and(clause, args);
	}

	public From and(String clause, Object... args)
	{
		if (mWhere.length() > 0)
		{
			mWhere.append(" AND ");
		}
		mWhere.append('(').append(clause).append(')');
		for (Object arg : args)
		{
			// Each value is bound as its String.valueOf text, e.g. 2001 becomes "2001".
			mArguments.add(String.valueOf(arg));
		}
		return this;
	}

	public From orderBy(String orderBy)
	{
		mOrderBy = orderBy;
		return this;
	}

	private String whereSql()
	{
		return mWhere.length() > 0 ? " WHERE " + mWhere : "";
	}

	private String[] arguments()
	{
		return mArguments.toArray(new String[0]);
	}

	private String toSql()
	{
		String sql = "SELECT * FROM " + ActiveAndroid.getTableName(mType) + whereSql();
		if (mOrderBy != null)
		{
			sql += " ORDER BY " + mOrderBy;
		}
		if (mLimit != null)
		{
			sql += " LIMIT " + mLimit;
		}
		return sql;
	}

	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute()
	{
		List<T> rows = new ArrayList<>();
		try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(toSql(), arguments()))
		{
			while (cursor.moveToNext())
			{
				// The cast is unchecked, so a caller expecting a different model type gets a
				// ClassCastException only where it uses an element.
				rows.add((T) ActiveAndroid.load(mType, cursor));
			}
		}
		return rows;
	}

	public <T extends Model> T executeSingle()
	{
		// The limit holds only for this call and is cleared afterwards, so execute on the same
		// From still returns all rows.
		mLimit = 1;
		List<T> rows = execute();
		mLimit = null;
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * Counts the rows matching the conditions; order and limit do not apply.
	 */
	public int count()
	{
		return (int) DatabaseUtils.longForQuery(ActiveAndroid.getDatabase(),
				"SELECT COUNT(*) FROM " + ActiveAndroid.getTableName(mType) + whereSql(), arguments());
	}

	public boolean exists()
	{
		return count() > 0;
	}
}
