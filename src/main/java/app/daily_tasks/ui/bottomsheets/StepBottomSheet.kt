/*
 * Shows a bottom sheet that either adds new steps or edits one existing step; a stepId argument of
 * 0 selects add mode. In add mode a ReminderBuilder draft holds the entered fields, the save
 * button turns active once anything is entered, and each save resets the form so several steps can
 * be entered in a row. In edit mode a flow from the activity-scoped AlarmViewModel is handed to a
 * StepSheetResultHandler, and title edits are written back on the Done action, on focus loss, on
 * keyboard dismissal or on cancel. onAttach must resolve the theme before onCreate and
 * onCreateView run. The taskType argument picks how each item kind is loaded, saved and updated:
 * 1, 3, or any other value.
 */
package app.daily_tasks.ui.bottomsheets

import app.daily_tasks.R
import app.anim.ChipAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import animators.TouchItemAnimator
import app.daily_tasks.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import app.daily_tasks.databinding.FragmentCardBaseBinding
import extensions.getTrimmedTextOrNull
import extensions.setLayoutHeight
import extensions.setLeftMargin
import extensions.setStrikeThrough
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.launch
import app.daily_tasks.copy.StepSheetCallback
import app.daily_tasks.copy.SwitchActionHandler
import app.daily_tasks.copy.StepSheetResultHandler
import app.menu.ListPopup
import app.reminder.ReminderBuilder
import sheets.BaseBottomSheetFragment
import app.daily_tasks.copy.StepBottomSheetArgs
import utils.dpToPx
import utils.priorityIconRes
import utils.stepCompletedIcon
import utils.toOriginalDrawableResOrNull
import app.sync.AlarmViewModel

class StepBottomSheet : BaseBottomSheetFragment() {
    /**
     * Assigned in onCreateView; updateHeader and every listener read it, so calling them before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCardBaseBinding
    /**
     * Scoped to the hosting activity, so the same instance is shared with that activity's other
     * fragments and outlives this sheet.
     */
    val viewModel by viewModels<AlarmViewModel>(
        ownerProducer = { requireActivity() }
    )
    val args by navArgs<StepBottomSheetArgs>()
    /**
     * Cached on the first onStart, so the expand and peek setup below runs once per instance and
     * later onStart calls leave the user's drag state alone.
     */
    var behavior: BottomSheetBehavior<*>? = null
    @JvmField
    var draft: ReminderBuilder? = null
    var themeWrapper: ContextThemeWrapper? = null
    // A chip opens its picker (1 the time, 4 the priority); its icon clears it.
    val adapter = ChipAdapter(SwitchActionHandler(this, 1), StepSheetCallback(this, 1))

    /**
     * Lazy, so the arguments are first read in onAttach, where the theme choice needs this value.
     */
    val isAddMode by lazy { args.stepId == 0L }

    /**
     * Defaults only; onAttach overwrites both from the stored colour code.
     */
    @StyleRes
    var addThemeRes: Int = R.style.Theme_DailyTasks_Sheet_Purple_NewItem
    @StyleRes
    var editThemeRes: Int = R.style.Theme_DailyTasks_Sheet_Purple_Edit

    /**
     * While the wrapper is set, requireContext() and any inflation that uses it get the mode's
     * sheet theme; otherwise it falls back to the attach context.
     */
    override fun getContext(): Context? = themeWrapper ?: super.getContext()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The colour code maps the same way for both modes. For example, a stored 4 gives
        // Green_NewItem and Green_Edit, while 2, the default, or any value outside 1 and 3 to 6
        // gives Purple.
        val prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val addColor = prefs.getInt("app_theme_color", 2)
        addThemeRes = when (addColor) {
            1 -> R.style.Theme_DailyTasks_Sheet_Pink_NewItem
            3 -> R.style.Theme_DailyTasks_Sheet_Blue_NewItem
            4 -> R.style.Theme_DailyTasks_Sheet_Green_NewItem
            5 -> R.style.Theme_DailyTasks_Sheet_Yellow_NewItem
            6 -> R.style.Theme_DailyTasks_Sheet_Orange_NewItem
            else -> R.style.Theme_DailyTasks_Sheet_Purple_NewItem
        }
        val prefs2 = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editColor = prefs2.getInt("app_theme_color", 2)
        editThemeRes = when (editColor) {
            1 -> R.style.Theme_DailyTasks_Sheet_Pink_Edit
            3 -> R.style.Theme_DailyTasks_Sheet_Blue_Edit
            4 -> R.style.Theme_DailyTasks_Sheet_Green_Edit
            5 -> R.style.Theme_DailyTasks_Sheet_Yellow_Edit
            6 -> R.style.Theme_DailyTasks_Sheet_Orange_Edit
            else -> R.style.Theme_DailyTasks_Sheet_Purple_Edit
        }

