/*
 * Supplies a color lookup chosen by kind. invoke passes the fragment and one fixed resource id to
 * JoinUtils.getColor and returns that call's result as an Object through ActionCallback. The kind
 * is fixed at construction, so an instance always asks for the same id. Thirty branches exist:
 * kinds 0 to 28 each have their own id, and everything else shares the default.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.AppThemeFragment;
import functions.ActionCallback;
import onAttach.JoinUtils;

public final class AppThemeStringSupplierA implements ActionCallback {
    /**
     * Selects the resource id; meaningful values are 0 to 28, and any other value, negatives
     * included, takes the default branch.
     */
    public final int kind;
    public final AppThemeFragment fragment;

    public AppThemeStringSupplierA(AppThemeFragment appThemeFragment, int i) {
        this.kind = i;
        this.fragment = appThemeFragment;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // No work happens beyond the lookup; there is no caching, so every invoke calls
        // JoinUtils.getColor again.
        switch (this.kind) {
            case 0:
                return JoinUtils.getColor(this.fragment, 2131100513);
            case 1:
                return JoinUtils.getColor(this.fragment, 2131100518);
            case 2:
                return JoinUtils.getColor(this.fragment, 2131100497);
            case 3:
                return JoinUtils.getColor(this.fragment, 2131099724);
            case 4:
                return JoinUtils.getColor(this.fragment, 2131099725);
            case 5:
                return JoinUtils.getColor(this.fragment, 2131099716);
            case 6:
                return JoinUtils.getColor(this.fragment, 2131099707);
            case 7:
                return JoinUtils.getColor(this.fragment, 2131099712);
            case 8:
                return JoinUtils.getColor(this.fragment, 2131099698);
            case 9:
                return JoinUtils.getColor(this.fragment, 2131099699);
            case 10:
                return JoinUtils.getColor(this.fragment, 2131100496);
            case 11:
                return JoinUtils.getColor(this.fragment, 2131099690);
            case 12:
                return JoinUtils.getColor(this.fragment, 2131099681);
            case 13:
                return JoinUtils.getColor(this.fragment, 2131099686);
            case 14:
                return JoinUtils.getColor(this.fragment, 2131100488);
            case 15:
                return JoinUtils.getColor(this.fragment, 2131099899);
            case 16:
                return JoinUtils.getColor(this.fragment, 2131099900);
            case 17:
                return JoinUtils.getColor(this.fragment, 2131099891);
            case 18:
                return JoinUtils.getColor(this.fragment, 2131099882);
            case 19:
                return JoinUtils.getColor(this.fragment, 2131099887);
            case 20:
                return JoinUtils.getColor(this.fragment, 2131099873);
            case 21:
                return JoinUtils.getColor(this.fragment, 2131100556);
            case 22:
                return JoinUtils.getColor(this.fragment, 2131099874);
            case 23:
                return JoinUtils.getColor(this.fragment, 2131099865);
            case 24:
                return JoinUtils.getColor(this.fragment, 2131099856);
            case 25:
                return JoinUtils.getColor(this.fragment, 2131099861);
            case 26:
                return JoinUtils.getColor(this.fragment, 2131100479);
            case 27:
                return JoinUtils.getColor(this.fragment, 2131100626);
            case 28:
                return JoinUtils.getColor(this.fragment, 2131100627);
            // Reached by kind 29 and by any value outside 0 to 28, for example -1 or 40.
            default:
                return JoinUtils.getColor(this.fragment, 2131100618);
        }
    }
}
