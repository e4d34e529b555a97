// Stand-in for the Google sign-in screen (play-services-auth's SignInHubActivity needs Google Play services, not
// here): offers the account of this machine as one button (id android.R.id.button1); choosing it signs in and
// returns the account, leaving with back returns none (LocalSignIn reads that as cancelled).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

public class LocalSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions requested = getIntent().getParcelableExtra(LocalSignIn.EXTRA_OPTIONS);
        GoogleSignInOptions options = requested != null ? requested : GoogleSignInOptions.DEFAULT_SIGN_IN;
        Button account = new Button(this);
        account.setId(android.R.id.button1);
        account.setText(LocalSignIn.machineEmail());
        account.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra(LocalSignIn.EXTRA_ACCOUNT, LocalSignIn.signIn(this, options)));
            finish();
        });
        setContentView(account);
    }
}
