package M5

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/** Hilt's HiltViewModelFactory (final) as the factory [d] makes for an activity over a delegate factory. */
class e_2(private val factory: ViewModelProvider.Factory) : ViewModelProvider.Factory by factory {
    companion object {
        @JvmStatic
        fun d(activity: Activity, delegateFactory: ViewModelProvider.Factory): e_2 =
            e_2(HiltViewModelFactory.createInternal(activity, delegateFactory))
    }
}
