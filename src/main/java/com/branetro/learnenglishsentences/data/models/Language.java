/*
 * Model row of a language, filled through setters; of its fields only the display name can be read
 * back.
 */
package com.branetro.learnenglishsentences.data.models;

import com.branetro.learnenglishsentences.data.activeandroid.Model;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Column;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Table;

/**
 * A language a collection is learnt in or from, keyed by its code ("en", "th").
 */
@Table(name = "language")
public final class Language extends Model
{
	/**
	 * Declared unique with REPLACE, so under that SQLite rule a row with a code already stored
	 * replaces the old row instead of failing.
	 */
	@Column(name = "language_id", index = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
	private String languageId;

	@Column(name = "family")
	private String family;

	@Column(name = "name")
	private String name;

	@Column(name = "native_name")
	private String nativeName;

	@Column(name = "right_to_left")
	private boolean rightToLeft;

	public String getName()
	{
		return name;
	}

	public void setLanguageId(String languageId)
	{
		this.languageId = languageId;
	}

	public void setFamily(String family)
	{
		this.family = family;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNativeName(String nativeName)
	{
		this.nativeName = nativeName;
	}

	public void setRightToLeft(boolean rightToLeft)
	{
		this.rightToLeft = rightToLeft;
	}
}
