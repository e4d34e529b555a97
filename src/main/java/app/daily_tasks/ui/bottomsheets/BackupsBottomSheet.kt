/*
 * A themed bottom sheet that shows a paged list of backup files under a heading, with a footer
 * that reports loading. onViewCreated chains a label, the file adapter and a load-state footer
 * into one list. It then starts two coroutines in the view's scope, one feeding pages and one
 * following load states. onStart sizes the sheet to the screen and opens it half-collapsed, and
 * keeps a slide callback registered only between onStart and onStop. An activity-result launcher
 * is registered when the fragment is built and is exposed as authLauncher.
 */
package app.daily_tasks.ui.bottomsheets

import app.daily_tasks.R
import androidx.recyclerview.widget.ConcatAdapter
import app.anim.FileListAdapter
import adapters.LoadStateFooterAdapter
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.AdapterConfig
import app.daily_tasks.databinding.ListScreenBinding2
import androidx.activity.result.contract.ActivityResultContracts
import functions.CallbackFunction
import results.ResultCallback
import sheets.AdapterClickListener
import app.daily_tasks.copy.BackupsBottomSheetBase
import sheets.BackupsLoadStateCollector
import sheets.BackupsPagingCollector
import app.daily_tasks.copy.SheetSlideCallback
import app.ui.adapters.ItemTouchCallback
import app.ui.adapters.LabelAdapter
import utils.setLayoutHeight
import app.sync.AlarmViewModel2

class BackupsBottomSheet : BackupsBottomSheetBase() {
    /**
     * This is null until onViewCreated creates the adapter for the current view.
     */
    var adapter: FileListAdapter? = null
    val viewModel: AlarmViewModel2 by viewModels()
    lateinit var binding: ListScreenBinding2
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var themeResId = R.style.Theme_DailyTasks_Sheet_Purple
    private var contextWrapper: ContextThemeWrapper? = null
    /**
     * A single instance is kept so that the add in onStart and the remove in onStop act on the
     * same object.
     */
    private val sheetCallback = SheetSlideCallback(this, 0)
    /**
     * This is a field initialiser, so it registers while the fragment is being constructed, which
     * is before it is created, as the result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 16))
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val sharedPref = context.getSharedPreferences(
            "data",
            Context.MODE_PRIVATE
        )
        // Theme of the sheet follows the colour chosen in the app settings
        val themeType = sharedPref.getInt("app_theme_color", 2)
        // Example: a stored 4 gives Green, while 2 or any value not listed gives Purple.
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
        // This depends on themeResId having been set in onAttach.
        setStyle(STYLE_NORMAL, themeResId)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding2.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDetach() {
        super.onDetach()
        // After this, getContext returns the fragment's plain context.
        contextWrapper = null
    }
    override fun onStart() {
        super.onStart()
        // Example: with heightPixels 2400 the view is made 2400 tall, the sheet peeks at 1200 and
        // the load-state frame is 1200 tall.
        if(bottomSheetBehavior == null){
            val behavior = BottomSheetBehavior.from(requireView().parent as View)
            val displayMetrics = requireContext().resources.displayMetrics
            val height = displayMetrics.heightPixels
            requireView().setLayoutHeight(height)
            behavior.apply {
                isHideable = true
                skipCollapsed = false
                peekHeight = height / 2
                // Collapsed means the sheet opens showing only the peek height; skipCollapsed is
                // false, so a drag can stop there.
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            binding.frameLoadState.setLayoutHeight(height / 2)
            bottomSheetBehavior = behavior
        }
        // This sits outside the guard, so the callback is added on every start, matching its
        // removal in onStop.
        bottomSheetBehavior?.addBottomSheetCallback(sheetCallback)
    }
    override fun onStop() {
        super.onStop()
        bottomSheetBehavior?.removeBottomSheetCallback(sheetCallback)
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.lifecycleOwner = viewLifecycleOwner
        val fileAdapter = FileListAdapter(CallbackFunction(this, 6))
        adapter = fileAdapter
        // The message text sends its clicks through the adapter with index 0.
        binding.messageText.setOnClickListener(AdapterClickListener(fileAdapter, 0))
        val footerAdapter = LoadStateFooterAdapter(fileAdapter::retry)
        // The footer follows only the append state, the loading of further pages, and its retry
        // calls the file adapter's retry.
        fileAdapter.addLoadStateListener { footerAdapter.loadState = it.append }
        val config = AdapterConfig(20)
        val labels = getString(R.string.backups_on_drive)
        // The order fixes the layout: heading first, then the files, then the footer.
        val concatAdapter = ConcatAdapter(config, LabelAdapter(labels), fileAdapter, footerAdapter)
        binding.listView.apply {
            adapter = concatAdapter
            itemAnimator = ItemTouchCallback()
        }
        // Both collectors run in the view lifecycle's scope, so they are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = BackupsPagingCollector(null, this, fileAdapter))
        viewLifecycleOwner.lifecycleScope.launch(block = BackupsLoadStateCollector(null, this, fileAdapter))
    }
    /**
     * Returns the themed wrapper while attached, otherwise the base context.
     */
    override fun getContext(): Context? {
        return contextWrapper ?: super.getContext()
    }

    /** Drive's consent screen, when listing the backups needs it. */
    val authLauncher get() = permissionLauncher

}
