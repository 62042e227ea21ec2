/*
 * Handles two kinds of broadcast. After BOOT_COMPLETED it schedules the daily reminder again at
 * the stored reminder time. Any other broadcast picks a "th-en" sentence through
 * SentenceRepository and posts it as a "Sentence of the day" notification that opens
 * SentenceQuizActivity with that sentence's id.
 */
package com.branetro.learnenglishsentences.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.ui.quiz.SentenceQuizActivity;

import app.ui.NotificationScheduler;

import app.preferences.AppPreferences;

import app.data.SentenceDataSource;

import app.sentence.SentenceRepository;

public class AlarmReceiver extends BroadcastReceiver
{
    String tag = "AlarmReceiver";
    AppPreferences preferences = null;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(context!=null){
            // Preferences are rebuilt on every broadcast, so premium status and reminder time are
            // read fresh each time.
            preferences = new AppPreferences(context);
        }

        // The action is matched case-insensitively. A null action falls through to the
        // notification branch.
        if(intent.getAction()!=null && context!=null && intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")){
            Log.d(tag, "onReceive: BOOT_COMPLETED");

            NotificationScheduler.scheduleDaily(context, AlarmReceiver.class, preferences.getReminderTime());
        }
        else {
            SentenceRepository sentenceRepository = new SentenceRepository(new SentenceDataSource(), preferences);
            boolean isPremium = preferences.isPremium();

            // Premium users are served with "1000" and other users with "2001". The fallback below
            // uses the same mapping, so for a non-premium user both calls pass "2001".
            Sentence sentence = sentenceRepository.getNextSentence(context, "th-en", null, isPremium ? "1000" : "2001");
            if (sentence == null) {
                sentence = sentenceRepository.getFallbackSentence(context, "th-en", null, !isPremium ? "2001" : "1000");
            }

            // If neither lookup finds a sentence, no notification is shown.
            if (sentence != null) {
                NotificationScheduler.showNotification(context, SentenceQuizActivity.class,
                        "Sentence of the day", sentence.getTargetSentence(),
                        SentenceQuizActivity.QuizSentenceType.KNOWN_AND_UNKNOWN, sentence.getSentenceId());
            }
        }
    }
}
