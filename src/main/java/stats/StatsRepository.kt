package stats

import com.branetro.learnenglishsentences.AppConstants
import com.branetro.learnenglishsentences.data.activeandroid.query.Select
import com.branetro.learnenglishsentences.data.models.SentenceHistory
import com.branetro.learnenglishsentences.data.models.SentenceStatus
import com.github.mikephil.charting.data.BarEntry
import java.util.ArrayList

/**
 * Daily statistics from the sentence history. Days are counted from the epoch (date / DAY_IN_MILLIS);
 * a day without history has no entry.
 */
class StatsRepository {

    class Stats(val timeDaily: ArrayList<BarEntry>, val doneDaily: ArrayList<BarEntry>)

    /** Time spent (millis) and sentences done per day over the last [days] days, today included. */
    fun getStats(days: Int): Stats {
        val firstDay = System.currentTimeMillis() / AppConstants.DAY_IN_MILLIS - days + 1
        val history = Select().from(SentenceHistory::class.java)
            .where("date >= ?", firstDay * AppConstants.DAY_IN_MILLIS)
            .orderBy("date")
            .execute<SentenceHistory>()
        val time = sortedMapOf<Long, Long>()
        val done = sortedMapOf<Long, Int>()
        for (entry in history) {
            val day = entry.date / AppConstants.DAY_IN_MILLIS
            time[day] = (time[day] ?: 0L) + entry.timeSpent
            done[day] = (done[day] ?: 0) + if (entry.sentenceStatus == SentenceStatus.DONE) 1 else 0
        }
        return Stats(
            time.mapTo(ArrayList()) { BarEntry(it.key.toFloat(), it.value.toFloat()) },
            done.mapTo(ArrayList()) { BarEntry(it.key.toFloat(), it.value.toFloat()) }
        )
    }
}
