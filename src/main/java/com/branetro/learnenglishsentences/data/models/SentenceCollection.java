/*
 * Model row of a collection that holds its sentence counts per status next to its id, language,
 * type and file. The count fields are plain stored numbers written through setters; nothing here
 * computes them. Each formatX method renders the matching field for display with the locale's
 * digit grouping.
 */
package com.branetro.learnenglishsentences.data.models;

import com.branetro.learnenglishsentences.data.activeandroid.Model;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Column;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Table;

import java.util.Locale;

/**
 * A set of sentences in one target language, with its sentence counts per status as last counted
 * by SentenceDataSource.updateCounts. count is the sentences to learn, to repeat or learnt; total
 * is all of them.
 */
@Table(name = "collection")
public final class SentenceCollection extends Model
{
	/**
	 * Declared unique with REPLACE, so saving another row with the same collection id replaces the
	 * stored one instead of failing.
	 */
	@Column(name = "collection_id", index = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
	private String collectionID;

	@Column(name = "target_language")
	private String targetLanguage;

	@Column(name = "type")
	private CollectionType type;

	@Column(name = "filename")
	private String filename;

	@Column(name = "count")
	private int count;

	@Column(name = "todo_count")
	private int todoCount;

	@Column(name = "done_count")
	private int doneCount;

	@Column(name = "repeat_count")
	private int repeatCount;

	@Column(name = "ignore_count")
	private int ignoreCount;

	@Column(name = "skipped_count")
	private int skippedCount;

	@Column(name = "favourite_count")
	private int favouriteCount;

	@Column(name = "total_count")
	private int totalCount;

	/**
	 * Uses the default locale's grouping separator: 12345 becomes "12,345" in an English locale
	 * and "12.345" in a German one.
	 */
	private static String format(int count)
	{
		return String.format(Locale.getDefault(), "%,d", count);
	}

	public String getCollectionID()
	{
		return collectionID;
	}

	public String getTargetLanguage()
	{
		return targetLanguage;
	}

	public void setCollectionID(String collectionID)
	{
		this.collectionID = collectionID;
	}

	public void setTargetLanguage(String targetLanguage)
	{
		this.targetLanguage = targetLanguage;
	}

	public void setType(CollectionType type)
	{
		this.type = type;
	}

	public void setFilename(String filename)
	{
		this.filename = filename;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public int getTodoCount()
	{
		return todoCount;
	}

	public void setTodoCount(int todoCount)
	{
		this.todoCount = todoCount;
	}

	/**
	 * The format methods give display text only; compare or add counts through the int getters,
	 * since the grouped text differs by locale.
	 */
	public String formatTodoCount()
	{
		return format(todoCount);
	}

	public int getDoneCount()
	{
		return doneCount;
	}

	public void setDoneCount(int doneCount)
	{
		this.doneCount = doneCount;
	}

	public String formatDoneCount()
	{
		return format(doneCount);
	}

	public int getRepeatCount()
	{
		return repeatCount;
	}

	public void setRepeatCount(int repeatCount)
	{
		this.repeatCount = repeatCount;
	}

	public String formatRepeatCount()
	{
		return format(repeatCount);
	}

	public void setIgnoreCount(int ignoreCount)
	{
		this.ignoreCount = ignoreCount;
	}

	public String formatIgnoreCount()
	{
		return format(ignoreCount);
	}

	public int getSkippedCount()
	{
		return skippedCount;
	}

	public void setSkippedCount(int skippedCount)
	{
		this.skippedCount = skippedCount;
	}

	public String formatSkippedCount()
	{
		return format(skippedCount);
	}

	public int getFavouriteCount()
	{
		return favouriteCount;
	}

	public void setFavouriteCount(int favouriteCount)
	{
		this.favouriteCount = favouriteCount;
	}

	public String formatFavouriteCount()
	{
		return format(favouriteCount);
	}

	public int getTotalCount()
	{
		return totalCount;
	}

	public void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}

	public String formatTotalCount()
	{
		return format(totalCount);
	}
}
