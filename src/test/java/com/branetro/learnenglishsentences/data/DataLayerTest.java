/*
 * Robolectric tests of the sentence data layer. Each test starts from one seeded language and the
 * "th-en" collection. The tests cover reads through SentenceDataSource, CSV import through
 * CsvImportTask, favourites, skip and unskip and sentence choice in SentenceRepository, and table
 * access through the content provider. Sentences are written directly with the model's save(). A
 * SentenceCollection object's counts only change when updateCounts or an import refreshes them.
 */
package com.branetro.learnenglishsentences.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.branetro.learnenglishsentences.data.activeandroid.query.Select;
import com.branetro.learnenglishsentences.data.models.CollectionType;
import com.branetro.learnenglishsentences.data.models.Favourite;
import com.branetro.learnenglishsentences.data.models.Language;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.SentenceDataSource;
import app.importer.CsvImportTask;
import app.sentence.SentenceRepository;
import dialogs.ProgressDialogHelper;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private SentenceDataSource dataSource;
    private SentenceCollection collection;

    /**
     * Runs before every test. The first test expects exactly one language after seeding, which
     * relies on each test's database starting empty.
     */
    @Before
    public void seed() {
        dataSource = new SentenceDataSource();
        Language language = new Language();
        language.setLanguageId("en");
        language.setName("English");
        dataSource.insertLanguage(language);
        collection = new SentenceCollection();
        collection.setCollectionID("th-en");
        collection.setTargetLanguage("en");
        collection.setType(CollectionType.TATOEBA);
        dataSource.insertCollection(collection);
    }

    /**
     * Saves a "th-en" sentence whose text is built from its id. Complexity is the value the skip
     * order and the free and premium limit are judged by.
     */
    private static void sentence(String id, int complexity, SentenceStatus status) {
        Sentence sentence = new Sentence();
        sentence.setSentenceId(id);
        sentence.setCollectionId("th-en");
        sentence.setTargetSentence("Sentence " + id);
        sentence.setComplexity(complexity);
        sentence.setSentenceStatus(status);
        sentence.save();
    }

    @Test
    public void seededLanguageAndCollectionReadBackAndStartEmpty() {
        assertEquals(1, dataSource.getAllLanguages().size());
        assertEquals("English", dataSource.getLanguage("en").getName());
        assertEquals("en", dataSource.getCollection("th-en").getTargetLanguage());
        assertNull(dataSource.getCollection("xx"));
        assertTrue(dataSource.isCollectionEmpty("th-en"));
        sentence("1", 5, SentenceStatus.TODO);
        assertFalse(dataSource.isCollectionEmpty("th-en"));
    }

    private List<String> runImport(String csv) {
        List<String> calls = new ArrayList<>();
        // The two callbacks record what happens in order: the change callback adds the
        // collection's total count and the finish callback adds "finished".
        CsvImportTask task = new CsvImportTask(RuntimeEnvironment.getApplication(), collection,
                () -> calls.add("finished"), changed -> calls.add("changed " + changed.getTotalCount()), new ProgressDialogHelper());
        // Runnable::run does the background work on the calling thread. The idle then runs what
        // that work posted to the main looper, which includes the callbacks.
        task.executeOnExecutor(Runnable::run, csv.getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void importAddsUpdatesKeepsStatusAndSkipsBadLines() {
        List<String> calls = runImport("sentenceId,targetSentence,firstKnownSentence,complexity\n"
                + "1,\"Hello, world\",\"Say \"\"hi\"\"\",10\n2,Good night,x,2500\nbroken line\n3,Open \"quote,x,5\n4,a,b,notanumber\n");
        assertEquals(Arrays.asList("changed 2", "finished"), calls);
        Sentence first = dataSource.getSentence("1");
        assertEquals("Hello, world", first.getTargetSentence());
        assertEquals("Say \"hi\"", first.getFirstKnownSentence());
        // The status is set to DONE before the re-import so the next import can be seen to keep
        // it.
        first.setSentenceStatus(SentenceStatus.DONE);
        first.save();

        // This CSV has no header row, and its first line is still applied, as the next assertion
        // shows.
        runImport("1,Hello again,x,12\n5,New,y,7\n");
        assertEquals("Hello again", dataSource.getSentence("1").getTargetSentence());
        assertEquals(SentenceStatus.DONE, dataSource.getSentence("1").getSentenceStatus());
        assertEquals(3, collection.getTotalCount());
        assertEquals(2, collection.getTodoCount());
        assertEquals(1, collection.getDoneCount());
        assertEquals(3, collection.getCount());
        // A fresh read also has to do 2, so the import saved the counts and did not only set them
        // on the object.
        SentenceCollection stored = dataSource.getCollection("th-en");
        assertEquals(2, stored.getTodoCount());
        // With limit "2001", complexities 12 and 7 are below it and count as free, while 2500
        // counts as premium.
        assertEquals(2, dataSource.countFree("th-en", "2001"));
        assertEquals(1, dataSource.countPremium("th-en", "2001"));
    }

    @Test
    public void favouriteAddRemoveWithReplacingId() {
        sentence("7", 5, SentenceStatus.TODO);
        dataSource.addFavourite("7");
        // The second add replaces the first row, so one Favourite row remains.
        dataSource.addFavourite("7");
        assertTrue(dataSource.isFavourite("7"));
        assertEquals(1, new Select().from(Favourite.class).count());
        // The stored favourite count is read back after saveCollection.
        dataSource.saveCollection(collection);
        assertEquals(1, dataSource.getCollection("th-en").getFavouriteCount());
        assertEquals(1, dataSource.getSentences("th-en", SentenceStatus.FAVOURITE).count());
        dataSource.removeFavourite("7");
        assertFalse(dataSource.isFavourite("7"));
        assertEquals(0, dataSource.getSentences("th-en", SentenceStatus.FAVOURITE).count());
    }

    @Test
    public void skipTakesEasiestTodoAndUnskipTakesNegativeCount() {
        for (int i = 1; i <= 5; i++) {
            sentence(String.valueOf(i), i, SentenceStatus.TODO);
        }
        SentenceRepository repository = new SentenceRepository(dataSource, null);
        repository.skipSentences("th-en", 3);
        dataSource.updateCounts(collection);
        assertEquals(3, collection.getSkippedCount());
        assertEquals(2, collection.getTodoCount());
        assertEquals(SentenceStatus.SKIPPED, dataSource.getSentence("1").getSentenceStatus());
        assertEquals(SentenceStatus.TODO, dataSource.getSentence("4").getSentenceStatus());
        // A count of -2 unskips two sentences and leaves one skipped. That one is sentence "1",
        // the easiest, so unskipping does not start from the easiest.
        repository.unskipSentences("th-en", -2);
        dataSource.updateCounts(collection);
        assertEquals(1, collection.getSkippedCount());
        assertEquals(SentenceStatus.SKIPPED, dataSource.getSentence("1").getSentenceStatus());
    }

    @Test
    public void nextSentenceStaysBelowTheLimitAndFallsBackToRandom() {
        sentence("free", 2000, SentenceStatus.DONE);
        sentence("premium", 2001, SentenceStatus.TODO);
        SentenceRepository repository = new SentenceRepository(dataSource, null);
        assertNull(repository.getNextSentence(null, "th-en", null, "2001"));
        assertEquals("premium", repository.getNextSentence(null, "th-en", null, null).getSentenceId());
        // The random pick here returns the DONE sentence below the limit, and the fallback with no
        // limit also returns "free".
        assertEquals("free", repository.getRandomSentence(null, "th-en", null, "2001").getSentenceId());
        assertEquals("free", repository.getFallbackSentence(null, "th-en", null, null).getSentenceId());
    }

    @Test
    public void contentProviderServesModelTables() {
        sentence("9", 1, SentenceStatus.TODO);
        Uri uri = Uri.parse("content://com.branetro.learnenglishsentences/sentence");
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, "status = ?", new String[] {"0"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("9", cursor.getString(cursor.getColumnIndexOrThrow("sentence_id")));
            assertEquals(1, cursor.getCount());
        }
    }
}
