/*
 * Holds the account screen's callbacks in one class. The mode fixed at construction picks the
 * branch, and an instance can serve as a window-insets listener, a task-completion listener or an
 * activity-result callback. Google sign-in in mode 3 starts a Firebase credential sign-in and
 * hands its completion to a second instance in mode 2, which only logs the login or reports the
 * error. Mode 1 finishes a sign-out, mode 4 confirms granted access, and mode 5 starts a backup
 * export. Any other activity-result mode asks for confirmation before the picked URI goes to
 * ActionRunner.
 */
package app.daily_tasks.actions

import android.app.Activity
import android.os.Bundle
import android.text.SpannedString
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.copy.ActionRunner
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.util2.AppUtils
import app.dialogs.ConfirmDialog
import app.dialogs.DelayedMessageDialog
import com.google.android.gms.auth.api.signin.LocalSignIn as GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

class AccountFragmentCallback(private val fragment: AccountFragment, private val mode: Int) : OnApplyWindowInsetsListener, OnCompleteListener<Void>, ActivityResultCallback<ActivityResult> {

    /**
     * Mode 1 treats the task as a sign-out; every other mode treats it as a sign-in and only logs
     * success or reports the failure.
     */
    override fun onComplete(task: Task<Void>) {
        when (mode) {
            1 -> {
                if (task.isSuccessful) {
                    // Clears the stored account and ends the Firebase session before refreshing,
                    // so updateAccountUi sees the signed-out state.
                    fragment.updateAccount(null)
                    fragment.firebaseAuth.signOut()
                    fragment.updateAccountUi()
                    val activity = fragment.activity as? MainActivity
                    val analytics = activity?.firebaseAnalytics
                    if (analytics != null) {
                        val params = Bundle()
                        analytics.logEvent("logout", params)
                    }
                } else {
                    // A failed task may carry no exception; the error snackbar is shown either
                    // way.
                    val exception = task.exception
                    if (exception != null) {
                        ErrorReporter.instance().report(exception)
                    }
                    fragment.showSnackbar(R.string.logic_account_error_5)
                }
            }
            else -> {
                if (task.isSuccessful) {
                    val activity = fragment.activity as? MainActivity
                    val analytics = activity?.firebaseAnalytics
                    if (analytics != null) {
                        val params = Bundle()
                        params.putString("method", "Firebase")
                        analytics.logEvent("login", params)
                    }
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        ErrorReporter.instance().report(exception)
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(519)
        // Padding is split by edge: left and right go on the root view, top on the app bar, and
        // bottom on the scrolling content and the backup panel, and each view keeps its other
        // existing padding.
        view.setPadding(insets.left, view.paddingTop, insets.right, view.paddingBottom)

        with (fragment.binding.appBarLayout) {
            setPadding(paddingLeft, insets.top, paddingRight, paddingBottom)
        }
        with (fragment.binding.nestedScrollView) {
            AppUtils.applyBottomInset(this, insets.bottom)
        }
        with (fragment.binding.clBackup) {
            AppUtils.applyBottomInset(this, insets.bottom)
        }

        // Returning CONSUMED stops the insets from being dispatched to child views, so they do not
        // pad themselves a second time.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            3 -> {
                // getResult below throws ApiException when the sign-in failed, which the catch
                // block handles.
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    fragment.updateAccount(task.getResult(ApiException::class.java))
                    val activity = fragment.activity as? MainActivity
                    val analytics = activity?.firebaseAnalytics
                    if (analytics != null) {
                        val params = Bundle()
                        params.putString("method", "Google")
                        analytics.logEvent("login", params)
                    }

                    // Relies on updateAccount having set fragment.account; if it is still null, !!
                    // throws NullPointerException, which the ApiException handler does not catch.
                    val googleCredential = GoogleAuthProvider.getCredential(fragment.account!!.idToken, null)
                    // The new instance runs in mode 2, so its onComplete only logs the Firebase
                    // login or reports the failure.
                    @Suppress("UNCHECKED_CAST")
                    fragment.firebaseAuth.signInWithCredential(googleCredential).addOnCompleteListener(AccountFragmentCallback(fragment, 2) as OnCompleteListener<AuthResult>)

                    // Runs as soon as the credential sign-in has been started, not when it
                    // completes.
                    fragment.updateAccountUi()
                } catch (ae: ApiException) {
                    // 12501: the user cancelled the sign-in
                    if (ae.statusCode != 12501) {
                        // A network error gets its own message and is not reported; any other code
                        // gets the generic message and is sent to ErrorReporter. Both snackbars
                        // attach FragmentActionCallback in mode 1.
                        fragment.showSnackbarWithAction(if (ae.statusCode == CommonStatusCodes.NETWORK_ERROR) R.string.logic_account_error_6 else R.string.logic_account_error_4, FragmentActionCallback(fragment, 1))
                        if (ae.statusCode != CommonStatusCodes.NETWORK_ERROR) {
                            ErrorReporter.instance().report(ae)
                        }
                    }
                }
            }
            4 -> {
                // Any result other than RESULT_OK is ignored without a message.
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.showSnackbar(R.string.drive_access_granted)
                }
            }
            5 -> {
                if (result.resultCode != Activity.RESULT_OK) {
                    return
                }

                val intent = result.data

                // Returns without showing progress when the result carries no URI.
                val data = intent?.data ?: return
                val activity = fragment.progressDialog()
                activity.setValue(fragment.getString(R.string.logic_account_progress))
                // The progress text is set before the dialog is scheduled, so it shows the right
                // message.
                DelayedMessageDialog.scheduleShow(activity)

                // Runs on the IO dispatcher in a scope created here and not kept, so nothing in
                // this class cancels the export once it has started.
                CoroutineScope(Dispatchers.IO).launch {
                    exportBackup(fragment, data)
                }
            }
            else -> {
                if (result.resultCode != Activity.RESULT_OK) {
                    return
                }

                val intent = result.data
                val data = intent?.data ?: return

                // Nothing is deleted here; the picked URI is only passed to ActionRunner in mode
                // 2, which becomes the dialog's callback.
                val confirmDialog = ConfirmDialog(fragment.requireContext(), fragment.getString(R.string.delete_dialog_wait_body),
                    SpannedString.valueOf(fragment.getString(R.string.delete_dialog_delete_all_data_body)),
                    fragment.getString(R.string.action_delete), ActionRunner(2, fragment, data))
                confirmDialog.show()
            }
        }
    }
}
