/*
 * Finishes PostponeActivity when the dialog it listens to is cancelled, for example by back press,
 * so cancelling the dialog also closes the screen.
 */
package app.ads;

import android.content.DialogInterface;

import app.daily_tasks.PostponeActivity;

public final class PostponeCancelListener implements DialogInterface.OnCancelListener {
  public final PostponeActivity activity;

  public PostponeCancelListener(PostponeActivity postponeActivity) {
    this.activity = postponeActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    this.activity.finish();
  }
}
