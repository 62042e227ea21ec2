// Stand-in for ML Kit's Translation client factory. Its models and engine cannot run here: the translator
// "downloads" both models at once and hands back the input marked with the target language, e.g. "[th] Hello".
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;

public final class Translation {

	private Translation() {
	}

	public static Translator getClient(TranslatorOptions options) {
		return new Translator() {
			@Override
			public Task<Void> downloadModelIfNeeded() {
				RemoteModelManager manager = RemoteModelManager.getInstance();
				manager.download(new TranslateRemoteModel.Builder(options.getSourceLanguage()).build(), new DownloadConditions.Builder().build());
				return manager.download(new TranslateRemoteModel.Builder(options.getTargetLanguage()).build(), new DownloadConditions.Builder().build());
			}

			@Override
			public Task<String> translate(String text) {
				return Tasks.forResult("[" + options.getTargetLanguage() + "] " + text);
			}

			@Override
			public void close() {
			}
		};
	}
}
