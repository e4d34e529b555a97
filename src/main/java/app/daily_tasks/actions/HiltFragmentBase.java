/*
 * Base fragment that gives its subclass a Hilt fragment component. getContext and the layout
 * inflater both hand out contexts wrapped by FragmentComponentManager, and the component is built
 * lazily on first request. onAttach creates the wrapper once from the host context and runs the
 * one-time injection step; onAttach(Activity) also checks that a later attach comes from the same
 * activity.
 */
package app.daily_tasks.actions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.daily_tasks.ui.fragments.AccountFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked null test in generatedComponent sees a fully built
     * manager from other threads.
     */
    public volatile FragmentComponentManager component;
    public ContextWrapper componentManager;
    /**
     * Holds whether FragmentGetContextFix is disabled for the host context; getContext uses it to
     * decide whether to return null while detached.
     */
    public boolean injected;
    public final Object lock = new Object();
    /**
     * Set on the first onAttach, so the injection step runs only once even when both onAttach
     * overloads fire.
     */
    public boolean injectedFlag = false;

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        // The condition holds only for a first attach or for a re-attach to the activity that the
        // existing wrapper belongs to.
        u3.e_2.g(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injectedFlag) {
            return;
        }
        this.injectedFlag = true;
        DatePickerState generated = (DatePickerState) generatedComponent();
        // This cast ties the base to AccountFragment; any other subclass fails here with
        // ClassCastException.
        AccountFragment accountFragment = (AccountFragment) this;
        generated.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injectedFlag) {
            return;
        }
        this.injectedFlag = true;
        DatePickerState generated = (DatePickerState) generatedComponent();
        AccountFragment accountFragment = (AccountFragment) this;
        generated.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a wrapped context lets views inflated by this fragment reach
        // the component's context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while super has no context unless the saved FragmentGetContextFix flag is
        // set; otherwise the wrapper is returned.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

  // View models of `by viewModels()` come from the app's components, as in Hilt's generated bases.
  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
