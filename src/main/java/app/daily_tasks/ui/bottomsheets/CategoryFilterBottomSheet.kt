/*
 * A themed bottom sheet in which the user picks categories to filter by, shown as selectable
 * bubbles. The view model is shared with the activity, and the adapter starts from the categories
 * already chosen in its state. CategoryFilterLoader fills the list in the view's scope, and
 * onStart sizes the sheet and collapses it to a peek capped at half the screen. When the sheet is
 * cancelled, the selection goes back into the filter state with a flag for whether every item was
 * picked, an analytics event is logged, and navigation moves on to the filters sheet.
 */
package app.daily_tasks.ui.bottomsheets

import app.daily_tasks.R
import app.anim.SelectableBubbleAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.daily_tasks.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.updateFilters
import app.daily_tasks.ui.fragments.a
import databinding.CategoryFilterBinding
import app.daily_tasks.copy.CategoryFilterBottomSheetBase
import app.daily_tasks.copy.CategoryFilterLoader
import app.daily_tasks.copy.SheetActionDispatcher
import app.ui.adapters.ItemTouchCallback
import utils.setLayoutHeight
import app.sync.AlarmViewModel as ExplorerViewModel

class CategoryFilterBottomSheet : CategoryFilterBottomSheetBase() {
    /**
     * activityViewModels shares this view model, and so the filter state, with the host activity.
     */
    val viewModel: ExplorerViewModel by activityViewModels()
    private lateinit var binding: CategoryFilterBinding
    /**
     * This is set in onViewCreated and read again in onCancel.
     */
    var adapter: SelectableBubbleAdapter? = null
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * The fragment's own limit for the peek, not the behavior's property of the same name.
     */
    var peekHeight = 0
    private var themeResId = R.style.Theme_DailyTasks_Sheet_Purple
    private var contextWrapper: ContextThemeWrapper? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val sharedPref = context.getSharedPreferences(
            "data",
            Context.MODE_PRIVATE
        )
        // Theme of the sheet follows the colour chosen in the app settings
        val themeType = sharedPref.getInt("app_theme_color", 2)
        // Example: a stored 1 gives Pink, while 2 or any value not listed gives Purple.
        themeResId = when(themeType) {
            1 -> R.style.Theme_DailyTasks_Sheet_Pink
            3 -> R.style.Theme_DailyTasks_Sheet_Blue
            4 -> R.style.Theme_DailyTasks_Sheet_Green
            5 -> R.style.Theme_DailyTasks_Sheet_Yellow
            6 -> R.style.Theme_DailyTasks_Sheet_Orange
            else -> R.style.Theme_DailyTasks_Sheet_Purple
        }
        contextWrapper = ContextThemeWrapper(context, themeResId)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, themeResId)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CategoryFilterBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDetach() {
        super.onDetach()
        contextWrapper = null
    }
    override fun onStart() {
        super.onStart()
        if(behavior == null){
            // This runs only on the first onStart, and the view is made as tall as the screen.
            behavior = BottomSheetBehavior.from(requireView().parent as View).apply {
                requireView().setLayoutHeight(requireContext().resources.displayMetrics.heightPixels)
                isHideable = true
                skipCollapsed = false
            }
            // The peek and state are set once the behavior is stored (updatePeekHeight reads it)
            updatePeekHeight()
            behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.lifecycleOwner = viewLifecycleOwner
        adapter = SelectableBubbleAdapter(
            SheetActionDispatcher(this, 0)
        )
        binding.listView.apply {
            // The qualified name is needed because, inside apply, adapter means the RecyclerView's
            // own adapter.
            adapter = this@CategoryFilterBottomSheet.adapter
            itemAnimator = ItemTouchCallback()
        }
        adapter?.apply {
            // toMutableList copies the stored selection, so toggling bubbles does not change the
            // state until onCancel writes it back.
            selectedIds = viewModel.state.value.categorySelection.first.toMutableList()
        }
        // The loader runs in the view lifecycle's scope and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = CategoryFilterLoader(this))
    }
    fun updatePeekHeight() {
        val displayMetrics = requireContext().resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        behavior?.apply {
            val halfScreenHeight = screenHeight / 2
            // Unqualified, peekHeight here is the behavior's; for example, on a 2400-pixel screen
            // a field value of 800 gives 800 and 1500 gives 1200.
            peekHeight = if (this@CategoryFilterBottomSheet.peekHeight < halfScreenHeight) this@CategoryFilterBottomSheet.peekHeight else halfScreenHeight
        }
    }
    override fun getContext(): Context? {
        return contextWrapper ?: super.getContext()
    }
    /**
     * The dialog calls this when the sheet is cancelled, for example by back or by a touch outside
     * it.
     */
    override fun onCancel(dialog: DialogInterface) {
        // With no adapter, the selection is an empty array.
        val categorySelection = adapter?.selectedIds?.toTypedArray() ?: arrayOf()
        val value = viewModel
        // True only when the selected count equals groupSize; for example, 5 of 5 gives true and 3
        // of 5 gives false, and a missing adapter gives false.
        val verticalSort = adapter != null && adapter!!.groupSize == categorySelection.size
        val popUpOptions = Pair(
            categorySelection, verticalSort
        )
        // The selection and the flag are written as one pair into the filter state.
        updateFilters(value.state, categoryFilter = popUpOptions)
        (activity as? MainActivity)?.firebaseAnalytics?.let {
            val params = Bundle().apply {
                putString("item_count", categorySelection.size.toString())
            }
            it.a(params, "explorer_filter_categories")
        }
        // This runs after the filters are updated and moves on to the filters sheet with no
        // arguments.
        findNavController().navigate(R.id.action_categoryFilterBottomSheet_to_filtersBottomSheet, null)
    }
}
