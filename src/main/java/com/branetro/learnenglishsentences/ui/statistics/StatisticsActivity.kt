/*
 * Shows a statistics screen that animates a completion percentage and the done and to-do counts
 * from zero to their values, and fills two bar charts with daily stats. onCreate loads the view
 * model and reads its counts, binds the layout, and starts the three animators, whose listeners
 * write into the binding. loadStatistics fetches the daily stats on the IO dispatcher and passes
 * each series to setupChart, which styles the axes and labels and sets the bars to a gradient. X
 * values are read as days since the epoch and shown as a day of the month with an English ordinal
 * suffix.
 */
package com.branetro.learnenglishsentences.ui.statistics

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.translate.BaseActivity
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.firebase.components.Preconditions
import com.branetro.learnenglishsentences.AppConstants
import com.branetro.learnenglishsentences.R
import app.databinding.StatsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.data.SentenceDataSource
import stats.CollectionsViewModel
import stats.StatsRepository
import app.utils.TimeFormats
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class StatisticsActivity : BaseActivity() {

    /**
     * Koin resolves the two repositories lazily. The view model is scoped to this activity, so it
     * survives configuration changes.
     */
    private val statsRepository: StatsRepository by inject()
    private val sentenceRepository: SentenceDataSource by inject()
    private val statsViewModel: CollectionsViewModel by viewModel()

    /**
     * Assigned in onCreate before any animator or chart coroutine can touch it, because their
     * callbacks all write through it.
     */
    private lateinit var binding: StatsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before doneCount and totalCount are read below, so the animation targets come from
        // loaded data.
        statsViewModel.load()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stats)
        binding.viewModel = statsViewModel
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        setTitle(R.string.drawer_item_statistics)
        loadStatistics()

        val doneCount = statsViewModel.doneCount
        val totalCount = statsViewModel.totalCount
        // A zero total would make the float division give NaN or infinity, and roundToInt throws
        // on NaN. For example, done 30 of 120 gives 25.0, so the progress animates from 0 to 25.
        if (totalCount != 0f) {
            val animProgress = ValueAnimator()
            animProgress.setObjectValues(0, (doneCount / totalCount * 100).roundToInt())
            animProgress.addUpdateListener { animation -> setPercentProgress(animation) }
            animProgress.setEvaluator(TypeEvaluator<Int> { fraction, startValue, endValue ->
                evaluatePercent(fraction, startValue, endValue)
            })
            animProgress.setDuration(500)
            animProgress.start()
        } else {
            // With no total there is nothing to animate, so the progress is set directly from
            // doneCount.
            binding.doneProgress.setPercent(doneCount)
        }

        val collection = sentenceRepository.getCollection("th-en")
        // The binding gets the collection only when the lookup returned one.
        collection?.let {
            binding.collection = it
        }

        // Groups digits in threes with the default locale's grouping separator, so 1234567 shows
        // as "1,234,567".
        val decimalFormat = DecimalFormat("#,###,###")

        val doneAnimator = ValueAnimator()
        doneAnimator.setObjectValues(0, collection!!.doneCount)
        doneAnimator.addUpdateListener { animation -> setDoneCountText(decimalFormat, animation) }
        doneAnimator.setEvaluator(TypeEvaluator<Int> { fraction, startValue, endValue ->
            evaluateDoneCount(fraction, startValue, endValue)
        })
        doneAnimator.setDuration(2000)
        doneAnimator.start()

        val todoAnimator = ValueAnimator()
        todoAnimator.setObjectValues(0, collection.todoCount)
        todoAnimator.addUpdateListener { animation -> setTodoCountText(decimalFormat, animation) }
        todoAnimator.setEvaluator(TypeEvaluator<Int> { fraction, startValue, endValue ->
            evaluateTodoCount(fraction, startValue, endValue)
        })
        todoAnimator.setDuration(2000)
        todoAnimator.start()
    }

    private val dayRange = 24

    private fun loadStatistics() {
        lifecycleScope.launch {
            // The repository call runs off the main thread. Execution then resumes on
            // lifecycleScope's main dispatcher, so the charts are set up on the UI thread, and the
            // job is cancelled if the activity is destroyed.
            val stats = withContext(Dispatchers.IO) { statsRepository.getStats(dayRange) }
            setupChart(stats.timeDaily, binding.weekChart, true)
            setupChart(stats.doneDaily, binding.monthChart, false)
        }
    }

    private fun setupChart(
        entries: ArrayList<BarEntry>,
        chart: BarChart,
        showTimeYAxis: Boolean
    ) {
        // use entries to bind data to chart
        val dataSet = BarDataSet(entries, "BarDataSet")
        // Labels drawn above each bar use the same duration-or-integer rule as the left axis.
        dataSet.setValueFormatter(XAxisLabelFormatter(showTimeYAxis))
        dataSet.setColor(ContextCompat.getColor(this, R.color.md_blue_600))
        val data = BarData(dataSet)
        Log.d(TAG, "setupChart: $entries")

        val xAxis = chart.xAxis
        xAxis.setGranularity(1f)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val calendar = Calendar.getInstance()
                // toLong drops any fraction, and the result is multiplied by DAY_IN_MILLIS to get
                // epoch millis, read in the default time zone. Only the day of the month is shown,
                // so bars from different months can share a label.
                calendar.timeInMillis = value.toLong() * AppConstants.DAY_IN_MILLIS
                return calendar[Calendar.DAY_OF_MONTH].toString() + getDaySuffix(
                    calendar[Calendar.DAY_OF_MONTH]
                )
            }
        })


        val yAxis = chart.axisLeft
        yAxis.setGranularity(1f)
        yAxis.setSpaceTop(20f)
        yAxis.setValueFormatter(YAxisLabelFormatter(showTimeYAxis))

        chart.setPinchZoom(false)
        chart.description.setEnabled(false)
        chart.axisRight.setEnabled(false)
        chart.legend.setEnabled(false)
        chart.data = data

        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.setLabelCount(10)
        // Runs half a second later, after animateY has started, and scrolls to the newest bar. The
        // visible range calls follow chart.data being assigned, so at most 10 x units show at once
        // and longer series scroll.
        chart.postDelayed({ animateChart(chart) }, 500)
        chart.setVisibleXRangeMinimum(7f)
        chart.setVisibleXRangeMaximum(10f)
        chart.animateY(1000)

        yAxis.setAxisMinimum(0f)

        val startColor = Color.rgb(100, 200, 230)
        val endColor = Color.rgb(50, 150, 204)

        // The gradient runs vertically over 1000 pixels with CLAMP, so anything below that uses
        // endColor. Once the shader is set on the bar paint it takes the place of the dataset
        // colour.
        val linearGradient =
            LinearGradient(0f, 0f, 0f, 1000f, startColor, endColor, Shader.TileMode.CLAMP)
        chart.renderer.paintRender.shader = linearGradient

        // Clearing drops the data so the chart shows its no-data state. invalidate still runs in
        // both cases.
        if (entries.isEmpty()) {
            chart.clear()
        }
        chart.invalidate()
    }

    private fun animateChart(chart: BarChart) {
        // barData is null after clear(), so the scroll is skipped for empty series.
        if (chart.barData != null) {
            chart.moveViewToAnimated(
                chart.barData.xMax,
                chart.barData.yMax,
                YAxis.AxisDependency.RIGHT,
                1000
            )
        }
    }

    /**
     * With showTime set, the value goes through TimeFormats.formatDuration. Otherwise it is
     * truncated to an integer, so 3.7 becomes "3".
     */
    private class XAxisLabelFormatter(showTime: Boolean) : ValueFormatter() {

        private val showTime: Boolean

        init {
            this.showTime = showTime
        }

        override fun getFormattedValue(value: Float): String {
            return if (showTime)
                TimeFormats.formatDuration(value.toLong(), true)
            else String.format(Locale.US, "%d", value.toInt())
        }
    }

    /**
     * Produces the same text as XAxisLabelFormatter and is used for the left axis labels.
     */
    private class YAxisLabelFormatter(showTime: Boolean) : ValueFormatter() {


        private val showTime: Boolean = showTime

        override fun getFormattedValue(value: Float): String {
            return if (showTime)
                TimeFormats.formatDuration(value.toLong(), true)
            else String.format(Locale.US, "%d", value.toInt())
        }
    }

    private fun setPercentProgress(animation: ValueAnimator) {
        val percent = animation.animatedValue as Int
        binding.doneProgress.setPercent(percent)
    }

    /**
     * Linear interpolation rounded to the nearest integer, with ties rounded up. Start 0, end 25
     * and fraction 0.5 give 12.5, which becomes 13.
     */
    private fun evaluatePercent(fraction: Float, startValue: Int, endValue: Int): Int {
        return (startValue + (endValue - startValue) * fraction).roundToInt()
    }


    private fun setDoneCountText(decimalFormat: DecimalFormat, animation: ValueAnimator) {
        val value: Int = animation.animatedValue as Int
        binding.doneText.text = decimalFormat.format(value)
    }

    /**
     * Same interpolation for the done counter. An end of 1234 at fraction 0.3 gives 370.2, which
     * becomes 370.
     */
    private fun evaluateDoneCount(fraction: Float, startValue: Int, endValue: Int): Int {
        return (startValue + (endValue - startValue) * fraction).roundToInt()
    }

    private fun setTodoCountText(decimalFormat: DecimalFormat, animation: ValueAnimator) {
        val value: Int = animation.animatedValue as Int
        binding.todoText.text = decimalFormat.format(value)
    }

    /**
     * Same interpolation for the to-do counter, which shares the done counter's 2000 ms duration.
     */
    private fun evaluateTodoCount(fraction: Float, startValue: Int, endValue: Int): Int {
        return (startValue + (endValue - startValue) * fraction).roundToInt()
    }

    /**
     * Every menu item, including the up arrow, is handled as back navigation and reported as
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }


    companion object {
        private const val TAG = "StatsActivity"
    }

    // English ordinal suffix for a day of month (1st, 2nd, 3rd, 11th, ...)
    fun getDaySuffix(n: Int): String {
        // Throws IllegalArgumentException for any value outside 1 to 31.
        Preconditions.checkArgument(n in 1..31, "illegal day of month: $n")
        // 11 to 13 are checked before the last digit because they end in 1 to 3 but take "th". So
        // 12 gives "th" while 22 gives "nd".
        return if (n in 11..13) {
            "th"
        } else when (n % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

}
