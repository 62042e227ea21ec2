/*
 * Stores a note the user wrote: annotation is the note text, words the text it was written on, and
 * sentenceId and collectionId tie it to a sentence of a collection.
 */
package com.branetro.learnenglishsentences.data.models;

import com.branetro.learnenglishsentences.data.activeandroid.Model;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Column;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Table;

/**
 * A note the user wrote on words of a sentence.
 */
@Table(name = "annotation")
public final class Annotation extends Model
{
	@Column(name = "annotation")
	public String annotation;

	@Column(name = "words")
	public String words;

	/**
	 * Both ids are declared indexed; the quiz selects a sentence's notes with "sentence_id = ?".
	 */
	@Column(name = "sentence_id", index = true)
	private String sentenceId;

	@Column(name = "collection_id", index = true)
	private String collectionId;

	public String getSentenceId()
	{
		return sentenceId;
	}

	public String getCollectionId()
	{
		return collectionId;
	}

	public void setSentenceId(String sentenceId)
	{
		this.sentenceId = sentenceId;
	}

	public void setCollectionId(String collectionId)
	{
		this.collectionId = collectionId;
	}
}
