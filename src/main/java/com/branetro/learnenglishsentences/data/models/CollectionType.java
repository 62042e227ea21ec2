package com.branetro.learnenglishsentences.data.models;

/**
 * Where a collection's sentences come from.
 */
public enum CollectionType
{
	TATOEBA
}
