package app.daily_tasks.copy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.daily_tasks.ui.bottomsheets.MenuBottomSheet;

/**
 * Base for MenuBottomSheet. It adds a lazily built component holder, a wrapped context, and an
 * injection step that runs only once.
 */
public abstract class MenuBottomSheetBase extends K3.j_2 implements P5.b_2 {
  public N5.j_2 hiltContext;

  public boolean hasBaseContext;

  public volatile N5.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final void A(Activity activity) {
    // marks the superclass attach call as made
    K = true;
    // This runs before ensureContextWrapper, so the first attach always passes. Later attaches
    // compare N5.f_2.b(hiltContext) with the activity by reference.
    u3.e_2.g((hiltContext == null)
        || (N5.f_2.b(hiltContext) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Shared with B: whichever attach path runs first does this, and only once.
    if (!injected) {
      injected = true;
      AppThemeBinding injector = (AppThemeBinding) c();
      MenuBottomSheet sheet = (MenuBottomSheet) this;
      injector.getClass();
    }
  }

  @Override
  public void B(Context context) {
    super.B(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AppThemeBinding injector = (AppThemeBinding) c();
      MenuBottomSheet sheet = (MenuBottomSheet) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater H(Bundle savedInstanceState) {
    LayoutInflater inflater = super.H(savedInstanceState);
    return inflater.cloneInContext(new N5.j_2(inflater, this));
  }

  @Override
  public final Object c() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so racing threads build one N5.f_2.
        if (componentManager == null) {
          componentManager = new N5.f_2(this);
        }
      }
    }
    return componentManager.c();
  }

  public final void ensureContextWrapper() {
    if (hiltContext == null) {
      hiltContext = new N5.j_2(super.n(), this);
      hasBaseContext = J7.b_2.N(super.n());
    }
  }

  @Override
  public Context n() {
    // hasBaseContext is set only with the wrapper, so when it is true the existing wrapper is
    // returned.
    if (super.n() == null && !hasBaseContext) {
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
