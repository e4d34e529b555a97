/*
 * Shows and edits the task filter held in the activity-scoped AlarmViewModel as a themed bottom
 * sheet with a date row, a category-count row, a two-segment status toggle and a four-segment
 * priority toggle. onAttach picks a sheet style from the stored "app_theme_color" preference,
 * onCreate applies it, and onStart expands the sheet once. onViewCreated wires the click handlers,
 * copies startDate and both selection arrays from the current TaskFilter, and repaints every row
 * with fromVM = true so that seeding writes nothing back. After that, each tap flips one flag, and
 * the matching update method repaints its row and passes the new value to updateFilter.
 */
package app.daily_tasks.ui.bottomsheets

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import Y.e_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.daily_tasks.databinding.BaseDetailBinding2
import app.daily_tasks.R
import androidx.appcompat.app.AppCompatDelegate
import D1.TaskFilter
import app.daily_tasks.copy.ActionClickListener
import app.daily_tasks.copy.FilterToggleListener
import app.daily_tasks.copy.FiltersBottomSheetBase
import state.updateFilter
import app.daily_tasks.util.AppUtils
import app.sync.AlarmViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class FiltersBottomSheet : FiltersBottomSheetBase() {
    // The explorer's view model (the activity's), which holds the filter
    private val viewModelLazy: Lazy<AlarmViewModel> = activityViewModels()

    val viewModel: AlarmViewModel
        get() = viewModelLazy.value as AlarmViewModel

    lateinit var binding: BaseDetailBinding2
    /**
     * This default holds until onAttach reads the preference, and onCreate hands the value to
     * setStyle, so onAttach must have run first.
     */
    private var themeResId: Int = R.style.Theme_DailyTasks_Sheet_Purple

    private var themeWrapper: ContextThemeWrapper? = null

    var behavior: BottomSheetBehavior<View>? = null

    /**
     * The date is kept as "yyyy-MM-dd" text because updateDateText parses it back with that exact
     * pattern. Any other form makes LocalDate.parse throw. onViewCreated overwrites it with the
     * filter's startDate.
     */
    var selectedDate: String = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
    /**
     * Index 0 drives textSixth, 1 textEighth, 2 textSeventh and 3 textNinth. onViewCreated
     * replaces this with a copy of prioritySelection, so taps flip this sheet's array rather than
     * the one read from the filter.
     */
    @JvmField var categoryFlags = arrayOf(false, false, false, false)
    /**
     * Index 0 drives textThird and index 1 drives textFourteenth. onViewCreated replaces this with
     * a copy of completionSelection.
     */
    @JvmField var statusFlags = arrayOf(false, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val prefs = context.getSharedPreferences("data", 0)
        // Any stored id other than 1, 3, 4, 5 or 6, including the default 2, falls to the Purple
        // style.
        val themeId = prefs.getInt("app_theme_color", 2)
        // Map the stored theme color to its style
        themeResId = when (themeId) {
            1 -> R.style.Theme_DailyTasks_Sheet_Pink
            3 -> R.style.Theme_DailyTasks_Sheet_Blue
            4 -> R.style.Theme_DailyTasks_Sheet_Green
            5 -> R.style.Theme_DailyTasks_Sheet_Yellow
            6 -> R.style.Theme_DailyTasks_Sheet_Orange
            else -> R.style.Theme_DailyTasks_Sheet_Purple
        }
        // getContext() returns this wrapper while it is set. After onDetach() clears it, getContext() falls back to
        // super.getContext().
        themeWrapper = ContextThemeWrapper(context, themeResId)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // setStyle has to come before the dialog is built, and this point comes after onAttach has
        // chosen themeResId.
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = e_2.S(inflater, R.layout.bottom_sheet_filters, group, false, null) as BaseDetailBinding2

        return binding.e
    }

    override fun onDetach() {
        super.onDetach()
        themeWrapper = null
    }

    override fun onStart() {
        super.onStart()
        // The behavior is set up only once, so later calls to onStart() keep any state it has since
        // reached. The cast requires requireView() to have a View parent.
        if (behavior == null) {
            // BottomSheetBehavior.from throws unless that parent's layout params carry a
            // BottomSheetBehavior.
            behavior = BottomSheetBehavior.from(requireView().parent as View).also {
                it.isHideable = true
                // With isHideable also set, dragging down hides the sheet instead of stopping at a
                // collapsed height.
                it.skipCollapsed = true
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding.W(viewLifecycleOwner)

        // The value is read once here, so the listener keeps what it held when the view was
        // created.
        val pickerValue = viewModel.datePickerOption.c()
        this.binding.textFirst.setOnClickListener(ActionClickListener(pickerValue, 0, this))

        this.binding.textSecond.setOnClickListener(FilterToggleListener(this, 0))
        this.binding.textThird.setOnClickListener {
            statusFlags[0] = statusFlags[0].not()
            updateStatusFilters()
        }
        this.binding.textFourteenth.setOnClickListener {
            statusFlags[1] = statusFlags[1].not()
            updateStatusFilters()
        }
        this.binding.textSixth.setOnClickListener {
            categoryFlags[0] = categoryFlags[0].not()
            updateCategoryFilters()
        }
        this.binding.textEighth.setOnClickListener {
            categoryFlags[1] = categoryFlags[1].not()
            updateCategoryFilters()
        }
        this.binding.textSeventh.setOnClickListener {
            categoryFlags[2] = categoryFlags[2].not()
            updateCategoryFilters()
        }
        this.binding.textNinth.setOnClickListener {
            categoryFlags[3] = categoryFlags[3].not()
            updateCategoryFilters()
        }
        (viewModel.filter.i() as TaskFilter).run {
            selectedDate = startDate
            categoryFlags = prioritySelection.copyOf()
            statusFlags = completionSelection.copyOf()
            updateDateText(true)
        }
        val categorySelection = (viewModel.filter.i() as TaskFilter).categorySelection
        // The count of a is shown only when b is false and a is non-empty, so three entries give
        // filter_count with 3. Any other case shows filter_any.
        val filterLabel = if (categorySelection.b.not() && categorySelection.a.isNotEmpty()) {
            getString(
                R.string.filter_count,
                categorySelection.a.size
            )
        } else getString(R.string.filter_any)

        binding.textSecond.setText(filterLabel)
        // Both calls pass true so the first paint does not push the seeded flags back through
        // updateFilter.
        updateCategoryFilters(true)
        updateStatusFilters(true)
    }

    /**
     * Parses selectedDate and chooses a pattern from the app locale's language and from whether
     * the year is the current one. For example, 2024-03-05 in English gives "March 5" in the
     * current year and "Mar 5, 2024" otherwise. The result is written to textFirst, and the
     * binding is returned.
     */
    fun updateDateText(fromVM: Boolean = false): BaseDetailBinding2 {
        // Get selected date and user's locale
        val selectedDateParsed = LocalDate.parse(
            selectedDate,
            DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
        )
        // An empty application locale list (the app following the system) makes get(0) null, so
        // formatting falls back to English, not to the device locale.
        val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
        val isCurrentYear =
            selectedDateParsed.year == LocalDate.now().year

        // Determine format pattern based on locale
        var pattern: String = when {
            // Spanish and Italian share day-first patterns, and every other language, including
            // the English fallback, uses month-first.
            locale.language == "es" -> if (isCurrentYear) "d MMMM" else "d MMM yyyy"
            locale.language == "it" -> if (isCurrentYear) "d MMMM" else "d MMM yyyy"
            locale.language == "pt" -> if (isCurrentYear)
                "d 'de' MMMM"
            else
                "d 'de' MMM 'de' yyyy"

            else -> if (isCurrentYear) "MMMM d" else "MMM d, yyyy"
        }

        // Format date with determined pattern
        val formattedDate = selectedDateParsed.format(
            DateTimeFormatter.ofPattern(pattern, locale)
        )
        // Update UI
        binding.textFirst.text = formattedDate
        // Only calls driven by the user store startDate, because the seeding call passes true.
        if (fromVM.not()) {
            updateFilter(viewModel.filter, startDate = selectedDate)
        }
        return binding
    }

    /**
     * Resets both status segments and their divider to unselected, then marks the ones whose flag
     * is set. For example, [true, false] highlights textThird and the divider and labels textFifth
     * filter_count with 1. The flags are then sent as completion unless fromVM is true.
     */
    fun updateStatusFilters(fromVM: Boolean = false): BaseDetailBinding2 {
        binding.apply {
            val defaultTextColor = ContextCompat.getColor(requireContext(), R.color.text_secondary)
            val defaultDividerBgResId = R.drawable.filter_divider

            // Views keep their last background, so without this reset a segment that was just
            // deselected would stay highlighted.
            textThird.setBackgroundResource(R.drawable.filter_start)
            textFourteenth.setBackgroundResource(R.drawable.filter_end)

            textThird.setTextColor(defaultTextColor)
            textFourteenth.setTextColor(defaultTextColor)

            dividerFourth.setBackgroundResource(defaultDividerBgResId)

            if (statusFlags[0]) {
                val completedColor =
                    AppUtils.resolveColorAttr(requireContext(), R.attr.colorSurfaceContainerLow)

                textThird.setBackgroundResource(R.drawable.filter_start_selected)
                textThird.setTextColor(completedColor)

            }

            if (statusFlags[1]) {
                val completedColor =
                    AppUtils.resolveColorAttr(requireContext(), R.attr.colorSurfaceContainerLow)

                textFourteenth.setBackgroundResource(R.drawable.filter_end_selected)
                textFourteenth.setTextColor(completedColor)

            }

            // The single divider sits between the two segments and lights up if either side is
            // selected.
            if (statusFlags[0] || statusFlags[1]) {
                dividerFourth.setBackgroundResource(R.drawable.filter_divider_selected)
            }

            // Both flags on is treated like both off, so both cases show filter_any. Exactly one
            // flag on shows a count of 1.
            textFifth.text = if (statusFlags[0] == statusFlags[1]) getString(R.string.filter_any)
            else getString(
                R.string.filter_count,
                1
            )
        }
        if (fromVM.not()) {
            updateFilter(viewModel.filter, completion = statusFlags)
        }
        return binding
    }

    /**
     * Resets the four priority segments and three dividers, then marks the selected ones, with
     * each divider lit when either neighbour is set. For example, [true, false, true, false]
     * lights textSixth, textSeventh and all three dividers and gives a count of 2. The flags are
     * then sent as priorities unless fromVM is true.
     */
    fun updateCategoryFilters(fromVM: Boolean = false): BaseDetailBinding2 {
        binding.apply {
            val defaultBgResId = R.drawable.filter_start
            val defaultTextColor = ContextCompat.getColor(requireContext(), R.color.text_secondary)
            val defaultDividerBgResId = R.drawable.filter_divider
            val accentBgResId = R.drawable.filter_end
            val completedBgResId = R.drawable.filter_middle

            // The outer segments get start and end shapes and the inner two get middle shapes,
            // matching the selected variants applied below.
            textSixth.setBackgroundResource(defaultBgResId)
            textEighth.setBackgroundResource(completedBgResId)
            textSeventh.setBackgroundResource(completedBgResId)
            textNinth.setBackgroundResource(accentBgResId)

            textSixth.setTextColor(defaultTextColor)
            textEighth.setTextColor(defaultTextColor)
            textSeventh.setTextColor(defaultTextColor)
            textNinth.setTextColor(defaultTextColor)

            dividerFirst.setBackgroundResource(defaultDividerBgResId)
            dividerSecond.setBackgroundResource(defaultDividerBgResId)
            dividerThird.setBackgroundResource(defaultDividerBgResId)
            if (categoryFlags[0]) {
                val completedColor =
                    AppUtils.resolveColorAttr(requireContext(), R.attr.colorSurfaceContainerLow)

                textSixth.setBackgroundResource(R.drawable.filter_start_selected)
                textSixth.setTextColor(completedColor)

            }

            if (categoryFlags[1]) {
                val completedColor =
                    AppUtils.resolveColorAttr(requireContext(), R.attr.colorSurfaceContainerLow)

                textEighth.setBackgroundResource(R.drawable.filter_middle_selected)
                textEighth.setTextColor(completedColor)

            }

            if (categoryFlags[2]) {
                val completedColor =
                    AppUtils.resolveColorAttr(requireContext(), R.attr.colorSurfaceContainerLow)

                textSeventh.setBackgroundResource(R.drawable.filter_middle_selected)
                textSeventh.setTextColor(completedColor)

            }
            if (categoryFlags[3]) {
                val completedColor =
                    AppUtils.resolveColorAttr(requireContext(), R.attr.colorSurfaceContainerLow)

                textNinth.setBackgroundResource(R.drawable.filter_end_selected)

                textNinth.setTextColor(completedColor)

            }

            if (categoryFlags[0] || categoryFlags[1]) {
                dividerFirst.setBackgroundResource(R.drawable.filter_divider_selected)
            }

            if (categoryFlags[1] || categoryFlags[2]) {
                dividerSecond.setBackgroundResource(R.drawable.filter_divider_selected)
            }

            if (categoryFlags[2] || categoryFlags[3]) {
                dividerThird.setBackgroundResource(R.drawable.filter_divider_selected)
            }

            // A count of 0 or 4 shows filter_any, so selecting every priority reads the same as
            // selecting none.
            val size = categoryFlags.filter { it }.size
            textEleventh.text = if (size in 1..3) getString(
                R.string.filter_count,
                size
            )
            else getString(R.string.filter_any)
        }
        if (fromVM.not()) {
            updateFilter(viewModel.filter, priorities = categoryFlags)
        }
        return binding
    }


    /**
     * Between onAttach and onDetach this wrapper makes requireContext() resolve
     * colorSurfaceContainerLow and text_secondary against the chosen sheet style.
     */
    override fun getContext(): Context? = themeWrapper ?: super.getContext()
}
