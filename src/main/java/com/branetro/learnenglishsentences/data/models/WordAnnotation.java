/*
 * Model row holding one word; the class declares only a getter for it and no setter.
 */
package com.branetro.learnenglishsentences.data.models;

import com.branetro.learnenglishsentences.data.activeandroid.Model;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Column;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Table;

/**
 * One word of a note.
 */
@Table(name = "word_annotation")
public final class WordAnnotation extends Model
{
	@Column(name = "word")
	private String word;

	public String getWord()
	{
		return word;
	}
}
