package app.data;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;

import com.branetro.learnenglishsentences.data.activeandroid.ActiveAndroid;
import com.branetro.learnenglishsentences.data.activeandroid.query.From;
import com.branetro.learnenglishsentences.data.activeandroid.query.Select;
import com.branetro.learnenglishsentences.data.models.Annotation;
import com.branetro.learnenglishsentences.data.models.Favourite;
import com.branetro.learnenglishsentences.data.models.Language;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;

import org.koin.java.KoinJavaComponent;

import java.util.List;

/**
 * Languages, collections, sentences, favourites and notes as kept in the app's database.
 */
public class SentenceDataSource
{
	/** Authority of DatabaseContentProvider, which opens the database. */
	public static final String AUTHORITY = "com.branetro.learnenglishsentences";

	public SentenceDataSource()
	{
		// The database is opened when DatabaseContentProvider is created. A host that creates a
		// manifest provider only when its authority is first resolved (Robolectric) creates it here.
		Context context = KoinJavaComponent.get(Context.class);
		if (ActiveAndroid.getContext() != context.getApplicationContext())
		{
			ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(AUTHORITY);
			if (client != null)
			{
				client.release();
			}
		}
	}

	public List<Language> getAllLanguages()
	{
		return new Select().from(Language.class).execute();
	}

	public Language getLanguage(String languageId)
	{
		return new Select().from(Language.class).where("language_id = ?", languageId).executeSingle();
	}

	public void insertLanguage(Language language)
	{
		language.save();
	}

	public void insertCollection(SentenceCollection collection)
	{
		collection.save();
	}

	public SentenceCollection getCollection(String collectionId)
	{
		return new Select().from(SentenceCollection.class).where("collection_id = ?", collectionId).executeSingle();
	}

	public boolean isCollectionEmpty(String collectionId)
	{
		return !new Select().from(Sentence.class).where("collection_id = ?", collectionId).exists();
	}

	/**
	 * Counts the collection's sentences per status and its favourites, and saves the counts.
	 */
	public void updateCounts(SentenceCollection collection)
	{
		final String collectionId = collection.getCollectionID();
		int[] counts = new int[SentenceStatus.IGNORED.getValue() + 1];
		int total = 0;
		try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(
				"SELECT status, COUNT(*) FROM sentence WHERE collection_id = ? GROUP BY status", new String[] {collectionId}))
		{
			while (cursor.moveToNext())
			{
				counts[cursor.getInt(0)] = cursor.getInt(1);
				total += cursor.getInt(1);
			}
		}
		collection.setTodoCount(counts[SentenceStatus.TODO.getValue()]);
		collection.setRepeatCount(counts[SentenceStatus.REPEAT.getValue()]);
		collection.setDoneCount(counts[SentenceStatus.DONE.getValue()]);
		collection.setSkippedCount(counts[SentenceStatus.SKIPPED.getValue()]);
		collection.setIgnoreCount(counts[SentenceStatus.IGNORED.getValue()]);
		collection.setCount(collection.getTodoCount() + collection.getRepeatCount() + collection.getDoneCount());
		collection.setTotalCount(total);
		collection.setFavouriteCount(new Select().from(Favourite.class).where("collection_id = ?", collectionId).count());
		collection.save();
	}

	/**
	 * Saves the collection with its counts brought up to date.
	 */
	public void saveCollection(SentenceCollection collection)
	{
		updateCounts(collection);
	}

	public Sentence getSentence(String sentenceId)
	{
		return new Select().from(Sentence.class).where("sentence_id = ?", sentenceId).executeSingle();
	}

	/**
	 * The collection's sentences of one status, easiest first: ALL gives every sentence and
	 * FAVOURITE the favourite ones.
	 */
	public From getSentences(String collectionId, SentenceStatus status)
	{
		From from = new Select().from(Sentence.class).where("collection_id = ?", collectionId).orderBy("complexity, Id");
		if (status == SentenceStatus.FAVOURITE)
		{
			from.and("sentence_id IN (SELECT sentence_id FROM favourite)");
		}
		else if (status != SentenceStatus.ALL)
		{
			from.and("status = ?", status.getValue());
		}
		return from;
	}

	public From getAnnotations(String collectionId)
	{
		return new Select().from(Annotation.class).where("collection_id = ?", collectionId).orderBy("Id DESC");
	}

	/**
	 * The favourite's id is the sentence id, so adding it again replaces the row.
	 */
	public void addFavourite(String sentenceId)
	{
		Favourite favourite = new Favourite();
		favourite.setFavouriteId(sentenceId);
		favourite.setSentenceId(sentenceId);
		Sentence sentence = getSentence(sentenceId);
		if (sentence != null)
		{
			favourite.setCollectionId(sentence.getCollectionId());
		}
		favourite.save();
	}

	public void removeFavourite(String sentenceId)
	{
		ActiveAndroid.getDatabase().delete("favourite", "sentence_id = ?", new String[] {sentenceId});
	}

	public boolean isFavourite(String sentenceId)
	{
		return new Select().from(Favourite.class).where("sentence_id = ?", sentenceId).exists();
	}

	/**
	 * Sentences below the complexity limit, free to every user.
	 */
	public int countFree(String collectionId, String limit)
	{
		return new Select().from(Sentence.class).where("collection_id = ? AND complexity < ?", collectionId, Integer.parseInt(limit)).count();
	}

	public int countPremium(String collectionId, String limit)
	{
		return new Select().from(Sentence.class).where("collection_id = ? AND complexity >= ?", collectionId, Integer.parseInt(limit)).count();
	}
}
