package progress;

import app.data.SentenceDataSource;

/**
 * Learning progress over the sentence data source, as the domain module declares it.
 */
public class ProgressRepository
{
	private final SentenceDataSource dataSource;

	public ProgressRepository(SentenceDataSource dataSource)
	{
		this.dataSource = dataSource;
	}
}
