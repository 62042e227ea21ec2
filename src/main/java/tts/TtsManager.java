/*
 * Wraps one TextToSpeech instance, created in the constructor with the engine named in the
 * preferences. Initialisation finishes asynchronously in onInit, which applies the stored voice
 * and moves the status out of UNINITIALIZED. After that, utterance progress callbacks drive the
 * status changes. Every change goes through setStatus, which pairs the previous status with the
 * next one and passes the pair to both the LiveData and the optional callback.
 */
package tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Set;

import app.preferences.AppPreferences;
import app.utils.TtsSpeaker;
import audio.AudioPlayer;

/**
 * Speaks text through Android's TextToSpeech, with the engine and voice chosen in the settings, and
 * reports every change of its status as a TtsState.
 */
public class TtsManager {

	/**
	 * Told of each state change as well as the LiveData's observers.
	 */
	public interface Callback {
		void onStateChanged(TtsState state);
	}

	/**
	 * The preference value for the device's default engine. It is turned into a null engine
	 * package in the TextToSpeech constructor.
	 */
	private static final String SYSTEM_ENGINE = "TTS_ENGINE_SYSTEM";

	private final AppPreferences preferences;
	private final MutableLiveData<TtsState> state = new MutableLiveData<>();
	private final TextToSpeech textToSpeech;
	/**
	 * A failed init leaves this at UNINITIALIZED, so getTextToSpeech keeps returning null.
	 */
	private TtsState.Status status = TtsState.Status.UNINITIALIZED;
	private Callback callback;
	/**
	 * Gives every speak call a distinct utterance id ("utterance1", "utterance2", ...), which the
	 * progress states carry back.
	 */
	private int utteranceCount;

	public TtsManager(Context context, AppPreferences preferences, AudioPlayer audioPlayer) {
		this.preferences = preferences;
		String engine = preferences.getTtsEngine();
		textToSpeech = new TextToSpeech(context, this::onInit, SYSTEM_ENGINE.equals(engine) ? null : engine);
		textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String utteranceId) {
				setStatus(TtsState.Status.SPEAKING, utteranceId);
			}

			@Override
			public void onDone(String utteranceId) {
				setStatus(TtsState.Status.UTTERANCE_COMPLETE, utteranceId);
			}

			@Override
			public void onError(String utteranceId) {
				setStatus(TtsState.Status.UTTERANCE_ERROR, utteranceId);
			}
		});
	}

	private void onInit(int result) {
		if (result != TextToSpeech.SUCCESS) {
			// On failure no state is posted at all, so observers never see INITIALIZED.
			return;
		}

		// The stored voice is applied when the engine has it; otherwise the engine's default stays.
		String voiceName = preferences.getVoice();
		// With no stored voice, the engine is not asked for its voices.
		Set<Voice> voices = voiceName == null ? null : textToSpeech.getVoices();
		if (voices != null) {
			for (Voice voice : voices) {
				if (voice.getName().equals(voiceName)) {
					TtsSpeaker.applyVoice(textToSpeech, voice);
				}
			}
		}

		setStatus(TtsState.Status.INITIALIZED, null);
	}

	/**
	 * Synchronized so that reading the old status and storing the new one happen together when
	 * utterance callbacks arrive from the engine's thread.
	 */
	private synchronized void setStatus(TtsState.Status next, String utteranceId) {
		TtsState ttsState = new TtsState(status, next, utteranceId);
		status = next;
		// postValue delivers on the main thread, so observers may see only the latest of several
		// quick changes, while the callback sees each change at once.
		state.postValue(ttsState);
		if (callback != null) {
			callback.onStateChanged(ttsState);
		}
	}

	public LiveData<TtsState> getState() {
		return state;
	}

	/**
	 * Null until the engine has initialised.
	 */
	public TextToSpeech getTextToSpeech() {
		return status == TtsState.Status.UNINITIALIZED ? null : textToSpeech;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public boolean isSpeaking() {
		return textToSpeech.isSpeaking();
	}

	public void speak(String text) {
		// QUEUE_FLUSH drops anything already queued or playing before this text.
		textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utterance" + (++utteranceCount));
	}

	public void stop() {
		textToSpeech.stop();
	}
}
