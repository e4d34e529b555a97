// Stand-in for the entry points of GoogleSignIn (play-services-auth): the served library stays for its data
// types (GoogleSignInOptions, GoogleSignInAccount, Scope, ApiException), but its client finds no Google Play
// services here (the sign-in intent answers "no implementation", sign-out fails with API_NOT_CONNECTED) and it
// caches the last account process-wide. This one signs in the account of this machine (LocalSignInActivity)
// and keeps it with the app's data until LocalSignInClient.signOut() clears it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class LocalSignIn {
    static final String EXTRA_OPTIONS = "sign_in_options";
    static final String EXTRA_ACCOUNT = "sign_in_account";
    /** An id token lasts an hour. */
    private static final long TOKEN_SECONDS = 3600;

    private LocalSignIn() {
    }

    public static LocalSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new LocalSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("email", null);
        if (email == null) {
            return null;
        }
        Set<Scope> scopes = new HashSet<>();
        for (String scope : prefs.getStringSet("scopes", new HashSet<>())) {
            scopes.add(new Scope(scope));
        }
        return account(prefs.getString("id_token", null), email, prefs.getLong("expires", 0), scopes);
    }

    /** The chosen account, or ApiException SIGN_IN_CANCELLED when the result carries none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(EXTRA_ACCOUNT);
        return account != null ? Tasks.forResult(account)
                : Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
    }

    /** The user of this machine, as the address the sign-in offers. */
    static String machineEmail() {
        return System.getProperty("user.name", "user") + "@localhost";
    }

    /** Signs in the user of this machine with what the options ask for, and keeps the account. */
    static GoogleSignInAccount signIn(Context context, GoogleSignInOptions options) {
        String idToken = options.isIdTokenRequested() ? UUID.randomUUID().toString() : null;
        long expires = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        Set<Scope> scopes = new HashSet<>(options.getScopes());
        Set<String> scopeNames = new HashSet<>();
        for (Scope scope : scopes) {
            scopeNames.add(scope.getScopeUri());
        }
        prefs(context).edit().putString("email", machineEmail()).putString("id_token", idToken)
                .putLong("expires", expires).putStringSet("scopes", scopeNames).apply();
        return account(idToken, machineEmail(), expires, scopes);
    }

    static void signOut(Context context) {
        prefs(context).edit().clear().apply();
    }

    // GoogleSignInAccount's only public factory for a full account is its R8-named zaa(id, idToken, email,
    // displayName, givenName, familyName, photoUrl, expirationSeconds, obfuscatedIdentifier, grantedScopes).
    private static GoogleSignInAccount account(String idToken, String email, long expires, Set<Scope> scopes) {
        String name = email.substring(0, email.indexOf('@'));
        String id = UUID.nameUUIDFromBytes(email.getBytes()).toString();
        return GoogleSignInAccount.zaa(id, idToken, email, name, name, null, null, expires, id, scopes);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("local_sign_in", Context.MODE_PRIVATE);
    }
}
