package com.branetro.learnenglishsentences.data.models;

import com.branetro.learnenglishsentences.data.activeandroid.Model;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Column;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Table;

/**
 * One word of a note, kept with the id of the Annotation it belongs to.
 */
@Table(name = "word_annotation")
public final class WordAnnotation extends Model
{
	@Column(name = "word")
	private String word;

	@Column(name = "annotation_id", index = true)
	private long annotationId;

	public String getWord()
	{
		return word;
	}

	public long getAnnotationId()
	{
		return annotationId;
	}

	public void setWord(String word)
	{
		this.word = word;
	}

	public void setAnnotationId(long annotationId)
	{
		this.annotationId = annotationId;
	}
}
