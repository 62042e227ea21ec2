/*
 * Holds shared US-locale date patterns and turns a millisecond duration into either a one-unit
 * short label or a zero-padded hours:minutes:seconds string.
 */
package app.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class TimeFormats {

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static String formatDuration(long durationMilis, boolean shortForm) {
        // Truncates to whole seconds, so 1999 ms counts as 1 s.
        long durationSec = TimeUnit.MILLISECONDS.toSeconds(durationMilis);

        // For example, 3,725,000 ms is 3725 s, giving 1 hour, 2 minutes and 5 seconds, so the
        // short form is "1h" and the long form is "01:02:05".
        long seconds = Math.abs(durationSec % 60);
        long minutes = Math.abs((durationSec / 60) % 60);
        long hours = durationSec / 3600;

        if (shortForm) {
            if (hours > 0) {
                return String.format(Locale.US, "%dh", hours);
            } else {
                // Uses total minutes rather than the wrapped value, so 125 s gives "2m" and 45 s
                // gives "45s".
                if (durationSec / 60 > 0)
                    return String.format(Locale.US, "%dm", minutes);
                else
                    return String.format(Locale.US, "%ds", seconds);
            }
        }
        else
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

}
