// Stand-in for Firebase Storage's StorageReference: a file under the folder FirebaseStorage serves.
// A missing file, or one larger than getBytes' limit, fails the task as the real service does.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
	private final File file;

	StorageReference(File file) {
		this.file = file;
	}

	public StorageReference child(String path) {
		return new StorageReference(new File(file, path));
	}

	public Task<StorageMetadata> getMetadata() {
		if (!file.isFile()) {
			return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + file));
		}
		return Tasks.forResult(new StorageMetadata(file.lastModified()));
	}

	public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
		try {
			if (file.length() > maxDownloadSizeBytes) {
				throw new IOException("The maximum allowed buffer size was exceeded.");
			}
			return Tasks.forResult(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			return Tasks.forException(e);
		}
	}
}
