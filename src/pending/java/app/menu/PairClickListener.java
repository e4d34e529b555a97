/*
 * Sends clicks on the step sheet popup's two rows to its target, cast to StepSheetCallback, and
 * then dismisses the popup.
 */
package app.menu;

import app.daily_tasks.copy.StepSheetCallback;

import android.view.View;

public final class PairClickListener implements View.OnClickListener {
    public final int option;
    public final MenuPopup popup;

    public PairClickListener(MenuPopup menuPopup, int i) {
        this.option = i;
        this.popup = menuPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Option 0 sends 1 and any other option sends 2; the popup builds options 0 and 1 only.
        switch (this.option) {
            case 0:
                ((StepSheetCallback) this.popup.target).invoke(1);
                this.popup.dismiss();
                return;
            default:
                ((StepSheetCallback) this.popup.target).invoke(2);
                this.popup.dismiss();
                return;
        }
    }
}
