/*
 * Checks that MainActivity and a fragment joined to Hilt's generated components get their view
 * models through those components. The activity's AlarmViewModel holds the same database object
 * that AppDatabase.getInstance returns. HiltFragment implements GeneratedComponentManager through
 * a lazily made FragmentComponentManager and wraps its default view-model factory with Hilt's
 * fragment factory, so viewModels() creates AlarmViewModel2 from the FeatureComponent. The
 * fragment must be attached to the activity before its component or view model is used.
 */
package app.daily_tasks

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads.FeatureComponent
import app.daily_tasks.data.AppDatabase
import app.sync.AlarmViewModel
import app.sync.AlarmViewModel2
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

@RunWith(AndroidJUnit4::class)
class ComponentChainTest {
    /** A fragment joined to the components as the sheets' Hilt bases join theirs. */
    class HiltFragment : Fragment(), GeneratedComponentManager<Any> {
        private val manager by lazy { FragmentComponentManager(this) }
        val settings: AlarmViewModel2 by viewModels()

        /**
         * Returns the component the FragmentComponentManager builds for this fragment.
         */
        override fun generatedComponent(): Any = manager.generatedComponent()

        /**
         * Hilt's fragment factory wraps the default factory, so view models are created through
         * the components.
         */
        override val defaultViewModelProviderFactory
            get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    @Test
    fun mainActivityAndItsFragmentsGetTheirViewModelsThroughTheComponents() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val shared = ViewModelProvider(activity)[AlarmViewModel::class.java]
            // assertSame compares object identity, so the view model's runner must hold the very
            // instance getInstance returns.
            assertSame(AppDatabase.getInstance(activity), shared.taskRunner.database)

            val fragment = HiltFragment()
            // commitNow attaches the fragment synchronously, before its component is asked for.
            activity.supportFragmentManager.beginTransaction().add(fragment, "hilt").commitNow()
            assertTrue(fragment.generatedComponent() is FeatureComponent)
            // week_start is written as 7 to the "data" file and then read back through the
            // injected repository, which shows the repository reads that same file.
            activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("week_start", 7).commit()
            assertEquals(7, fragment.settings.prefsRepository.getWeekStart())
        }
    }
}
