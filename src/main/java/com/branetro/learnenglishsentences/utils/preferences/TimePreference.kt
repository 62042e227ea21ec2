/*
 * Lets the user pick a daily reminder time in a settings dialog, save it and schedule an alarm for
 * it. TimePreference supplies the button labels and a summary read from the injected
 * AppPreferences. Its nested TimeDialog shows a TimePicker and, on OK, writes the chosen hour and
 * minute into a calendar. That value is persisted as epoch milliseconds, then scheduleDaily runs
 * and a toast shows the chosen time.
 */
package com.branetro.learnenglishsentences.utils.preferences

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.TimePicker
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.preference.DialogPreference
import androidx.preference.PreferenceDialogFragmentCompat
import com.branetro.learnenglishsentences.R
import com.branetro.learnenglishsentences.tasks.AlarmReceiver
import app.ui.NotificationScheduler.scheduleDaily
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.preferences.AppPreferences
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class TimePreference @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = androidx.preference.R.attr.dialogPreferenceStyle) : DialogPreference(context!!, attrs, defStyle), KoinComponent {

    class TimeDialog : PreferenceDialogFragmentCompat() {
        private lateinit var picker: TimePicker
        private lateinit var calendar: Calendar
        override fun getPreference(): TimePreference {
            return super.getPreference() as TimePreference
        }
        override fun onCreateDialogView(context: Context): View {
            // The calendar starts at the current date and time, so the picker opens on the clock
            // time now.
            calendar = GregorianCalendar()
            picker = TimePicker(context)
            return picker
        }
        override fun onBindDialogView(view: View) {
            super.onBindDialogView(view)
            // TimePicker.hour and minute exist from API 23; older releases use currentHour and
            // currentMinute.
            if (Build.VERSION.SDK_INT >= 23) {
                picker.hour = calendar[Calendar.HOUR_OF_DAY]
                picker.minute = calendar[Calendar.MINUTE]
            } else {
                picker.currentHour = calendar[Calendar.HOUR_OF_DAY]
                picker.currentMinute = calendar[Calendar.MINUTE]
            }
        }
        override fun onDialogClosed(positiveResult: Boolean) {
            if (positiveResult) {
                if (Build.VERSION.SDK_INT >= 23) {
                    calendar[Calendar.HOUR_OF_DAY] = picker.hour
                    calendar[Calendar.MINUTE] = picker.minute
                } else {
                    calendar[Calendar.HOUR_OF_DAY] = picker.currentHour
                    calendar[Calendar.MINUTE] = picker.currentMinute
                }
                // Re-apply the summary so the displayed time is refreshed
                preference.summary = preference.summary
                // Only hour and minute are replaced, so picking 08:00 at 14:37:12 stores today's
                // date at 08:00:12. The value is persisted only if the change listener accepts it.
                if (preference.callChangeListener(calendar.timeInMillis)) {
                    preference.persistLong(calendar.timeInMillis)
                    preference.notifyChanged()
                }
                // Scheduling and the toast run whatever the listener returned, and the alarm time
                // comes from settings.getReminderTime() rather than from the calendar.
                scheduleDaily(context, AlarmReceiver::class.java, preference.settings.getReminderTime())
                DateFormat.getTimeFormat(context).format(Date(calendar.timeInMillis))
                Toast.makeText(context, "Reminder set for " + DateFormat.getTimeFormat(context).format(Date(calendar.timeInMillis)), Toast.LENGTH_LONG).show()
            }
        }

        companion object Factory {
            /**
             * The key under "key" lets PreferenceDialogFragmentCompat find the TimePreference this
             * dialog edits.
             */
            fun newInstance(key: String): TimeDialog = TimeDialog().apply {
                arguments = bundleOf("key" to key)
            }
        }
    }

    private val settings: AppPreferences by inject()
    init {
        setPositiveButtonText(R.string.ok)
        setNegativeButtonText(R.string.cancel)
    }
    /**
     * Read from settings on each call and formatted in the device's 12- or 24-hour style.
     */
    override fun getSummary(): CharSequence {
        return DateFormat.getTimeFormat(context).format(Date(settings.getReminderTime()))
    }
}
