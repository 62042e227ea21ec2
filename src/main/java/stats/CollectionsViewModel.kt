/*
 * Holds the counts and text for the statistics summary. Nothing is filled until load runs: it
 * reads the collection "th-en" from the data source, stores its done and total counts, and formats
 * the subtitle from those counts.
 */
package stats

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.data.SentenceDataSource
import com.branetro.learnenglishsentences.R

/**
 * The statistics screen's summary of the th-en collection: sentences done of all its sentences.
 */
class CollectionsViewModel(application: Application, private val dataSource: SentenceDataSource) :
    AndroidViewModel(application) {

    var doneCount = 0f
        private set
    var totalCount = 0f
        private set
    var title: String? = null
        private set
    var subtitle: String? = null
        private set

    fun load() {
        val collection = dataSource.getCollection("th-en")
        // A missing collection gives 0 for both counts rather than failing, so the subtitle then
        // shows 0 of 0.
        doneCount = (collection?.doneCount ?: 0).toFloat()
        totalCount = (collection?.totalCount ?: 0).toFloat()
        title = getApplication<Application>().getString(R.string.stats_title)
        subtitle = getApplication<Application>()
            .getString(R.string.stats_subtitle, doneCount.toInt(), totalCount.toInt())
    }
}
