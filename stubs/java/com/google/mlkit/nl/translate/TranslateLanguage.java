// Stand-in for ML Kit's TranslateLanguage: the language codes ML Kit translates, and the lookup from a BCP-47 tag.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TranslateLanguage {
	public static final String ENGLISH = "en";

	private static final List<String> ALL = Arrays.asList("af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da",
			"de", "el", "en", "eo", "es", "et", "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu",
			"id", "is", "it", "ja", "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt",
			"ro", "ru", "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh");

	private TranslateLanguage() {
	}

	public static List<String> getAllLanguages() {
		return ALL;
	}

	/**
	 * The code of the tag's language, or null when ML Kit has no model for it.
	 */
	public static String fromLanguageTag(String languageTag) {
		String code = Locale.forLanguageTag(languageTag).getLanguage();
		return ALL.contains(code) ? code : null;
	}
}