        // Built here because getContext must already return themed resources when the view is
        // inflated.
        themeWrapper = ContextThemeWrapper(context, if (isAddMode) addThemeRes else editThemeRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hands the same mode-selected style to the base sheet, so the dialog and the wrapper
        // agree.
        setThemeRes(if (isAddMode) addThemeRes else editThemeRes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCardBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on getContext returns the fragment's own context.
        themeWrapper = null
    }

    override fun onStart() {
        super.onStart()

        if (behavior == null) {
            // The sheet container is the parent of this view; BottomSheetBehavior.from throws
            // IllegalArgumentException if that view carries no BottomSheetBehavior.
            val dialog = requireView().parent as View
            behavior = BottomSheetBehavior.from(dialog).apply {
                isFitToContents = true
                // Add mode opens fully and skips the collapsed state, so dragging down hides the
                // sheet instead of stopping halfway.
                if (isAddMode) {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    // Edit mode sizes the view to the full screen and peeks at half of it. For
                    // example, a 2400 px display gives a 2400 px view and a 1200 px peek.
                    val height = requireContext()
                        .resources
                        .displayMetrics
                        .heightPixels
                    requireView().setLayoutHeight(height)

                    skipCollapsed = false
                    peekHeight = height / 2
                    state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.adapter = adapter
        binding.list.itemAnimator = TouchItemAnimator()
        val taskType = args.taskType
        val dateButton = binding.chipDate
        val iconButton = binding.imgPriority
        // Type 3 shifts the priority icon 4dp and leaves the date chip as the layout defines it;
        // every other type shows the date chip.
        if (taskType == 3) {
            iconButton.setLeftMargin(dpToPx(requireContext(), 4))
        } else {
            dateButton.visibility = View.VISIBLE
        }
        val more = binding.more
        val checkbox = binding.checkbox
        val title = binding.edtTitle
        if (isAddMode) {
            // Creates and resets the draft before any listener can read it.
            clearFields()
            val addButton = binding.save
            addButton.visibility = View.VISIBLE
            addButton.setOnClickListener { saveStep() }
            addButton.setTextColor(
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.save_button_text
                )
            )
            // The button starts inert; updateSaveButton flips both flags together as the input
            // changes.
            addButton.isClickable = false
            addButton.isActivated = false
            // Each title edit recomputes whether the button can save.
            title.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    updateSaveButton()
                }

                override fun beforeTextChanged(s: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {

                }

                override fun onTextChanged(s: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {

                }

            })
            title.hint = getString(R.string.add_step)
        } else {
            when (args.taskType) {
                1 -> {
                    if (!isAddMode) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // The step fills the draft the edits work on, again after each change.
                            // The viewLifecycleOwner scope stops collection when the view is
                            // destroyed.
                            viewModel.getSteps(args.stepId).collect(StepSheetResultHandler(this@StepBottomSheet, 0))
                        }
                    }
                }

                3 -> {
                    if (!isAddMode) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            viewModel.getSubTasks(args.stepId).collect(StepSheetResultHandler(this@StepBottomSheet, 2))
                        }
                    }
                }

                else -> {
                    if (!isAddMode) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Types other than 1 and 3 load through getTaskSteps; each branch
                            // passes its own handler variant number.
                            viewModel.getTaskSteps(args.stepId).collect(StepSheetResultHandler(this@StepBottomSheet, 1))
                        }
                    }
                }
            }

            // Controls that only make sense for an existing step.
            checkbox.visibility = View.VISIBLE
            more.visibility = View.VISIBLE
            binding.note.visibility = View.VISIBLE
            val padding16 = dpToPx(requireContext(), 16)
            val padding56 = dpToPx(requireContext(), 56)
            binding.topBar.setPadding(0, padding16, 0, padding56)
            title.setLeftMargin(dpToPx(requireContext(), 2))
            // A changed title is saved when the keyboard goes away, even though the field may keep
            // focus.
            title.onKeyboardDismissed = {
                if (isTitleChanged()) updateStep()
            }
            title.hint = getString(R.string.edit_step)
        }
        // The Done key with no fullscreen keyboard in landscape; the listener below handles Done.
        title.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_DONE
        title.setRawInputType(
            InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        )
        // Returning true marks the action handled, so the default Done handling does not run. In
        // add mode the field keeps focus for the next step, and in edit mode focus is dropped
        // explicitly when nothing changed.
        title.setOnEditorActionListener { _, _, _ ->
            if (isAddMode) {
                if (hasChanges()) saveStep()
                updateSaveButton()
            } else {
                if (isTitleChanged()) {
                    updateStep()
                } else {
                    title.clearFocus()
                }
            }
            true
        }
        // Losing focus in edit mode flushes a changed title.
        title.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !isAddMode && isTitleChanged()) updateStep()
        }
        dateButton.setOnClickListener { showTimePicker() }
        iconButton.setOnClickListener { v -> showPopup(v, false) }
        more.setOnClickListener { v -> showPopup(v, true) }
        checkbox.setOnClickListener {
            val currentDraft = draft ?: return@setOnClickListener
            // Toggles completion: null or false becomes true, and true becomes false.
            currentDraft.enabled = currentDraft.enabled != true
            save()
        }
    }

    /**
     * Add mode only refreshes the draft's display and the button; edit mode persists at once.
     */
    fun save() {
        if (isAddMode) {
            draft?.submitItems()
            updateSaveButton()
        } else updateStep()
    }

    /**
     * Resets the form fields; the [draft] object itself is kept.
     */
    fun clearFields() {
        // Built once from the navigation arguments and kept across resets, so later clears reuse
        // the same builder and its callback.
        if (draft == null) {
            draft = ReminderBuilder(
                id = null,
                time = args.parentTaskId,
                label = args.date,
                context = requireContext(),
                flags = args.timeFormat,
                callback = StepSheetCallback(this@StepBottomSheet, 0)
            )
        }
        // Each type resets a different set of fields: type 3 keeps description, and types other
        // than 1 and 3 keep enabled.
        when (args.taskType) {
            1 -> draft?.apply {
                title = null
                description = null
                iconResId = null
                enabled = null
                submitItems()
            }

            3 -> draft?.apply {
                title = null
                iconResId = null
                enabled = null
                submitItems()
            }

            else -> draft?.apply {
                title = null
                description = null
                iconResId = null
                submitItems()
            }
        }
        binding.edtTitle.apply {
            // An empty, focused title field is ready for the next entry.
            setText(null)
            requestFocus()
        }

        // With the fields now empty, the button goes inert.
        updateSaveButton()
    }

    fun saveStep() {
        when (args.taskType) {
            // Type 1 saves a detailed item with the trimmed title and then logs analytics, but
            // only when the host is MainActivity and has a non-null analytics object.
            1 -> draft?.toDetailedItem()?.apply {
                title = binding.edtTitle.getTrimmedTextOrNull
                viewModel.saveWorkStep(this)
                val analytics = (activity as? MainActivity)?.firebaseAnalytics
                if (analytics != null) {
                    val bundle = Bundle()
                    // Days from today to the item's date. A date not in yyyy-MM-dd form makes
                    // LocalDate.parse throw DateTimeParseException.
                    val daysFromToday = ChronoUnit.DAYS.between(
                        LocalDate.now(),
                        LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                    )
                    // For example, the same day gives "#0", two days ahead gives "+2" and one day
                    // back gives "-1".
                    val daysFromTodayAsStr = when {
                        daysFromToday == 0L -> "#0"
                        daysFromToday > 0L -> "+$daysFromToday"
                        else -> "$daysFromToday" // already includes the negative sign
                    }
                    bundle.putString("relative_date", daysFromTodayAsStr)
                    val key = "fields"
                    // Adds a prefix for each set field and drops the trailing underscore. For
                    // example, title and priority give "tit_pri_", which becomes "tit_pri"; with
                    // nothing set the result stays "".
                    val value = buildString {
                        title?.let { append("tit_") }
                        time?.let { append("tim_") }
                        priority?.let { append("pri_") }
                    }.dropLast(1)
                    bundle.putString(key, value)

                    analytics.logEvent(
                        "new_step",
                        bundle
                    )
                }
            }

            3 -> draft?.toSimpleItem()?.apply {
                title = binding.edtTitle.getTrimmedTextOrNull
                viewModel.saveSubtask(this)
            }

            else -> draft?.toReminderItem()?.apply {
                title = binding.edtTitle.getTrimmedTextOrNull
                viewModel.addItem(this)
            }
        }
        // All callers of saveStep are add-mode paths, so the form always resets for another step.
        clearFields()
    }

    /**
     * Dismissing by back or outside tap keeps pending input: add mode saves it and edit mode
     * flushes the title.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (isAddMode) {
            if (hasChanges()) saveStep()
        } else {
            if (isTitleChanged()) updateStep()
        }
    }

    // --- Context Menus ---
    fun showPopup(
        view: View,
        x: Boolean,
    ): ListPopup {
        // The popup passes the chosen priority, 1-3.
        val listPopup = ListPopup(requireContext(), StepSheetCallback(this, 3))
        // With x true the shifts are 12dp down and 0 sideways; with x false they are 0 down and
        // 8dp sideways.
        var verticalShift = if (x) dpToPx(requireContext(), 12) else 0
        val horizontalShift = if (x) 0 else dpToPx(requireContext(), 8)

        if (isAddMode) {
            // Add mode flips the shift upward, so 12dp becomes -12dp.
            verticalShift = -verticalShift
        } else if (behavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
            // Sheet not fully expanded: open the popup above the anchor
            verticalShift = -view.height - listPopup.height - verticalShift
        }

        // The popup is returned so the caller can keep or dismiss it.
        listPopup.showAsDropDown(view, horizontalShift, verticalShift)
        return listPopup
    }

    fun showTimePicker() {
        // The picker starts at the current local time.
        val now = LocalDateTime.now()

        val hour = now.hour
        val minute = now.minute % 60
        // 24h clock when the time format argument is 2, else 12h
        val timeFormat = if (args.timeFormat == 2) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H

        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(timeFormat)
            .setMinute(minute)
            .setHour(hour)
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .build()
        // Only OK writes a value. It stores the time as HH:mm in description, for example 9:05 as
        // "09:05", and then runs save; cancel leaves the draft untouched.
        picker.addOnPositiveButtonClickListener {
            val currentDraft = draft ?: return@addOnPositiveButtonClickListener
            currentDraft.description = LocalTime.of(picker.hour, picker.minute).format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH))
            save()
        }
        picker.show(parentFragmentManager, "time_picker")
    }

    /**
     * With no draft the left side is null, so any non-null trimmed text counts as a change.
     */
    fun isTitleChanged(): Boolean {
        return draft?.title != binding.edtTitle.getTrimmedTextOrNull
    }

    /**
     * Checks if the user has made any data entry for a new item.
     */
    fun hasChanges(): Boolean {
        // The title field, a chosen time (description) or an icon counts as input; the completion
        // flag does not.
        val d = draft ?: return false
        return !binding.edtTitle.text.isNullOrBlank() || d.description != null || d.iconResId != null
    }

    fun updateSaveButton(): TextView {
        val hasChanges = hasChanges()
        val stepSave = binding.save
        stepSave.isClickable = hasChanges
        stepSave.isActivated = hasChanges
        return stepSave
    }

    /**
     * Type 1 tells the view model whether the title differs from the draft's. The other types
     * always write the current trimmed title.
     */
    fun updateStep() {
        when (args.taskType) {
            1 -> draft?.toDetailedItem()?.apply {
                val newTitle = binding.edtTitle.getTrimmedTextOrNull
                val isTitleUpdated = title != newTitle
                title = newTitle
                viewModel.updateWorkStep(
                    this,
                    isTitleUpdated
                )
            }

            3 -> draft?.toSimpleItem()?.apply {
                title = binding.edtTitle.getTrimmedTextOrNull
                viewModel.updateSubtaskName(this)
            }

            else -> draft?.toReminderItem()?.apply {
                title = binding.edtTitle.getTrimmedTextOrNull
                viewModel.updateTask(this)
            }
        }
    }

    companion object {
        /**
         * Refreshes the header from the sheet's draft and needs binding to be initialized.
         */
        fun updateHeader(sheet: StepBottomSheet) = sheet.binding.run {
            // --- Icon Selection Logic ---
            val iconRes = when (sheet.args.taskType) {
                // Type 2 shows a priority icon. Other types show the completed icon when enabled
                // is true, and otherwise the icon's original drawable.
                2 -> sheet.draft?.iconResId.priorityIconRes()
                else -> if (sheet.draft?.enabled == true) {
                    sheet.draft?.iconResId.stepCompletedIcon()
                } else sheet.draft?.iconResId.toOriginalDrawableResOrNull()
            }
            checkbox.setImageResource(iconRes)

            // --- Strike-through Logic ---
            // Every task type except 2 strikes through the title once completed
            if (sheet.args.taskType != 2) {
                edtTitle.setStrikeThrough(sheet.draft?.enabled == true)
            }

            // --- Title Update ---
            if (sheet.isTitleChanged()) {
                // setText runs only when the titles differ. When it does, the draft's title
                // replaces whatever is unsaved in the field.
                edtTitle.setText(sheet.draft?.title)
            }
        }
    }

}
