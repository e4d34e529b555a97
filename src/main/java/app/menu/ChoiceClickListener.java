/*
 * Turns a click on one row of the space menu popup into a call on that popup's target, cast to
 * SpaceFragmentAction, and then dismisses the popup.
 */
package app.menu;

import app.daily_tasks.actions.SpaceFragmentAction;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int option;
    public final MenuPopup popup;

    public ChoiceClickListener(MenuPopup menuPopup, int i) {
        this.option = i;
        this.popup = menuPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Option 0 sends 1, option 1 sends 2 and any other option sends 3. MenuPopup builds
        // options 0 to 2 only, so each row sends its option plus one.
        switch (this.option) {
            case 0:
                ((SpaceFragmentAction) this.popup.target).invoke(1);
                this.popup.dismiss();
                return;
            case 1:
                ((SpaceFragmentAction) this.popup.target).invoke(2);
                this.popup.dismiss();
                return;
            default:
                ((SpaceFragmentAction) this.popup.target).invoke(3);
                this.popup.dismiss();
                return;
        }
    }
}
