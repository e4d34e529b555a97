/*
 * Fragment-level Hilt component created by ScopedComponent's fragment builder. It implements the
 * marker and entry-point interfaces of the copy and actions screens as well as the home fragment's
 * injector, yet keeps only the app component. The ScopedComponent argument is not stored, so
 * everything it serves comes from AppComponent, including view-model factories.
 */
package app.ads;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.daily_tasks.copy.CopyDialogMarker;
import app.daily_tasks.copy.CopyEntryPoint;
import app.daily_tasks.copy.CopyItemMarker;
import app.daily_tasks.copy.CopyListMarker;
import app.daily_tasks.copy.CopyMarker;
import app.daily_tasks.copy.CopyOptionsMarker;
import app.daily_tasks.copy.CopyResultMarker;
import app.daily_tasks.copy.CopySourceMarker;
import app.daily_tasks.copy.CopyTargetMarker;
import app.daily_tasks.copy.MarkerInterface;

import app.daily_tasks.actions.ActionDialogMarker;
import app.daily_tasks.actions.ActionEntryPoint;
import app.daily_tasks.actions.ActionItemMarker;
import app.daily_tasks.actions.ActionListMarker;
import app.daily_tasks.actions.ActionMarker;
import app.daily_tasks.actions.ActionOptionsMarker;
import app.daily_tasks.actions.ActionResultMarker;
import app.daily_tasks.actions.ActionSettingsMarker;
import app.daily_tasks.actions.EmptyMarkerInterface;
import app.daily_tasks.actions.FragmentComponentEntryPoint;
import app.daily_tasks.actions.Marker;
import app.daily_tasks.actions.NavigationMarker;
import app.daily_tasks.actions.PlaceholderMarker;

public final class FeatureComponent implements CopyMarker, CopySourceMarker, CopyTargetMarker, CopyListMarker, CopyItemMarker,
    CopyDialogMarker, CopyOptionsMarker, CopyResultMarker, MarkerInterface, CopyEntryPoint, ActionEntryPoint,
    ActionDialogMarker, ActionListMarker, ActionItemMarker, ActionOptionsMarker, ActionResultMarker,
    FragmentComponentEntryPoint, NavigationMarker, ActionMarker, EmptyMarkerInterface, ActionSettingsMarker, Marker,
    PlaceholderMarker, home.HomeFragmentInjector, GeneratedComponent, actions.AppThemeHost {
  public final AppComponent appComponent;

  /**
   * scopedComponent is dropped, so nothing here can read activity-level state.
   */
  public FeatureComponent(AppComponent appComponent, ScopedComponent scopedComponent) {
    this.appComponent = appComponent;
  }

  /** The singleton component, under the name the home screen's injection reads it by. */
  public AppComponent getSingletonComponent() {
    return appComponent;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call builds a new factory from fresh keys and a fresh builder, so no factory object is
    // shared between fragments.
    return appComponent.viewModelFactories();
  }
}
