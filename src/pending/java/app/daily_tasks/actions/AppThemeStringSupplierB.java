/*
 * Supplies a color lookup for the theme fragment, chosen by the kind given at construction. Each
 * invoke hands the fragment and a fixed resource id to JoinUtils.getColor and returns the result
 * unchanged as an Object. The kind range matches AppThemeStringSupplierA, with 0 to 28 explicit
 * and a shared default, but every branch here names a different id from that class's branch of the
 * same number.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.AppThemeFragment;
import functions.ActionCallback;
import onAttach.JoinUtils;

public final class AppThemeStringSupplierB implements ActionCallback {
    /**
     * Selects the resource id; values 0 to 28 have explicit branches, and every other value,
     * including negatives, lands on the default.
     */
    public final int kind;
    public final AppThemeFragment fragment;

    public AppThemeStringSupplierB(AppThemeFragment appThemeFragment, int i) {
        this.kind = i;
        this.fragment = appThemeFragment;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // The result is computed again on each call; nothing is stored between calls.
        switch (this.kind) {
            case 0:
                return JoinUtils.getColor(this.fragment, 2131100609);
            case 1:
                return JoinUtils.getColor(this.fragment, 2131100614);
            case 2:
                return JoinUtils.getColor(this.fragment, 2131100557);
            case 3:
                return JoinUtils.getColor(this.fragment, 2131100600);
            case 4:
                return JoinUtils.getColor(this.fragment, 2131100601);
            case 5:
                return JoinUtils.getColor(this.fragment, 2131100592);
            case 6:
                return JoinUtils.getColor(this.fragment, 2131100583);
            case 7:
                return JoinUtils.getColor(this.fragment, 2131100588);
            case 8:
                return JoinUtils.getColor(this.fragment, 2131100484);
            case 9:
                return JoinUtils.getColor(this.fragment, 2131100444);
            case 10:
                return JoinUtils.getColor(this.fragment, 2131100445);
            case 11:
                return JoinUtils.getColor(this.fragment, 2131100436);
            case 12:
                return JoinUtils.getColor(this.fragment, 2131100427);
            case 13:
                return JoinUtils.getColor(this.fragment, 2131100548);
            case 14:
                return JoinUtils.getColor(this.fragment, 2131100432);
            case 15:
                return JoinUtils.getColor(this.fragment, 2131100418);
            case 16:
                return JoinUtils.getColor(this.fragment, 2131100419);
            case 17:
                return JoinUtils.getColor(this.fragment, 2131100410);
            case 18:
                return JoinUtils.getColor(this.fragment, 2131100401);
            case 19:
                return JoinUtils.getColor(this.fragment, 2131100406);
            case 20:
                return JoinUtils.getColor(this.fragment, 2131100470);
            case 21:
                return JoinUtils.getColor(this.fragment, 2131100471);
            case 22:
                return JoinUtils.getColor(this.fragment, 2131100462);
            case 23:
                return JoinUtils.getColor(this.fragment, 2131100453);
            case 24:
                return JoinUtils.getColor(this.fragment, 2131100539);
            case 25:
                return JoinUtils.getColor(this.fragment, 2131100458);
            case 26:
                return JoinUtils.getColor(this.fragment, 2131100544);
            case 27:
                return JoinUtils.getColor(this.fragment, 2131100530);
            case 28:
                return JoinUtils.getColor(this.fragment, 2131100531);
            // Catches kind 29 and any out-of-range kind, such as -5 or 100, so invoke never fails
            // for lack of a matching case.
            default:
                return JoinUtils.getColor(this.fragment, 2131100522);
        }
    }
}
