package app.daily_tasks.ui.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Z
import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.DetailAdapter
import D1.STask
import androidx.lifecycle.viewModelScope
import app.daily_tasks.R
import app.daily_tasks.actions.SpaceFragmentAction
import app.daily_tasks.actions.observeEvents
import app.daily_tasks.copy.ClickHandler
import app.ui.touch.SwipeActionCallback2
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import app.daily_tasks.MainActivity
import app.daily_tasks.actions.AddTaskClickListener
import app.daily_tasks.databinding.ActivityMainBinding
import app.sync.AlarmViewModel
import app.ui.adapters.ItemTouchCallback
import kotlinx.coroutines.flow.collectLatest
import l0.t_2
import N5.j_2
import P5.b_2
import routines.RoutinesActionListener
import routines.RoutinesFragmentInjector

/**
 * The space screen (issue 10): the space tasks with their steps' progress (DetailAdapter), in the routines
 * screen's Hilt set-up; its add button opens the new-task sheet for a space task (AddTaskClickListener kind 1);
 * a row swiped left is deleted with undo, one swiped right opens its steps, rows drag to a new place.
 */
class SpaceFragment : t_2(), b_2 {

    var componentContext: j_2? = null
    var disableGetContextFix = false
    @Volatile
    var componentManager: N5.f_2? = null
    val componentManagerLock = Any()
    var injected = false
    lateinit var binding: ActivityMainBinding
    // The activity's, as the task sheet's: the sheet hands a space task moved to a date to this screen (FlowDispatcher kind 9).
    val viewModelLazy = viewModels<AlarmViewModel>({ requireActivity() })

    val viewModel: AlarmViewModel
        get() = viewModelLazy.value

    override fun A(activity: Activity) {
        K = true
        val context = componentContext
        u3.e_2.g(
            context == null || N5.f_2.b(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        if (!injected) {
            injected = true
            (c() as RoutinesFragmentInjector).javaClass
        }
    }

    override fun B(context: Context) {
        super.B(context)
        initComponentContext()
        if (!injected) {
            injected = true
            (c() as RoutinesFragmentInjector).javaClass
        }
    }

    override fun D(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = Y.e_2.S(inflater, 2131492956, group, false, null) as ActivityMainBinding
        return binding.e
    }

    override fun H(bundle: Bundle?): LayoutInflater {
        val inflater = super.H(bundle)
        return inflater.cloneInContext(j_2(inflater, this))
    }

    override fun K() {
        K = true
        (l() as? MainActivity)?.setCurrentScreen(-1, "SpaceFragment")
    }

    override fun O(view: View) {
        binding.W(t())
        val weekStart = viewModel.settings.weekStart()
        val timeFormat = viewModel.settings.timeFormat()

        val adapter = DetailAdapter(RoutinesActionListener(weekStart, timeFormat, this))
        val list = binding.primaryList
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(U())
        list.adapter = adapter
        list.itemAnimator = ItemTouchCallback()
        Z.e(t()).a { viewModel.spaceTasks.collectLatest { adapter.submitData(it) } }
        Z.e(t()).a { observeEvents() }

        androidx.recyclerview.widget.ItemTouchHelper(SwipeActionCallback2(U(), SpaceFragmentAction(this, 1))).attachToRecyclerView(list)

        binding.addButton.setOnClickListener(AddTaskClickListener(this, weekStart, timeFormat, 1))
    }

    /** Whether a row is being dragged (SpaceFragmentAction kind 1). */
    var dragging = false

    /** Deletes [task] (a swipe left); unless [quiet], a snackbar offers to bring it back (ClickHandler kind 18). */
    fun deleteTask(task: STask, quiet: Boolean) {
        viewModel.viewModelScope.launch { viewModel.setSpaceTaskDeleted(task.taskId, true) }
        if (quiet) return
        val snackbar = Snackbar.make(binding.e, r(R.string.space_task_deleted), 5000)
        snackbar.setAnchorView(binding.addButton)
        snackbar.setAction(r(2131886607), ClickHandler(18, this, task))
        snackbar.show()
    }

    /** A space task the task sheet moved to a date (DeleteAction.Delete3) leaves the list, [quiet]ly. */
    fun showItem(task: STask, quiet: Boolean) = deleteTask(task, quiet)

    override fun c(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = N5.f_2(this)
                }
            }
        }
        return componentManager!!.c()
    }

    fun initComponentContext() {
        if (componentContext == null) {
            componentContext = j_2(super.n(), this)
            disableGetContextFix = util.AppUtils.isGetContextFixDisabled(super.n())
        }
    }

    override fun n(): Context? {
        if (super.n() == null && !disableGetContextFix) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    /** View models come from the Hilt components (HiltViewModelFactory). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
