// Stand-in for Firebase Auth: there is no sign-in service here, so anonymous sign-in always succeeds and makes
// a new current user, which stays until it is deleted.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
	private static final FirebaseAuth INSTANCE = new FirebaseAuth();

	private FirebaseUser currentUser;

	public static FirebaseAuth getInstance() {
		return INSTANCE;
	}

	public synchronized FirebaseUser getCurrentUser() {
		return currentUser;
	}

	public synchronized Task<AuthResult> signInAnonymously() {
		currentUser = new FirebaseUser(this);
		return Tasks.forResult(new AuthResult() {
		});
	}

	synchronized void signOut(FirebaseUser user) {
		if (currentUser == user) {
			currentUser = null;
		}
	}
}
