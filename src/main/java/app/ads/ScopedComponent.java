/*
 * Activity-level Hilt component built by ModuleComponent. It gives activities the view-model keys,
 * the view-model component builder and the internal factory, each obtained anew from AppComponent
 * on every call. Its fragment builder creates a new FeatureComponent on each build.
 */
package app.ads;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Map;

public final class ScopedComponent implements ActivityEntryPoint, ActivityInjector, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint, ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
  public final ScopedComponent self = this;
  public final AppComponent appComponent;
  public final ModuleComponent subComponent;

  public ScopedComponent(AppComponent appComponent, ModuleComponent moduleComponent) {
    this.appComponent = appComponent;
    this.subComponent = moduleComponent;
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
      }

      @Override
      public FragmentComponent build() {
        return new FeatureComponent(appComponent, self);
      }
    };
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // Delegates so that activities and fragments both see the same two view-model classes.
    return appComponent.viewModelKeys();
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return appComponent.viewModelComponentBuilder();
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return appComponent.viewModelFactories();
  }
}
