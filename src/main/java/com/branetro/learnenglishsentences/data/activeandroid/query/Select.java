package com.branetro.learnenglishsentences.data.activeandroid.query;

import com.branetro.learnenglishsentences.data.activeandroid.Model;

/**
 * Starts a query of all columns: {@code new Select().from(Sentence.class)}.
 */
public final class Select
{
	public From from(Class<? extends Model> table)
	{
		return new From(table);
	}
}
