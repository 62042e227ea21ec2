// Stand-in for Firebase Storage's StorageMetadata: the served file's last-modified time is its updated time.
package com.google.firebase.storage;

public class StorageMetadata {
	private final long updatedTimeMillis;

	StorageMetadata(long updatedTimeMillis) {
		this.updatedTimeMillis = updatedTimeMillis;
	}

	public long getUpdatedTimeMillis() {
		return updatedTimeMillis;
	}
}
