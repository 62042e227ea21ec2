// Stand-in for ML Kit's TranslatorOptions: a source and a target language, equal when both are.
package com.google.mlkit.nl.translate;

import java.util.Objects;

/**
 * Builder collects both codes for the private constructor; Translation.getClient reads them back
 * to pick models and mark output.
 */
public class TranslatorOptions {
	private final String sourceLanguage;
	private final String targetLanguage;

	private TranslatorOptions(String sourceLanguage, String targetLanguage) {
		this.sourceLanguage = sourceLanguage;
		this.targetLanguage = targetLanguage;
	}

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	public String getTargetLanguage() {
		return targetLanguage;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof TranslatorOptions && ((TranslatorOptions) other).sourceLanguage.equals(sourceLanguage)
				&& ((TranslatorOptions) other).targetLanguage.equals(targetLanguage);
	}

	@Override
	public int hashCode() {
		return Objects.hash(sourceLanguage, targetLanguage);
	}

	public static class Builder {
		private String sourceLanguage;
		private String targetLanguage;

		public Builder setSourceLanguage(String sourceLanguage) {
			this.sourceLanguage = sourceLanguage;
			return this;
		}

		public Builder setTargetLanguage(String targetLanguage) {
			this.targetLanguage = targetLanguage;
			return this;
		}

		public TranslatorOptions build() {
			return new TranslatorOptions(sourceLanguage, targetLanguage);
		}
	}
}
