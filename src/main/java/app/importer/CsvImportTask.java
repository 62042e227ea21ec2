/*
 * Imports sentences from CSV bytes into one collection on a background thread. doInBackground
 * decodes the bytes as UTF-8, splits them into lines, parses each line with parseLine and saves a
 * new or updated Sentence, all inside one database transaction. Progress reaches the dialog
 * through onProgressUpdate. Once the counts are updated, onPostExecute dismisses the dialog, then
 * tells the progress listener and then the import listener.
 */
package app.importer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.branetro.learnenglishsentences.data.activeandroid.ActiveAndroid;
import com.branetro.learnenglishsentences.data.activeandroid.query.Select;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.data.SentenceDataSource;
import dialogs.ProgressDialogHelper;

/**
 * Imports the sentences file into a collection. The file is UTF-8 CSV, one sentence a line:
 * sentenceId,targetSentence,firstKnownSentence,complexity (the header line has the same names). A
 * field holding a comma or quote is quoted, with "" for a quote. New sentences are added to learn,
 * existing ones are updated and keep their status; a line that does not parse is skipped.
 */
public class CsvImportTask extends AsyncTask<byte[], Integer, Void>
{
	public interface ImportListener
	{
		void onSyncFinished();
	}

	public interface ProgressListener
	{
		void onCollectionChanged(SentenceCollection collection);
	}

	private final SentenceCollection collection;
	private final ImportListener importListener;
	private final ProgressListener progressListener;
	private final ProgressDialogHelper progressDialog;
	private final SentenceDataSource dataSource = new SentenceDataSource();

	public CsvImportTask(Context context, SentenceCollection collection, ImportListener importListener, ProgressListener progressListener, ProgressDialogHelper progressDialog)
	{
		this.collection = collection;
		this.importListener = importListener;
		this.progressListener = progressListener;
		this.progressDialog = progressDialog;
	}

	/**
	 * The fields of one line, or null when a quote is left open.
	 */
	static List<String> parseLine(String line)
	{
		List<String> fields = new ArrayList<>();
		StringBuilder field = new StringBuilder();
		// Set by an opening quote and cleared by the closing one; commas met while it is set are
		// kept as text.
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++)
		{
			char c = line.charAt(i);
			if (quoted)
			{
				if (c != '"')
				{
					field.append(c);
				}
				else if (i + 1 < line.length() && line.charAt(i + 1) == '"')
				{
					// A doubled quote inside a quoted part stands for one quote, so "say ""hi""",x
					// gives the fields say "hi" and x.
					field.append('"');
					i++;
				}
				else
				{
					quoted = false;
				}
			}
			else if (c == '"')
			{
				quoted = true;
			}
			else if (c == ',')
			{
				fields.add(field.toString());
				field.setLength(0);
			}
			else
			{
				field.append(c);
			}
		}
		// The last field has no comma after it; an empty line yields one empty field, which the
		// caller skips for its wrong count.
		fields.add(field.toString());
		return quoted ? null : fields;
	}

	@Override
	protected Void doInBackground(byte[]... params)
	{
		final String collectionId = collection.getCollectionID();
		final String[] lines = new String(params[0], StandardCharsets.UTF_8).split("\r?\n");
		final SQLiteDatabase db = ActiveAndroid.getDatabase();
		// Every line is saved in one transaction; if a save throws, endTransaction runs without
		// setTransactionSuccessful and none of the lines stay.
		db.beginTransaction();
		try
		{
			for (int i = 0; i < lines.length; i++)
			{
				List<String> fields = parseLine(lines[i]);
				if (fields == null || fields.size() != 4 || fields.get(0).trim().isEmpty())
				{
					continue;
				}
				final int complexity;
				try
				{
					// The header line fails here and is skipped, since its fourth field is the
					// word complexity; any other line whose complexity is not a whole number is
					// skipped the same way.
					complexity = Integer.parseInt(fields.get(3).trim());
				}
				catch (NumberFormatException e)
				{
					continue;
				}
				final String sentenceId = fields.get(0).trim();
				// Looked up by collection and id, so importing the same file twice updates rows
				// rather than adding them; the two text fields are stored untrimmed.
				Sentence sentence = new Select().from(Sentence.class)
						.where("collection_id = ? AND sentence_id = ?", collectionId, sentenceId).executeSingle();
				if (sentence == null)
				{
					sentence = new Sentence();
					sentence.setSentenceId(sentenceId);
					sentence.setCollectionId(collectionId);
					sentence.setSentenceStatus(SentenceStatus.TODO);
				}
				sentence.setTargetSentence(fields.get(1));
				sentence.setFirstKnownSentence(fields.get(2));
				sentence.setComplexity(complexity);
				sentence.save();
				// Only line indexes that are multiples of 100 report progress: with 1000 lines,
				// index 500 gives 100*500/1000 = 50%.
				if (i % 100 == 0)
				{
					publishProgress(100 * i / lines.length);
				}
			}
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
		// Runs after the transaction has ended, so the counts see the committed sentences.
		dataSource.updateCounts(collection);
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		progressDialog.setMessage("Importing sentences " + values[0] + "%");
	}

	@Override
	protected void onPostExecute(Void unused)
	{
		progressDialog.dismiss();
		progressListener.onCollectionChanged(collection);
		importListener.onSyncFinished();
	}
}
