/*
 * Supplies the database configuration for the content provider. It loads the SQLCipher native
 * libraries first, then registers the app's seven model classes plus the models returned by
 * ModelProvider. The schema is built at database version 1.
 */
package com.branetro.learnenglishsentences.data.dao;

import com.branetro.learnenglishsentences.data.activeandroid.Configuration;
import com.branetro.learnenglishsentences.data.activeandroid.content.ContentProvider;
import com.branetro.learnenglishsentences.data.models.Annotation;
import com.branetro.learnenglishsentences.data.models.Favourite;
import com.branetro.learnenglishsentences.data.models.Language;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceHistory;
import com.branetro.learnenglishsentences.data.models.WordAnnotation;

import registry.ModelProvider;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseContentProvider extends ContentProvider
{

    @Override
    protected Configuration getConfiguration() 
    {

        // SQLCipher needs its native libraries loaded before any of its database code can run, so
        // this call comes ahead of building the configuration.
        SQLiteDatabase.loadLibs(getContext());

        final Configuration.Builder builder = new Configuration.Builder(getContext());
        builder.addModelClass(Language.class);
        builder.addModelClass(Sentence.class);
        builder.addModelClass(SentenceCollection.class);
        builder.addModelClass(SentenceHistory.class);
        builder.addModelClass(Annotation.class);
        builder.addModelClass(WordAnnotation.class);
        builder.addModelClass(Favourite.class);
        // Models from ModelProvider are added on top of the explicitly listed classes. The full
        // set of tables therefore depends on what that provider returns for this context.
        builder.addModelclass(ModelProvider.getModels(getContext()));
        builder.setDatabaseVersion(1);

        return (builder.create());
    }
}
