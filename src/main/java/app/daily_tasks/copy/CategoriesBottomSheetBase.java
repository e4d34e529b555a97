/*
 * Equips a bottom-sheet fragment with a context wrapped by FragmentComponentManager, a lazily
 * created component, and view models from Hilt's fragment factory. Each onAttach overload calls
 * the inherited attach, builds hiltContext through ensureContextWrapper, and then does the attach
 * work only if injected is still false. getContext and onGetLayoutInflater then give out contexts
 * wrapped for this fragment. The class is abstract and casts itself to CategoriesBottomSheet, the
 * subclass it expects.
 */
package app.daily_tasks.copy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CategoriesBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Set once on the first attach or context request, then reused on every later call.
   */
  public ContextWrapper hiltContext;

  public boolean hasBaseContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * In this class it is locked only around the creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * The flag is set before the component is fetched, so a second attach call finds it true even if
   * the fetch is still under way.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // This runs before ensureContextWrapper, so the first attach always passes. Later attaches
    // compare FragmentComponentManager.findActivity(hiltContext) with the activity by reference.
    u3.e_2.g((hiltContext == null)
        || (FragmentComponentManager.findActivity(hiltContext) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Shared with onAttach(Context): whichever attach path runs first does this, and only once.
    if (!injected) {
      injected = true;
      CategoriesBottomSheetInjector injector = (CategoriesBottomSheetInjector) generatedComponent();
      CategoriesBottomSheet sheet = (CategoriesBottomSheet) this;
      injector.getClass();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      CategoriesBottomSheetInjector injector = (CategoriesBottomSheetInjector) generatedComponent();
      CategoriesBottomSheet sheet = (CategoriesBottomSheet) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater is a clone bound to the wrapped context, so views inflated later see
    // that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so racing threads build a single FragmentComponentManager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (hiltContext == null) {
      // Wraps whatever the inherited getContext returns at this moment, so calling it before the
      // inherited onAttach would wrap no base context.
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasBaseContext) {
      // Example: after detach with hasBaseContext false this returns null, even though hiltContext
      // is still held.
      return null;
    }
    ensureContextWrapper();
    return hiltContext;
  }

  // View models of `by viewModels()` come from the app's components, as in Hilt's generated bases.
  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
