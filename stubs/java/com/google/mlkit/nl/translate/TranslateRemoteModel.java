// Stand-in for ML Kit's TranslateRemoteModel: the translation model of one language, equal by language code.
package com.google.mlkit.nl.translate;

import com.google.mlkit.common.model.RemoteModel;

/**
 * Code-based equality lets RemoteModelManager's set match a model rebuilt from the same code.
 */
public class TranslateRemoteModel extends RemoteModel {
	private final String language;

	private TranslateRemoteModel(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof TranslateRemoteModel && ((TranslateRemoteModel) other).language.equals(language);
	}

	@Override
	public int hashCode() {
		return language.hashCode();
	}

	public static class Builder {
		private final String language;

		public Builder(String language) {
			this.language = language;
		}

		public TranslateRemoteModel build() {
			return new TranslateRemoteModel(language);
		}
	}
}
