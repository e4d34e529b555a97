// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication): not served here. Signs in on
// this machine with any credential that carries a token (as a Google one from LocalSignIn does); sign-out
// clears the signed-in credential.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private AuthCredential signedIn;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (isEmpty(credential.idToken) && isEmpty(credential.accessToken)) {
            return Tasks.forException(new IllegalArgumentException("The credential has neither an id token nor an access token."));
        }
        signedIn = credential;
        return Tasks.forResult(new AuthResult() {
        });
    }

    public synchronized void signOut() {
        signedIn = null;
    }

    private static boolean isEmpty(String token) {
        return token == null || token.isEmpty();
    }
}
