/*
 * Column declares a field's column name, whether it gets an index, and whether it is unique and
 * with which conflict action; the five actions match SQLite's ON CONFLICT clauses.
 */
package com.branetro.learnenglishsentences.data.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a model field to a table column.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column
{
	enum ConflictAction
	{
		ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
	}

	String name();

	boolean index() default false;

	boolean unique() default false;

	ConflictAction onUniqueConflict() default ConflictAction.FAIL;
}
