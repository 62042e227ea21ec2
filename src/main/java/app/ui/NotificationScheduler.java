/*
 * Schedules, cancels and shows a daily reminder. scheduleDaily calls cancelAlarm, which disables
 * the receiver and cancels the old alarm, and then re-enables the receiver and sets a new daily
 * alarm. showNotification posts a notification that opens the target activity above HomeActivity.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.ui.home.HomeActivity;
import com.branetro.learnenglishsentences.ui.quiz.SentenceQuizActivity;

import java.util.Calendar;

public abstract class NotificationScheduler {
  public static void cancelAlarm(Context context, Class<?> cls) {
    ComponentName receiver = new ComponentName(context, cls);
    PackageManager pm = context.getPackageManager();

    // Disabling the receiver stops it from getting broadcasts until scheduleDaily enables it
    // again; DONT_KILL_APP keeps the app process running.
    pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    Intent intent = new Intent(context, cls);
    // Request code 100 and an intent for the same class make this match the PendingIntent from
    // scheduleDaily, which lets AlarmManager.cancel find the alarm; the flags do not affect
    // matching.
    PendingIntent pending = PendingIntent.getBroadcast(context, 100, intent, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    if (am != null) {
      am.cancel(pending);
    }
    pending.cancel();
  }

  static public void scheduleDaily(Context context, Class<?> cls, long notificationTime) {
    // Set the alarm here.
    Calendar initTime = Calendar.getInstance();
    // Only the hour and minute of notificationTime are kept. E.g. an 08:30 value read at 10:00
    // gives today 08:30:00, which is before now, so the first alarm is tomorrow at 08:30.
    initTime.setTimeInMillis(notificationTime);
    int hour = initTime.get(Calendar.HOUR_OF_DAY);
    int minutes = initTime.get(Calendar.MINUTE);
    Calendar cal = Calendar.getInstance();
    Calendar now = Calendar.getInstance();
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, minutes);
    cal.set(Calendar.SECOND, 0);

    // First cancel any existing alarms
    cancelAlarm(context, cls);

    if (cal.before(now)) {
      // Time already passed today, start tomorrow
      cal.add(Calendar.DATE, 1);
    }

    ComponentName receiver = new ComponentName(context, cls);
    PackageManager pm = context.getPackageManager();

    pm.setComponentEnabledSetting(receiver,
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP);

    Intent intent = new Intent(context, cls);
    PendingIntent pending = PendingIntent.getBroadcast(context, 100, intent, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    if (am != null) {
      // Inexact repeating lets the system shift each delivery to batch alarms; RTC_WAKEUP wakes
      // the device at the wall-clock time.
      am.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
    }
  }

  static public void showNotification(Context context, Class<?> clazz, String title, String desc, SentenceQuizActivity.QuizSentenceType t, String sentenceId) {
    Intent resultIntent = new Intent(context, clazz);
    Intent parentIntent = new Intent(context, HomeActivity.class);

    parentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    resultIntent.putExtra("arg_sentence_id", sentenceId);
    resultIntent.putExtra("arg_type", t);

    // getActivities launches the last intent with HomeActivity beneath it, so back returns home;
    // FLAG_UPDATE_CURRENT refreshes the extras on the shared request code 100.
    PendingIntent pending = PendingIntent.getActivities(context, 100, new Intent[]{parentIntent, resultIntent}, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default_channel_id")
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(title)
        .setContentText(desc)
        .setAutoCancel(true)
        .setSound(soundUri)
        .setContentIntent(pending)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(desc));

    NotificationManager mNotificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The channel id must equal the builder's; creating an existing channel again with the same
      // values has no effect, so calling this each time is fine.
      NotificationChannel chan = new NotificationChannel("default_channel_id", "Sentence of the day", NotificationManager.IMPORTANCE_DEFAULT);
      if (mNotificationManager != null) {
        mNotificationManager.createNotificationChannel(chan);
      }
    }

    if (mNotificationManager != null) {
      // Notification id 100 is fixed, so each new notification replaces the one still showing.
      mNotificationManager.notify(100, mBuilder.build());
    }
  }
}
