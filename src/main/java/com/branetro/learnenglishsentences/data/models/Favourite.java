/*
 * Model row for the "favourite" table. Each row links a sentence id and a collection id under its
 * own favourite id, all stored as strings and exposed through plain getters and setters.
 */
package com.branetro.learnenglishsentences.data.models;

import com.branetro.learnenglishsentences.data.activeandroid.Model;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Column;
import com.branetro.learnenglishsentences.data.activeandroid.annotation.Table;

/**
 * favourite_id is indexed and unique with REPLACE on conflict. Saving a Favourite whose
 * favouriteId already exists overwrites the stored row instead of failing or adding a duplicate.
 */
@Table(name = "favourite")
public final class Favourite extends Model
{
    ////////////////////////////////////////////////////////////////
    // MEMBERS
    ////////////////////////////////////////////////////////////////	
	
	@Column(name = "favourite_id", index = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
	private String favouriteId;
	
	/**
	 * This only records the sentence's id string, not a reference to a Sentence row.
	 */
	@Column(name = "sentence_id")
	private String sentenceId;

	@Column(name = "collection_id")
	private String collectionId;
	
    ////////////////////////////////////////////////////////////////
    // PUBLIC ACCESSORS
    ////////////////////////////////////////////////////////////////

	public final String getCollectionId() {
		return collectionId;
	}

	public final String getFavouriteId() {
		return favouriteId;
	}

	public final String getSentenceId() {
		return sentenceId;
	}
	
	public final void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	public final void setFavouriteId(String favouriteId) {
		this.favouriteId = favouriteId;
	}
	
	public final void setSentenceId(String sentenceId) {
		this.sentenceId = sentenceId;
	}
}
