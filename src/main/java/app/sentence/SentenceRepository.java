package app.sentence;

import android.content.Context;

import com.branetro.learnenglishsentences.data.activeandroid.ActiveAndroid;
import com.branetro.learnenglishsentences.data.activeandroid.query.From;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;

import app.data.SentenceDataSource;
import app.preferences.AppPreferences;

/**
 * Picks the sentences to learn. A limit, when given, is the complexity a sentence must stay below
 * (free users pass "2001"); a status, when given, replaces the statuses a pick takes by default.
 */
public class SentenceRepository
{
	private final SentenceDataSource dataSource;
	private final AppPreferences preferences;

	public SentenceRepository(SentenceDataSource dataSource, AppPreferences preferences)
	{
		this.dataSource = dataSource;
		this.preferences = preferences;
	}

	private static From pick(String collectionId, SentenceStatus status, String limit, SentenceStatus... defaults)
	{
		SentenceStatus[] statuses = status != null ? new SentenceStatus[] {status} : defaults;
		StringBuilder in = new StringBuilder();
		Object[] values = new Object[statuses.length];
		for (int i = 0; i < statuses.length; i++)
		{
			in.append(i > 0 ? ", ?" : "?");
			values[i] = statuses[i].getValue();
		}
		From from = new From(Sentence.class).where("collection_id = ?", collectionId).and("status IN (" + in + ")", values);
		if (limit != null)
		{
			from.and("complexity < ?", Integer.parseInt(limit));
		}
		return from.orderBy("RANDOM()");
	}

	/**
	 * A sentence still to learn, at random.
	 */
	public Sentence getNextSentence(Context context, String collectionId, SentenceStatus status, String limit)
	{
		return pick(collectionId, status, limit, SentenceStatus.TODO).executeSingle();
	}

	/**
	 * Any sentence to learn, to repeat or learnt, at random.
	 */
	public Sentence getRandomSentence(Context context, String collectionId, SentenceStatus status, String limit)
	{
		return pick(collectionId, status, limit, SentenceStatus.TODO, SentenceStatus.REPEAT, SentenceStatus.DONE).executeSingle();
	}

	/**
	 * The sentence shown when no sentence is left to learn: one to repeat or learnt, at random.
	 */
	public Sentence getFallbackSentence(Context context, String collectionId, SentenceStatus status, String limit)
	{
		return pick(collectionId, status, limit, SentenceStatus.REPEAT, SentenceStatus.DONE).executeSingle();
	}

	/**
	 * Marks the count easiest sentences still to learn as skipped.
	 */
	public void skipSentences(String collectionId, int count)
	{
		setStatus(collectionId, SentenceStatus.TODO, SentenceStatus.SKIPPED, "complexity, Id", count);
	}

	/**
	 * Brings back the last skipped sentences, the hardest first; count may be negative.
	 */
	public void unskipSentences(String collectionId, int count)
	{
		setStatus(collectionId, SentenceStatus.SKIPPED, SentenceStatus.TODO, "complexity DESC, Id DESC", Math.abs(count));
	}

	private static void setStatus(String collectionId, SentenceStatus from, SentenceStatus to, String order, int count)
	{
		ActiveAndroid.getDatabase().execSQL("UPDATE sentence SET status = ? WHERE Id IN (SELECT Id FROM sentence"
						+ " WHERE collection_id = ? AND status = ? ORDER BY " + order + " LIMIT ?)",
				new Object[] {to.getValue(), collectionId, from.getValue(), count});
	}

	public SentenceCollection getCollection(String collectionId)
	{
		return dataSource.getCollection(collectionId);
	}
}
