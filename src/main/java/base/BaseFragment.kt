/*
 * Gives subclasses Hilt's fragment wiring: a context wrapper bound to this fragment, a layout
 * inflater cloned into such a wrapper, a lazily built component manager, and Hilt's view-model
 * factory over the default one. The wrapper is made once, on the first attach or context read, and
 * getContext hands it out in place of the host's context.
 */
package base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.daily_tasks.util.AppUtils
import components.AppComponentProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Hilt base of the settings sub-screens written from their callers (reminder settings): the fragment's
 * component, its context wrapper and the Hilt view-model factory, as SettingsFragment holds them.
 */
abstract class BaseFragment : Fragment(), AppComponentProvider {
    /**
     * Set once by ensureComponentManager and then reused by every later attach and context read.
     */
    private var componentManager: ContextWrapper? = null
    private var injected = false
    private val lock = Any()

    @Volatile
    private var hiltComponent: FragmentComponentManager? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentManager
        // A second attach must come from the wrapper's own activity, so a retained fragment
        // attached to a new activity fails here.
        check(context == null || FragmentComponentManager.findActivity(context) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        ensureComponentManager()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedInstanceState)
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this))
    }

    override fun getContext(): Context? {
        // With no host context yet and the flag unset, there is nothing to wrap, so null is
        // returned.
        if (super.getContext() == null && !injected) {
            return null
        }
        ensureComponentManager()
        return componentManager
    }

    override fun generatedComponent(): Any {
        // The volatile field lets reads after the first skip the lock once the manager exists.
        if (hiltComponent == null) {
            synchronized(lock) {
                if (hiltComponent == null) {
                    hiltComponent = FragmentComponentManager(this)
                }
            }
        }
        return hiltComponent!!.generatedComponent()
    }

    private fun ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // The flag comes from the first context seen and is not recomputed.
            injected = AppUtils.isContextFixDisabled(super.getContext())
        }
    }
}
