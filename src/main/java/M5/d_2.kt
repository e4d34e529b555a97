package M5

import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/** The view-model component (app.ads.ProviderPair): where HiltViewModelFactory reads the view-model providers. */
interface d_2 : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint
