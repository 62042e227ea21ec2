// Stand-in for Firebase Storage (firebase-storage is not served here): serves the real files of a folder on this
// machine, named by the system property "storage.dir" or the environment variable STORAGE_DIR (default
// "stubs/storage", relative to the working directory). A path in the bucket is a path under that folder.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
	private static final FirebaseStorage INSTANCE = new FirebaseStorage();

	public static FirebaseStorage getInstance() {
		return INSTANCE;
	}

	public StorageReference getReference() {
		String dir = System.getProperty("storage.dir", System.getenv("STORAGE_DIR"));
		return new StorageReference(new File(dir != null ? dir : "stubs/storage"));
	}
}
