/*
 * Describes the database to open: a fixed file name, a schema version and the model classes that
 * need tables. Instances come only from Builder, which collects these and hands them to create().
 */
package com.branetro.learnenglishsentences.data.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * What the database is made of: its file name, schema version and model classes.
 */
public final class Configuration
{
	private final Context mContext;
	private final List<Class<? extends Model>> mModelClasses;
	private final int mDatabaseVersion;

	private Configuration(Context context, List<Class<? extends Model>> modelClasses, int databaseVersion)
	{
		mContext = context;
		mModelClasses = modelClasses;
		mDatabaseVersion = databaseVersion;
	}

	public Context getContext()
	{
		return mContext;
	}

	public List<Class<? extends Model>> getModelClasses()
	{
		return mModelClasses;
	}

	public String getDatabaseName()
	{
		return "sentences.db";
	}

	public int getDatabaseVersion()
	{
		return mDatabaseVersion;
	}

	public static class Builder
	{
		private final Context mContext;
		private final List<Class<? extends Model>> mModelClasses = new ArrayList<>();
		/**
		 * Starts at 1; raising it makes the helper in ActiveAndroid run onUpgrade on an existing
		 * database.
		 */
		private int mDatabaseVersion = 1;

		public Builder(Context context)
		{
			// Keeps the application context, so the static context in ActiveAndroid does not hold
			// an Activity alive.
			mContext = context.getApplicationContext();
		}

		public Builder addModelClass(Class<? extends Model> modelClass)
		{
			mModelClasses.add(modelClass);
			return this;
		}

		public Builder addModelclass(List<Class<? extends Model>> modelClasses)
		{
			mModelClasses.addAll(modelClasses);
			return this;
		}

		public Builder setDatabaseVersion(int databaseVersion)
		{
			mDatabaseVersion = databaseVersion;
			return this;
		}

		public Configuration create()
		{
			// The builder's own list is passed on, so classes added to the builder later also
			// appear in configurations it has already created.
			return new Configuration(mContext, mModelClasses, mDatabaseVersion);
		}
	}
}
