/*
 * A themed bottom sheet that lists categories under a heading, lets the user swipe them, and asks
 * before deleting one. onCreate applies the style and, when the host is MainActivity, moves it to
 * CategoriesState. onStart makes the view as tall as the screen and collapses the sheet to a peek
 * height of the smaller of peekLimit and half the screen. onViewCreated builds the list and a
 * swipe helper and launches CategoryLoader in the view's scope. showConfirmation builds the delete
 * message, tints the category name, and opens a dialog whose confirm action is a
 * CategoriesActionHandler for that item.
 */
package app.daily_tasks.ui.bottomsheets

import app.daily_tasks.R
import androidx.recyclerview.widget.ConcatAdapter
import app.anim.ActionsAdapter
import app.ui.adapters.LabelAdapter
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import app.daily_tasks.MainActivity
import callbacks.FragmentCallback
import colors.colorIdOf
import colors.resolveColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.AdapterConfig
import databinding.CategoryBinding
import app.dialogs.ConfirmDialog
import D1.Category
import app.daily_tasks.copy.CategoriesActionHandler
import app.daily_tasks.copy.CategoriesBottomSheetArgs
import app.daily_tasks.copy.CategoriesBottomSheetBase
import app.daily_tasks.copy.CategoryLoader
import state.CategoriesState
import app.ui.touch.CategorySwipeCallback
import app.ui.adapters.ItemTouchCallback
import utils.setLayoutHeight
import app.sync.AlarmViewModel as ExplorerViewModel

class CategoriesBottomSheet : CategoriesBottomSheetBase() {
    /**
     * This view model is scoped to this fragment by viewModels(), and the getter at the end
     * exposes it as viewModel.
     */
    val categoriesViewModel: ExplorerViewModel by viewModels()
    val args: CategoriesBottomSheetArgs by navArgs()
    private lateinit var binding: CategoryBinding
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * This caps the peek height in updatePeekHeight; with its initial 0, the peek works out to 0.
     */
    var peekLimit = 0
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
        // Example: a stored 6 gives Orange, while 2 or any value not listed gives Purple.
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
        // This uses the style that onAttach picked.
        setStyle(STYLE_NORMAL, themeResId)
        (activity as? MainActivity)?.updateState(CategoriesState)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CategoryBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDetach() {
        super.onDetach()
        // After this, getContext falls back to the fragment's context.
        contextWrapper = null
    }
    override fun onStart() {
        super.onStart()
        if(behavior == null){
            // The behavior is stored before the apply block because updatePeekHeight reads it from
            // the field.
            behavior = BottomSheetBehavior.from(requireView().parent as View)
            behavior?.apply {
                // The view is made as tall as the screen; the peek height decides how much of it
                // shows when collapsed.
                requireView().setLayoutHeight(requireContext().resources.displayMetrics.heightPixels)
                isHideable = true
                skipCollapsed = false
                updatePeekHeight()
                // The state is set through the field only after updatePeekHeight has set the peek.
                this@CategoriesBottomSheet.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = ActionsAdapter(
            requireContext(),
            FragmentCallback(this, 22)
        )
        val config = AdapterConfig(20)
        val labels = getString(R.string.categories)
        // The heading comes first, followed by the category actions.
        val concatAdapter = ConcatAdapter(config, LabelAdapter(labels), adapter)
        binding.listView.apply {
            this.adapter = concatAdapter
            itemAnimator = ItemTouchCallback()
        }
        // The swipe callback is attached to the same list that shows the categories.
        val swipeCallback = CategorySwipeCallback(requireContext())
        ItemTouchHelper(swipeCallback).also {
            it.attachToRecyclerView(binding.listView)
        }
        // The loader is launched in the view lifecycle's scope, so it is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch(block = CategoryLoader(this, adapter, null))
    }
    /**
     * The name is found by its first place in the formatted text and coloured from its icon; if
     * colorIdOf gives null, the text stays plain, and the same spannable is both shown and
     * returned.
     */
    fun showConfirmation(item : Category) : SpannableString {
        val fullText = getString(R.string.delete_category_text, item.name)
        val spannable = SpannableString(fullText)
        val start = fullText.indexOf(item.name)
        val end = start + item.name.length
        colorIdOf(item.icon)?.let { colorId ->
            val color = resolveColor(requireContext(), colorId.toInt())
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Deleting happens only if the user confirms, through CategoriesActionHandler with this
        // item.
        ConfirmDialog(
            requireContext(),
            getString(R.string.delete_category),
            spannable,
            getString(R.string.delete),
            CategoriesActionHandler(this, item, 0)
        ).show()
        return spannable
    }
    /**
     * Example: on a 2000-pixel screen the half is 1000, so a peekLimit of 600 gives 600 and a
     * peekLimit of 1400 gives 1000; this does nothing while behavior is null.
     */
    fun updatePeekHeight() {
        val displayMetrics = requireContext().resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        behavior?.apply {
            val halfScreenHeight = screenHeight / 2
            peekHeight = if (peekLimit < halfScreenHeight) peekLimit else halfScreenHeight
        }
    }
    /**
     * Returns the themed wrapper while attached, otherwise the base context.
     */
    override fun getContext(): Context? {
        return contextWrapper ?: super.getContext()
    }

    /** The view model under the name the categories' helpers use. */
    val viewModel: ExplorerViewModel get() = categoriesViewModel

    /** Deletes a category that holds no tasks, with no question. */
    fun deleteCategory(category: Category) = CategoriesActionHandler(this, category, 0).invoke()
}
