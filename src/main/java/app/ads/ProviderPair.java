/*
 * View-model component returned by AppComponent's view-model builder. It maps each view-model
 * class to the ServiceFactory that builds it, and HiltViewModelFactory reads that map through this
 * entry point. The assisted map is empty, so no view model here is built with assisted injection.
 */
package app.ads;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProviderPair implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * The builder sets both fields after construction; before then getHiltViewModelMap would map
     * the classes to null providers.
     */
    public ServiceFactory first;
    public ServiceFactory second;

    // first builds AlarmViewModel2 and second AlarmViewModel; the cast only narrows the provider's type.
    @Override
    @SuppressWarnings("unchecked")
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
        map.put(app.sync.AlarmViewModel2.class, (javax.inject.Provider<ViewModel>) (javax.inject.Provider<?>) first);
        map.put(app.sync.AlarmViewModel.class, (javax.inject.Provider<ViewModel>) (javax.inject.Provider<?>) second);
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
