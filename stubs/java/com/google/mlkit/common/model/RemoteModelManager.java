// Stand-in for ML Kit's RemoteModelManager: no model can be fetched here, so a download completes at once and
// the model is then listed as downloaded until it is deleted. English is there from the start, as on a phone.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.LinkedHashSet;
import java.util.Set;

public class RemoteModelManager {
	private static final RemoteModelManager INSTANCE = new RemoteModelManager();

	private final Set<RemoteModel> downloaded = new LinkedHashSet<>();

	private RemoteModelManager() {
		downloaded.add(new TranslateRemoteModel.Builder("en").build());
	}

	public static RemoteModelManager getInstance() {
		return INSTANCE;
	}

	public synchronized <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
		Set<T> models = new LinkedHashSet<>();
		for (RemoteModel model : downloaded) {
			if (type.isInstance(model)) {
				models.add(type.cast(model));
			}
		}
		return Tasks.forResult(models);
	}

	public synchronized Task<Void> download(RemoteModel model, DownloadConditions conditions) {
		downloaded.add(model);
		return Tasks.forResult(null);
	}

	public synchronized Task<Void> deleteDownloadedModel(RemoteModel model) {
		downloaded.remove(model);
		return Tasks.forResult(null);
	}
}
