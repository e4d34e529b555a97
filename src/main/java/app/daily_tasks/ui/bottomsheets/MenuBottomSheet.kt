/*
 * Presents a themed bottom-sheet menu whose view model belongs to the home destination's
 * back-stack entry. onAttach chooses a sheet style from "app_theme_color", onCreate applies it,
 * and onStart expands the sheet once. onViewCreated gives each of six rows a MenuClickListener
 * with a distinct index from 0 to 5, then sets the emailView row's icon and label from isCloud.
 */
package app.daily_tasks.ui.bottomsheets

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import Y.e_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.daily_tasks.databinding.FragmentStatsBinding
import app.daily_tasks.copy.MenuBottomSheetBase
import app.daily_tasks.copy.MenuClickListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.daily_tasks.R
import app.sync.AlarmViewModel

class MenuBottomSheet : MenuBottomSheetBase() {
    // The view model is the home screen's (held by its back-stack entry), so what the menu sets reaches home.
    private val viewModelLazy: Lazy<AlarmViewModel> = hiltNavGraphViewModels(R.id.homeFragment)

    val viewModel: AlarmViewModel
        get() = viewModelLazy.value as AlarmViewModel

    lateinit var binding: FragmentStatsBinding
    private var themeResId: Int = R.style.Theme_DailyTasks_Sheet_Purple
    private var themeWrapper: ContextThemeWrapper? = null

    var behavior: BottomSheetBehavior<View>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val prefs = context.getSharedPreferences("data", 0)
        // Any stored id other than 1, 3, 4, 5 or 6, including the default 2, falls to the Purple
        // style.
        val themeId= prefs.getInt("app_theme_color", 2)
        // Map the stored theme color to its style
         themeResId = when (themeId) {
            1 -> R.style.Theme_DailyTasks_Sheet_Pink
            3 -> R.style.Theme_DailyTasks_Sheet_Blue
            4 -> R.style.Theme_DailyTasks_Sheet_Green
            5 -> R.style.Theme_DailyTasks_Sheet_Yellow
            6 -> R.style.Theme_DailyTasks_Sheet_Orange
            else -> R.style.Theme_DailyTasks_Sheet_Purple
        }
        // This context is returned by getContext() until onDetach() clears it.
        themeWrapper = ContextThemeWrapper(context, themeResId)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Applied here because onAttach, which has already run, set themeResId.
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = e_2.S(inflater, R.layout.bottom_sheet_menu, group, false, null) as FragmentStatsBinding

        return binding.e
    }

    override fun onDetach() {
        super.onDetach()
        themeWrapper = null
    }

    override fun onStart() {
        super.onStart()
        // The behavior is created once. Later calls keep the existing instance, and requireView() must have
        // a View parent.
        if (behavior == null) {
            // BottomSheetBehavior.from throws unless that parent's layout params carry a
            // BottomSheetBehavior. With isHideable also set, skipCollapsed makes a downward drag
            // hide the sheet.
            behavior = BottomSheetBehavior.from(requireView().parent as View).also {
                it.isHideable = true
                it.skipCollapsed = true
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding.W(viewLifecycleOwner)

        // The index passed with this sheet is the only thing that tells the shared listener which
        // row was tapped, so each row keeps its own number.
        binding.addressView.setOnClickListener(MenuClickListener(this, 0))
        binding.emailView.setOnClickListener(MenuClickListener(this, 1))
        binding.phoneView.setOnClickListener(MenuClickListener(this, 2))
        binding.noteView.setOnClickListener(MenuClickListener(this, 3))
        binding.nameView.setOnClickListener(MenuClickListener(this, 4))
        binding.dateView.setOnClickListener(MenuClickListener(this, 5))

        // The icon and the label both follow isCloud.
        val drawableResId = if (viewModel.isCloud.value) R.drawable.ic_show_completed else R.drawable.ic_hide_completed
        // isCloud.value is read once at view creation, so if it changes later the row keeps its
        // first icon and label. A value of true gives ic_show_completed with show_completed_tasks.
        binding.emailView.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0)
        val fetchText = if (viewModel.isCloud.value) R.string.show_completed_tasks else R.string.hide_completed_tasks
        binding.emailView.setText(fetchText)
    }

    /**
     * Between onAttach and onDetach, resources and attributes resolved through getContext() use
     * the chosen sheet style.
     */
    override fun getContext(): Context? = themeWrapper ?: super.getContext()

}
