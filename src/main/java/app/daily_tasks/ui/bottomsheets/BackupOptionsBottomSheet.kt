/*
 * A bottom sheet that offers two backup choices, themed from the colour saved in the app settings.
 * onAttach picks the style and wraps the context, and onCreate applies that style before the
 * dialog exists. The view then sets its heading to restore or backup from the navigation argument
 * and gives both option views the same listener class with different indices. On the first onStart
 * the sheet opens fully expanded.
 */
package app.daily_tasks.ui.bottomsheets

import app.daily_tasks.R
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.daily_tasks.databinding.CounterBinding
import app.daily_tasks.copy.BackupOptionsBottomSheetArgs
import app.daily_tasks.copy.BackupOptionsBottomSheetBase
import sheets.OptionClickListener
import app.sync.AlarmViewModel2

class BackupOptionsBottomSheet : BackupOptionsBottomSheetBase() {
    val viewModel: AlarmViewModel2 by viewModels()
    /**
     * isRestore here picks the heading text in onViewCreated.
     */
    val optionsViewModel: BackupOptionsBottomSheetArgs by navArgs()
    private lateinit var binding: CounterBinding
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Stays purple unless onAttach maps the stored colour to another style.
     */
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
        // Example: a stored 3 gives Blue, while the default 2 (key absent) and any unlisted value,
        // such as 0 or 7, give Purple.
        themeResId = when(themeType) {
            1 -> R.style.Theme_DailyTasks_Sheet_Pink
            3 -> R.style.Theme_DailyTasks_Sheet_Blue
            4 -> R.style.Theme_DailyTasks_Sheet_Green
            5 -> R.style.Theme_DailyTasks_Sheet_Yellow
            6 -> R.style.Theme_DailyTasks_Sheet_Orange
            else -> R.style.Theme_DailyTasks_Sheet_Purple
        }
        // Kept so that getContext hands out this themed context while the fragment is attached.
        contextWrapper = ContextThemeWrapper(context, themeResId)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This relies on onAttach having already set themeResId, and it must run before the dialog
        // is built for the style to apply.
        setStyle(STYLE_NORMAL, themeResId)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CounterBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDetach() {
        super.onDetach()
        // Once this is cleared, getContext falls back to the fragment's own context.
        contextWrapper = null
    }
    override fun onStart() {
        super.onStart()
        // The behavior is set up only on the first onStart, so coming back to the foreground does
        // not force the sheet open again.
        if(bottomSheetBehavior == null){
            // The view's parent is the sheet container that carries the behavior; skipCollapsed
            // sends a downward drag straight from expanded to hidden.
            bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View).apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.countText.setText(when(optionsViewModel.isRestore) {
            true -> R.string.restore_from
            false -> R.string.backup_to
        })
        // Both options use OptionClickListener, told apart only by the index 0 or 1.
        binding.hintText.setOnClickListener(OptionClickListener(this, 0))
        binding.labelText.setOnClickListener(OptionClickListener(this, 1))
    }
    /**
     * While the wrapper is set, code here that asks for the context, such as requireContext, gets
     * the themed one.
     */
    override fun getContext(): Context? {
        return contextWrapper ?: super.getContext()
    }
}
