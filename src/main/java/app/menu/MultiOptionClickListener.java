/*
 * Dispatches a click on one of the task menu's six rows to the popup's target, cast to
 * TaskBottomSheetHandler, and then dismisses the popup.
 */
package app.menu;

import app.daily_tasks.copy.TaskBottomSheetHandler;

import android.view.View;

public final class MultiOptionClickListener implements View.OnClickListener {
    public final int option;
    public final MenuPopup popup;

    public MultiOptionClickListener(MenuPopup menuPopup, int i) {
        this.option = i;
        this.popup = menuPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Options 0 to 3 send option plus one (1 to 4), option 4 sends 6 and any other option
        // sends 7. Value 5 is never sent from here.
        switch (this.option) {
            case 0:
                ((TaskBottomSheetHandler) this.popup.target).invoke(1);
                this.popup.dismiss();
                return;
            case 1:
                ((TaskBottomSheetHandler) this.popup.target).invoke(2);
                this.popup.dismiss();
                return;
            case 2:
                ((TaskBottomSheetHandler) this.popup.target).invoke(3);
                this.popup.dismiss();
                return;
            case 3:
                ((TaskBottomSheetHandler) this.popup.target).invoke(4);
                this.popup.dismiss();
                return;
            case 4:
                ((TaskBottomSheetHandler) this.popup.target).invoke(6);
                this.popup.dismiss();
                return;
            default:
                ((TaskBottomSheetHandler) this.popup.target).invoke(7);
                this.popup.dismiss();
                return;
        }
    }
}
