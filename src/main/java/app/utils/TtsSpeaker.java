package app.utils;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

/**
 * Makes a TextToSpeech engine speak with the given voice.
 */
public final class TtsSpeaker {

	private TtsSpeaker() {
	}

	public static void applyVoice(TextToSpeech tts, Voice voice) {
		tts.setVoice(voice);
	}
}
