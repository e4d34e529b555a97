/*
 * Bundles the account screen's actions into one Function0, and the int type passed to the
 * constructor picks which branch invoke runs. Most branches call a method on the held
 * AccountFragment and return Unit. Types 5 and 6 instead build and return an object tied to the
 * fragment's context, so their callers get that object back instead of Unit.
 */
package app.daily_tasks.actions;

import app.daily_tasks.R;
import app.background.BackupManager;
import app.daily_tasks.ui.fragments.AccountFragment;
import app.dialogs.DelayedMessageDialog;
import com.google.android.gms.auth.api.signin.LocalSignInClient;

import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountAction implements Function0 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 7 falls to the default, which runs
     * launchOpenDocument.
     */
    private final int type;
    private final AccountFragment fragment;

    public AccountAction(AccountFragment accountFragment, int type) {
        this.type = type;
        this.fragment = accountFragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                AccountFragment accountFragment = this.fragment;
                LocalSignInClient client = accountFragment.getGoogleSignInClient();
                Task task;
                // The chained condition treats three outcomes alike: no sign-in client, a null
                // task from signOut, or a null result from registering the completion listener all
                // show the error snackbar. Otherwise AccountFragmentCallback with type 1 handles
                // the sign-out result later.
                if (client == null || (task = client.signOut()) == null || task.addOnCompleteListener(new AccountFragmentCallback(accountFragment, 1)) == null) {
                    accountFragment.showSnackbar(R.string.something_went_wrong);
                }
                return Unit.INSTANCE;
            }
            case 1:
                this.fragment.startSignIn();
                return Unit.INSTANCE;
            case 2:
                this.fragment.backupToDrive();
                return Unit.INSTANCE;
            case 3:
                this.fragment.openDriveBackupScreen();
                return Unit.INSTANCE;
            case 4:
                this.fragment.openDriveBackupScreen();
                return Unit.INSTANCE;
            case 5:
                // Returns the dialog itself rather than Unit, built on the fragment's context, so
                // the fragment must be attached when this runs.
                return new DelayedMessageDialog(this.fragment.requireContext());
            case 6: {
                AccountFragment accountFragment = this.fragment;
                // AccountResultHandler with type 0 is the callback given to the new BackupManager,
                // and the manager is returned to the caller.
                return new BackupManager(accountFragment.requireContext(), new AccountResultHandler(accountFragment, 0));
            }
            case 7:
                AccountFragment.launchCreateDocument(this.fragment);
                return Unit.INSTANCE;
            default:
                AccountFragment.launchOpenDocument(this.fragment);
                return Unit.INSTANCE;
        }
    }
}
