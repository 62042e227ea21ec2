/*
 * Model row recording one quiz answer. The quiz fills it in once in onComplete and saves it there,
 * so the table gains one row per finished sentence.
 */
package com.branetro.learnenglishsentences.data.models;

import com.branetro.learnenglishsentences.data.activeandroid.Model;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Column;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Table;

/**
 * One answered sentence: when (epoch millis), the status it got (DONE when passed, REPEAT when
 * not) and the time spent on it in millis.
 */
@Table(name = "sentence_history")
public final class SentenceHistory extends Model
{
	@Column(name = "sentence_id", index = true)
	private String sentenceId;

	@Column(name = "collection_id")
	private String collectionId;

	/**
	 * Declared indexed like sentence_id; the quiz sets it to the same instant it uses to end
	 * timeSpent.
	 */
	@Column(name = "date", index = true)
	private long date;

	/**
	 * Raw SentenceStatus int, turned back into the enum by fromValue, which throws for an unknown
	 * value.
	 */
	@Column(name = "status")
	private int status;

	/**
	 * Millis from the sentence being shown to its completion; e.g. shown at 10,000 and finished at
	 * 25,500 gives 15,500.
	 */
	@Column(name = "time_spent")
	private long timeSpent;

	public String getSentenceId()
	{
		return sentenceId;
	}

	public String getCollectionId()
	{
		return collectionId;
	}

	public long getDate()
	{
		return date;
	}

	public SentenceStatus getSentenceStatus()
	{
		return SentenceStatus.fromValue(status);
	}

	public long getTimeSpent()
	{
		return timeSpent;
	}

	public void setSentenceId(String sentenceId)
	{
		this.sentenceId = sentenceId;
	}

	public void setCollectionId(String collectionId)
	{
		this.collectionId = collectionId;
	}

	public void setDate(long date)
	{
		this.date = date;
	}

	public void setSentenceStatus(SentenceStatus sentenceStatus)
	{
		this.status = sentenceStatus.getValue();
	}

	public void setTimeSpent(long timeSpent)
	{
		this.timeSpent = timeSpent;
	}
}
