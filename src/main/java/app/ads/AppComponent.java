/*
 * Hilt singleton component for the app: it holds the application-wide providers and builds the
 * child components. Its retained builder yields ModuleComponent, whose activity builder yields
 * ScopedComponent, whose fragment builder yields FeatureComponent; each keeps a reference back to
 * this instance. Its service builder yields ServiceComponent. View models are resolved through
 * viewModelKeys and viewModelComponentBuilder, which viewModelFactories hands to Hilt's internal
 * factory.
 */
package app.ads;

import android.app.Service;
import app.daily_tasks.widget2.WidgetEntryPoint;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

public final class AppComponent implements AppEntryPoint, WidgetEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  /**
   * Reference that the anonymous builders below pass to the child components they create.
   */
  public final AppComponent self = this;
  public final Provider<Object> cacheProvider;
  public final B3.C_2 context;
  public final ApplicationContextModule module;
  public final Provider<Object> networkProvider;
  public final Provider<Object> storageProvider;
  public final Provider<Object> syncProvider;

  public AppComponent(B3.C_2 context, ApplicationContextModule module) {
    this.context = context;
    this.module = module;
    // DoubleCheck makes each of the first three providers create its value once and return that
    // same instance on later get calls. The int pair selects what ServiceFactory builds: second
    // value 0 for these app bindings, 1 for the view models.
    this.cacheProvider = DoubleCheck.provider(new ServiceFactory(this, 0, 0));
    this.networkProvider = DoubleCheck.provider(new ServiceFactory(this, 1, 0));
    this.storageProvider = DoubleCheck.provider(new ServiceFactory(this, 2, 0));
    // AppDatabase.getInstance keeps the one database itself (a restore replaces it)
    this.syncProvider = new ServiceFactory(this, 3, 0)::get;
  }

  // ServiceFactory reads the providers by what they provide: 0 the "data" preferences, 1 the AlarmManager,
  // 2 the PreferenceStore, 3 the AppDatabase.
  @SuppressWarnings("unchecked")
  public javax.inject.Provider<android.content.SharedPreferences> getSharedPreferencesProvider() {
    // The double cast through Provider<?> only retypes the stored Provider<Object>; nothing is
    // checked at runtime, so a mismatched index would fail only where the value is used.
    return (javax.inject.Provider<android.content.SharedPreferences>) (javax.inject.Provider<?>) cacheProvider;
  }

  @SuppressWarnings("unchecked")
  public javax.inject.Provider<android.app.AlarmManager> getAlarmManagerProvider() {
    return (javax.inject.Provider<android.app.AlarmManager>) (javax.inject.Provider<?>) networkProvider;
  }

  @SuppressWarnings("unchecked")
  public javax.inject.Provider<app.reminder.PreferenceStore> getPreferenceStoreProvider() {
    return (javax.inject.Provider<app.reminder.PreferenceStore>) (javax.inject.Provider<?>) storageProvider;
  }

  @SuppressWarnings("unchecked")
  public javax.inject.Provider<app.daily_tasks.data.AppDatabase> getAppDatabaseProvider() {
    return (javax.inject.Provider<app.daily_tasks.data.AppDatabase>) (javax.inject.Provider<?>) syncProvider;
  }

  public ApplicationContextModule getApplicationContextModule() {
    return module;
  }

  // No flag is bound, so Hilt keeps its default for Fragment.getContext.
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // The holder is ignored; every build makes a new ModuleComponent over this same component.
    return new ActivityRetainedComponentBuilder() {
      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
      }

      @Override
      public ActivityRetainedComponent build() {
        return new ModuleComponent(self);
      }
    };
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // The service is ignored; every build returns a new ServiceComponent over this component.
    return new ServiceComponentBuilder() {
      @Override
      public ServiceComponentBuilder service(Service service) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.ServiceComponent build() {
        return new ServiceComponent(self);
      }
    };
  }

  /** The view models HiltViewModelFactory may build: AlarmViewModel2 (ServiceFactory 0) and AlarmViewModel (1). */
  public Map<Class<?>, Boolean> viewModelKeys() {
    // A new map is built on every call, so no caller holds a shared copy.
    Map<Class<?>, Boolean> keys = new HashMap<>();
    keys.put(app.sync.AlarmViewModel2.class, true);
    keys.put(app.sync.AlarmViewModel.class, true);
    return keys;
  }

  /** Each built view-model component holds fresh providers of the two view models. */
  public ViewModelComponentBuilder viewModelComponentBuilder() {
    return new ViewModelComponentBuilder() {
      @Override
      public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewModelComponent build() {
        // The handle and lifecycle passed to the builder are not stored; build wires only the two
        // view-model factories.
        ProviderPair pair = new ProviderPair();
        pair.first = new ServiceFactory(self, 0, 1);
        pair.second = new ServiceFactory(self, 1, 1);
        return pair;
      }
    };
  }

  public DefaultViewModelFactories.InternalFactoryFactory viewModelFactories() {
    // Built anew on every call from fresh keys and a fresh builder; ScopedComponent and
    // FeatureComponent both delegate here.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), viewModelComponentBuilder());
  }
}
