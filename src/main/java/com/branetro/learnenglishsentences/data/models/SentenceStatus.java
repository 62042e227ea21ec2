package com.branetro.learnenglishsentences.data.models;

import com.branetro.learnenglishsentences.R;

/**
 * A sentence's learning state. The values are the raw ints stored in the database and passed as
 * intent extras; ALL and FAVOURITE only select lists and are never stored on a sentence.
 */
public enum SentenceStatus
{
	ALL(-1, R.color.status_all, R.string.status_all),
	TODO(0, R.color.status_todo, R.string.status_todo),
	REPEAT(1, R.color.status_repeat, R.string.status_repeat),
	DONE(2, R.color.status_done, R.string.status_done),
	SKIPPED(3, R.color.status_skipped, R.string.status_skipped),
	FAVOURITE(4, R.color.status_favourite, R.string.status_favourite),
	IGNORED(100, R.color.status_ignored, R.string.status_ignored);

	private final int value;
	private final int color;
	private final int descriptionResId;

	SentenceStatus(int value, int color, int descriptionResId)
	{
		this.value = value;
		this.color = color;
		this.descriptionResId = descriptionResId;
	}

	public int getValue()
	{
		return value;
	}

	public int getColor()
	{
		return color;
	}

	public int getDescriptionResId()
	{
		return descriptionResId;
	}

	public static SentenceStatus fromValue(int value)
	{
		for (SentenceStatus status : values())
		{
			if (status.value == value)
			{
				return status;
			}
		}
		throw new IllegalArgumentException("Unknown sentence status " + value);
	}
}
