/*
 * Model row of one sentence. sentenceId and collectionId place it in a collection, and status
 * holds the raw SentenceStatus int, so the enum is converted only in the getter and setter.
 */
package com.branetro.learnenglishsentences.data.models;

import com.branetro.learnenglishsentences.data.activeandroid.Model;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Column;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Table;

/**
 * One sentence of a collection: the sentence to learn, its translation in a known language, how
 * hard it is (free up to 2000) and its learning status.
 */
@Table(name = "sentence")
public final class Sentence extends Model
{
	@Column(name = "sentence_id", index = true)
	private String sentenceId;

	@Column(name = "collection_id", index = true)
	private String collectionId;

	@Column(name = "target_sentence")
	private String targetSentence;

	@Column(name = "first_known_sentence")
	private String firstKnownSentence;

	@Column(name = "complexity")
	private int complexity;

	@Column(name = "status")
	private int status;

	public String getSentenceId()
	{
		return sentenceId;
	}

	public String getCollectionId()
	{
		return collectionId;
	}

	public String getTargetSentence()
	{
		return targetSentence;
	}

	public String getFirstKnownSentence()
	{
		return firstKnownSentence;
	}

	public int getComplexity()
	{
		return complexity;
	}

	/**
	 * fromValue throws IllegalArgumentException when the stored int matches no status, e.g. 5.
	 */
	public SentenceStatus getSentenceStatus()
	{
		return SentenceStatus.fromValue(status);
	}

	public void setSentenceId(String sentenceId)
	{
		this.sentenceId = sentenceId;
	}

	public void setCollectionId(String collectionId)
	{
		this.collectionId = collectionId;
	}

	public void setTargetSentence(String targetSentence)
	{
		this.targetSentence = targetSentence;
	}

	public void setFirstKnownSentence(String firstKnownSentence)
	{
		this.firstKnownSentence = firstKnownSentence;
	}

	public void setComplexity(int complexity)
	{
		this.complexity = complexity;
	}

	/**
	 * The status must not be null, since its value is read here.
	 */
	public void setSentenceStatus(SentenceStatus sentenceStatus)
	{
		this.status = sentenceStatus.getValue();
	}
}
