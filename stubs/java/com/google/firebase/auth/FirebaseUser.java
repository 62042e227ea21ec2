// Stand-in for Firebase Auth's FirebaseUser: an anonymous account that can delete itself.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
	private final FirebaseAuth auth;

	FirebaseUser(FirebaseAuth auth) {
		this.auth = auth;
	}

	public Task<Void> delete() {
		auth.signOut(this);
		return Tasks.forResult(null);
	}
}
