// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication): not served here. The app's code
// reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}
