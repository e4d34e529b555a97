// Stand-in for GoogleSignInClient (play-services-auth; see LocalSignIn for why): its sign-in intent opens
// LocalSignInActivity, and sign-out clears the account kept on this machine.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LocalSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    LocalSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, LocalSignInActivity.class).putExtra(LocalSignIn.EXTRA_OPTIONS, options);
    }

    public Task<Void> signOut() {
        LocalSignIn.signOut(context);
        return Tasks.forResult(null);
    }
}
