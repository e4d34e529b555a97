/*
 * Handles the search and back controls of the space screen: kind 0 clears the query, kind 1 acts
 * as back, and any other kind opens search mode.
 */
package app.daily_tasks.actions;

import android.view.View;

import app.daily_tasks.ui.fragments.SpaceFragment;
import navigation.BindingAdapters;

public final class SpaceFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final SpaceFragment fragment;

    public SpaceFragmentClickListener(SpaceFragment spaceFragment, int i) {
        this.kind = i;
        this.fragment = spaceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.clearSearch();
                return;
            case 1:
                SpaceFragment spaceFragment = this.fragment;
                // Back closes an open search first and leaves the screen only once search is
                // hidden, so two taps are needed while search shows.
                if (spaceFragment.searchVisible) {
                    spaceFragment.setSearchMode(false);
                    return;
                } else {
                    BindingAdapters.findNavController(spaceFragment).navigateUp();
                    return;
                }
            default:
                this.fragment.setSearchMode(true);
                return;
        }
    }
}
