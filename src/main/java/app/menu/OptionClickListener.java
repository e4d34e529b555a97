/*
 * Reports which of ListPopup's three rows was clicked to its listener and then dismisses the
 * popup.
 */
package app.menu;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int option;
    public final ListPopup popup;

    public OptionClickListener(ListPopup listPopup, int i) {
        this.option = i;
        this.popup = listPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Option 0 sends 1, option 1 sends 2 and anything else sends 3. No cast is needed because
        // listener is already a typed Function1.
        switch (this.option) {
            case 0:
                this.popup.listener.invoke(1);
                this.popup.dismiss();
                return;
            case 1:
                this.popup.listener.invoke(2);
                this.popup.dismiss();
                return;
            default:
                this.popup.listener.invoke(3);
                this.popup.dismiss();
                return;
        }
    }
}
