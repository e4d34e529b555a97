/*
 * Inflates each layout the generated binder mapper lists, plus fragment_guide under three
 * screen-size qualifiers. For each one it checks that inflation yields a binding whose view fields
 * are all filled. The parameterised runner creates one test per index and qualifier pair, and a
 * negative index selects fragment_guide. The field check climbs from the concrete binding class up
 * to ViewDataBinding, so view fields declared in shared base binding classes are checked too. A
 * second class checks that a bound title reaches its text view.
 */
package app.daily_tasks.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.daily_tasks.DataBinderMapperImpl
import app.daily_tasks.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every layout the mapper knows inflates through DataBindingUtil into its binding, with each bound view there. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class LayoutBindingTest(private val index: Int, private val qualifiers: String) {

    companion object {
        /** The mapper's 69 layouts by index, then fragment_guide in its w600dp, h600dp and h640dp variants. */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {1}")
        fun layouts(): List<Array<Any>> =
            (0 until 69).map { arrayOf<Any>(it, "") } +
                listOf("w600dp-h470dp", "w320dp-h600dp", "w320dp-h700dp").map { arrayOf<Any>(-1, it) }
    }

    @Test
    fun inflatesIntoItsBindingWithItsViews() {
        // The index range assumes the mapper holds exactly 69 layouts; any layouts beyond that are
        // never inflated here.
        val layoutId = if (index < 0) R.layout.fragment_guide else DataBinderMapperImpl.layoutIds.keyAt(index)
        // Empty qualifiers keep the default configuration. Setting qualifiers before the context
        // is built makes the resources choose the matching fragment_guide variant.
        if (qualifiers.isNotEmpty()) RuntimeEnvironment.setQualifiers(qualifiers)
        // Inflates under the app's Purple theme so that theme attributes referenced by the layouts
        // resolve.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_DailyTasks_Purple)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, null, false)
        // On failure, the message names the layout's resource entry.
        assertNotNull(context.resources.getResourceEntryName(layoutId), binding)
        // The root view must be tagged with this same binding object.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        var type: Class<*> = binding.javaClass
        while (type != ViewDataBinding::class.java) {
            for (field in type.declaredFields) {
                // fragment_guide's list container exists in its w600dp variant only
                val optional = type == PagerBaseBinding::class.java && field.name == "container" && binding !is PagerWithListBinding
                if (View::class.java.isAssignableFrom(field.type) && !optional) {
                    // Generated binding fields may not be public, so reflection needs access
                    // before reading them.
                    field.isAccessible = true
                    assertNotNull("${type.simpleName}.${field.name}", field.get(binding))
                }
            }
            // Moves up one class, ending at ViewDataBinding, whose own fields are not checked.
            type = type.superclass
        }
        // Runs the binding expressions once, so any expression that throws with no variables set
        // fails this test.
        binding.executePendingBindings()
    }
}

@RunWith(AndroidJUnit4::class)
class BindingTextTest {
    @Test
    fun textSetterShowsItsValue() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_DailyTasks_Purple)
        // list_item_category inflates into ImageRowBinding, and that class's title variable is
        // expected to fill titleView.
        val binding = DataBindingUtil.inflate<ImageRowBinding>(LayoutInflater.from(context), R.layout.list_item_category, null, false)
        binding.setTitle("Work")
        binding.executePendingBindings()
        assertEquals("Work", binding.titleView.text.toString())
    }
}
