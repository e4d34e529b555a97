/*
 * Runs a bottom-sheet editor that creates one new item, whose kind comes from the navigation
 * argument taskType: 1, 3, or any other value. The theme is chosen in onAttach and applied in
 * onCreate. onCreateView inflates the binding, and onViewCreated then wires the chip list, the two
 * text fields and the icon listeners. resetForm keeps one ItemBuilder draft and trims its fields
 * by kind. Helper listeners edit that draft and call refreshAdapter or updateSubmitButton.
 * submitTask turns the draft plus the typed text into an entity, saves it through the
 * activity-scoped view model, and for some kinds logs an analytics bundle.
 */
package app.daily_tasks.ui.bottomsheets

import app.daily_tasks.R
import androidx.core.content.ContextCompat as e_2
import kotlin.Pair as h_2
import androidx.appcompat.app.AppCompatDelegate

import anim.ListItemAnimator
import app.daily_tasks.databinding.FragmentEditorBaseBinding
import app.dialogs.RepeatDialog
import app.reminder.ItemBuilder
import D1.Repeat
import app.menu.ListPopup
import popup.LoadingPopup
import sheets.ChipClickHandler
import app.daily_tasks.copy.ClickAction
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.copy.ImeDoneListener
import sheets.InputWatcher
import app.daily_tasks.copy.NewTaskBottomSheetArgs
import app.daily_tasks.copy.NewTaskBottomSheetBase
import app.daily_tasks.copy.NewTaskSheetLoader
import sheets.SheetCallback
import app.daily_tasks.copy.SheetClickListener
import sheets.TimeSetListener
import units.AppUtils
import util.textOrNull
import app.sync.AlarmViewModel
import viewmodel.SaveRoutineJob
import viewmodel.SaveSimpleTaskJob
import viewmodel.SaveTaskJob
import app.anim.ChipAdapter
import app.daily_tasks.MainActivity
import sheets.B
import sheets.D
import sheets.H

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.viewModels
import app.daily_tasks.ui.fragments.a
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.timepicker.MaterialTimePicker

import kotlinx.coroutines.launch

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit

import java.util.Locale

import kotlin.math.max

class NewTaskBottomSheet : NewTaskBottomSheetBase() {

    /**
     * Passed unchanged to LoadingPopup.showFor in measureAnchor; it starts as null.
     */
    var anchorHolder: h_2<*, *>? = null


    /**
     * Assigned in onCreateView, so hasContent, resetForm, updateSubmitButton and submitTask must
     * not run before it, or the lateinit access throws.
     */
    lateinit var binding: FragmentEditorBaseBinding
    /**
     * Scoped to the activity, so the save jobs outlive this sheet.
     */
    val viewModel: AlarmViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Supplies taskType, date, weekStart and timeFormat from the fragment arguments; every branch
     * by kind reads taskType from here.
     */
    val formState: NewTaskBottomSheetArgs by navArgs()

    /**
     * Created with the fragment, not the view, so the same adapter is reattached to the list
     * whenever the view is recreated; the callbacks hold this sheet with codes 0 and 3.
     */
    private val adapter = ChipAdapter(ChipClickHandler(this, 0), SheetCallback(this, 3))
    /**
     * Set in onAttach and cleared in onDetach; the getContext override hands it out while it is
     * set.
     */
    private var themedContext: ContextThemeWrapper? = null
    /**
     * Holds the same purple style that the else branch of onAttach picks, so the sheet has a style
     * even before a preference is read.
     */
    private var themeResId = R.style.Theme_DailyTasks_Sheet_Purple_NewItem
    /**
     * Cached so that onStart configures the behavior only the first time the sheet starts.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Created on the first resetForm and kept across later resets, so a field that resetForm does
     * not clear carries over to the next item; while it is null, hasContent is false.
     */
    var draft: ItemBuilder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads app_theme_color from the private "data" preferences with a default of 2; 2 and any
        // unlisted value fall to purple, while a stored 4, for example, picks the green style.
        val t = context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("app_theme_color", 2)
        // Theme style resource for the stored color choice
        themeResId = when (t) {
            1 -> R.style.Theme_DailyTasks_Sheet_Pink_NewItem
            3 -> R.style.Theme_DailyTasks_Sheet_Blue_NewItem
            4 -> R.style.Theme_DailyTasks_Sheet_Green_NewItem
            5 -> R.style.Theme_DailyTasks_Sheet_Yellow_NewItem
            6 -> R.style.Theme_DailyTasks_Sheet_Orange_NewItem
            else -> R.style.Theme_DailyTasks_Sheet_Purple_NewItem
        }
        // Wrapping the attach context makes views and popups built from getContext use the chosen
        // sheet style.
        themedContext = ContextThemeWrapper(context, themeResId)
    }

    override fun onCreate(bundle : Bundle?) {
        super.onCreate(bundle)
        // setStyle has to run before the dialog is created; onAttach runs earlier, so themeResId
        // already holds the stored choice here.
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the dialog fragment adds the returned root to its own
        // container.
        return FragmentEditorBaseBinding.inflate(inflater, group, false).run {
            binding = this
            root
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, getContext falls back to the superclass value, so no wrapper around a
        // detached context is handed out.
        themedContext = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the sheet becomes visible; the null check keeps the behavior
        // settings from being reapplied. BottomSheetBehavior.from throws if the parent view has no
        // such behavior.
        if (bottomSheetBehavior == null) {
            val behavior = BottomSheetBehavior.from(requireView().parent as View)
            behavior.B(true)
            behavior.H = true
            behavior.D(3)
            bottomSheetBehavior = behavior
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this.viewLifecycleOwner
        val recyclerView = this.binding.itemList
        recyclerView.adapter = this.adapter
        recyclerView.itemAnimator = ListItemAnimator()
        // Runs before the text watchers are attached, so clearing the fields here fires no
        // watcher; resetForm updates the submit button itself.
        resetForm()

        val taskType = formState.taskType
        val iconFour = this.binding.iconFour
        val iconFive = this.binding.iconFive
        // Kind 3 shows neither icon, kind 2 shows iconFour and iconFive, and any other kind, for
        // example 1, shows only iconFive.
        if (taskType != 3) {
            iconFive.visibility = View.VISIBLE
            if (formState.taskType == 2) {
                iconFour.visibility = View.VISIBLE
            }
        }
        val primaryInput = this.binding.edtTitle
        if (formState.taskType == 2) {
            primaryInput.hint = getString(R.string.add_routine)
        }
        // The Done action is handled by ImeDoneListener, and NO_FULLSCREEN keeps the sheet visible
        // instead of a full-screen editor in landscape.
        primaryInput.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_FULLSCREEN
        primaryInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        primaryInput.setOnEditorActionListener(ImeDoneListener(this, 0))

        // The save control starts inactive and unclickable; updateSubmitButton turns both flags on
        // once hasContent is true.
        val submitAction = SheetClickListener(this, 0)
        val submitButton = this.binding.emptyText
        submitButton.setOnClickListener(submitAction)
        submitButton.isClickable = false
        submitButton.isActivated = false
        // Uses a color state list, so the text color can follow the view state that
        // updateSubmitButton toggles.
        submitButton.setTextColor(e_2.getColorStateList(requireContext(), R.color.save_button_text))
        val secondaryInput = this.binding.edtTitle
        // Title and details get watchers with codes 0 and 1, so either field's edits reach the
        // sheet.
        secondaryInput.addTextChangedListener(InputWatcher(this, 0))
        val primaryTextInput = this.binding.edtDetails
        primaryTextInput.addTextChangedListener(InputWatcher(this, 1))

        // ClickAction receives only the binding, not the sheet, while the other icon listeners get
        // the sheet and a code.
        val oneClickAction = ClickAction(binding, 1)
        this.binding.iconTwo.setOnClickListener(oneClickAction)
        this.binding.iconFive.setOnClickListener(SheetClickListener(this, 1))
        this.binding.iconFour.setOnClickListener(SheetClickListener(this, 2))

        val threeClickAction = SheetClickListener(this, binding, 0)
        this.binding.iconOne.setOnClickListener(threeClickAction)
        val fourClickAction = SheetClickListener(this, binding, 1)
        this.binding.iconThree.setOnClickListener(fourClickAction)
        // The loader runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = NewTaskSheetLoader(this, null))
    }

    /**
     * Returns true when the draft exists and either text field is non-blank or any of notes, kind,
     * reminderId or resId is set. For example, a title of only spaces with those four fields null
     * gives false.
     */
    fun hasContent(): Boolean {
        val builder = this.draft ?: return false
        return (!this.binding.edtTitle.text.isNullOrBlank()) ||
                (!this.binding.edtDetails.text.isNullOrBlank()) ||
                builder.notes != null ||
                builder.kind != null ||
                builder.reminderId != null ||
                builder.resId != null
    }

    /**
     * Builds the draft once with id 0 from the navigation arguments. Kind 1 clears the repeat,
     * notes, reminder and res fields; kind 3 clears the same fields but keeps notes; other kinds
     * use withDefaults. The fields are then emptied, details hidden and the title focused.
     */
    fun resetForm() {
        val binding = this.binding
        if (this.draft == null) {
            this.draft = ItemBuilder(
                0L,
                this.formState.date,
                this.requireContext(),
                this.formState.weekStart,
                this.formState.timeFormat
            )
        }
        val items = when (this.formState.taskType) {
            1 -> this.draft?.let {
                it.repeatEvery = null
                it.repeatInfo = null
                it.notes = null
                it.reminderId = null
                it.reminderLabel = null
                it.resId = null
                it.resLabel = null
                it.buildItems()
            }

            3 -> this.draft?.let {
                it.repeatEvery = null
                it.repeatInfo = null
                it.reminderId = null
                it.reminderLabel = null
                it.resId = null
                it.resLabel = null
                it.buildItems()
            }

            else -> this.draft?.withDefaults()
        }
        // Chips are submitted only when a list came back.
        if (items != null) {
            this.adapter.submitChips(items)
        }

        binding.edtTitle.setText(null)
        binding.edtDetails.setText(null)
        binding.edtDetails.visibility = View.GONE

        binding.edtTitle.requestFocus()
        updateSubmitButton()
    }

    /**
     * Each branch returns without saving if the draft is null, and it overwrites the entity's
     * title and details with the current field text. The job runs in the view model's scope, so it
     * is not cancelled when the sheet closes.
     */
    fun submitTask() {
        when (this.formState.taskType) {
            1 -> {
                val form = this.draft ?: return
                val updateEntity = form.toUpdateEntity()
                updateEntity.title = this.binding.edtTitle.textOrNull()
                updateEntity.details = this.binding.edtDetails.textOrNull()
                viewModel.viewModelScope.launch(block = SaveTaskJob(viewModel, updateEntity, null))

                val activity = this.activity
                // Analytics are sent only when the host is MainActivity and its firebaseAnalytics
                // is non-null.
                if (activity is MainActivity) {
                    activity.firebaseAnalytics?.run {
                        val b = Bundle()
                        val date = updateEntity.date
                        // Counts days from today to the entity date, which must be yyyy-MM-dd or
                        // LocalDate.parse throws. Two days ahead gives "+2", yesterday gives "-1"
                        // from the number's own sign, and today gives "#0".
                        val daysUntil = ChronoUnit.DAYS.between(
                            LocalDate.now(),
                            LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                        )
                        val dayOffsetStr =
                            if (daysUntil == 0L) "#0" else if (daysUntil > 0) "+$daysUntil" else "$daysUntil"
                        b.putString("relative_date", dayOffsetStr)
                        // Each set field adds a tag with a trailing underscore, and the last
                        // underscore is cut. Title and time give "tit_tim"; no fields give an
                        // empty string because max keeps the end index at 0.
                        val fieldsSb = StringBuilder()
                        if (updateEntity.title != null) fieldsSb.append("tit_")
                        if (updateEntity.details != null) fieldsSb.append("det_")
                        if (updateEntity.time != null) fieldsSb.append("tim_")
                        if (updateEntity.categoryId != null) fieldsSb.append("cat_")
                        if (updateEntity.priority != null) fieldsSb.append("pri_")
                        val fieldsString =
                            fieldsSb.substring(0, max(0, fieldsSb.length - 1))
                        b.putString("fields", fieldsString)
                        a(b, "new_task")
                    }
                }
            }

            // Kind 3 saves through SaveSimpleTaskJob and logs no analytics.
            3 -> {
                val form = this.draft ?: return
                val taskEntity = form.toTaskEntity()
                taskEntity.title = this.binding.edtTitle.textOrNull()
                taskEntity.details = this.binding.edtDetails.textOrNull()
                viewModel.viewModelScope.launch(block = SaveSimpleTaskJob(viewModel, taskEntity, null))
            }

            else -> {
                val form = this.draft ?: return
                val eventEntity = form.toEventEntity()
                eventEntity.title = this.binding.edtTitle.textOrNull()
                eventEntity.details = this.binding.edtDetails.textOrNull()
                viewModel.viewModelScope.launch(block = SaveRoutineJob(viewModel, eventEntity, null))

                val activity = this.activity
                if (activity is MainActivity) {
                    activity.firebaseAnalytics?.run {
                        val bundle = Bundle()
                        var repeatOption: String? = null
                        // Encodes repeatEvery and repeatType as 1 "nD", 2 "nW" plus day names, 3
                        // "nM_kD" or 4 "nY". A null value or any other type leaves repeat_option
                        // out of the bundle.
                        val repeatEveryVal = eventEntity.repeatEvery
                        if (repeatEveryVal != null) {
                            val repeatEvery = repeatEveryVal
                            val repeatType = eventEntity.repeatType
                            if (repeatType != null) {
                                when (repeatType) {
                                    1 -> repeatOption = "${repeatEvery}D"
                                    2 -> {
                                        val sb = StringBuilder().append("${repeatEvery}W")
                                        val weeklyInfo = eventEntity.repeatInfo
                                        if (weeklyInfo != null) {
                                            // Each numeric part of repeatInfo split on "-" becomes
                                            // a short upper-cased day name. Every 2 weeks with
                                            // "1-5" gives "2W_MON_FRI" in English, and
                                            // DayOfWeek.of throws for numbers outside 1 to 7.
                                            for (dStr in weeklyInfo.split("-")) {
                                                dStr.toIntOrNull()?.let { num ->
                                                    val dayIdx = num.toInt()
                                                    val month = DayOfWeek.of(dayIdx)
                                                    // Uses the first application locale, or English when
                                                    // the app sets none.
                                                    val locale0 = AppCompatDelegate.getApplicationLocales().get(0)
                                                        ?: Locale.ENGLISH
                                                    val monthName = month.getDisplayName(
                                                        TextStyle.SHORT,
                                                        locale0
                                                    ).uppercase(AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH)
                                                    sb.append("_$monthName")
                                                }
                                            }
                                        }
                                        repeatOption = sb.toString()
                                    }

                                    3 -> {
                                        val monthlyInfo = eventEntity.repeatInfo
                                        // Counts the numeric parts of repeatInfo, so "3-15" with
                                        // repeatEvery 1 gives "1M_2D". A null repeatInfo yields a
                                        // null count, which the template writes as "null".
                                        val dayCount = monthlyInfo?.let { info ->
                                            info.split("-")
                                                .filter { it.toIntOrNull() != null }
                                                .size
                                        }
                                        repeatOption = "${repeatEvery}M_${dayCount}D"
                                    }

                                    4 -> {
                                        repeatOption = "${repeatEvery}Y"
                                    }
                                }
                            }
                        }
                        if (repeatOption != null) bundle.putString(
                            "repeat_option",
                            repeatOption
                        )
                        a(bundle, "new_routine")
                    }
                }
            }
        }
    }

    /**
     * Shows a LoadingPopup with callback code 2 beside the anchor and returns it, so the caller
     * keeps a handle on the open popup.
     */
    suspend fun measureAnchor(anchor: View, isTimePicker: Boolean): LoadingPopup {
        val menu = LoadingPopup(requireContext(), SheetCallback(this, 2))
        menu.showFor(anchorHolder, anchor, isTimePicker, -1)
        return menu
    }

    /**
     * Returning the themed wrapper means requireContext() in the popups, dialogs and ItemBuilder
     * gets the sheet style; after onDetach it falls back to the superclass.
     */
    override fun getContext(): Context? {
        return this.themedContext ?: super.getContext()
    }

    /**
     * With isIncludeArr the menu drops directly below the anchor, shifted up 12dp; otherwise it is
     * shifted right 8dp. dpToPx converts both offsets for the screen density.
     */
    fun showPopupMenu(anchor: View, isIncludeArr: Boolean): ListPopup {
        val popupMenu = ListPopup(requireContext(), SheetCallback(this, 1))
        val xOff: Int
        val yOff: Int
        if (isIncludeArr) {
            xOff = 0
            yOff = AppUtils.dpToPx(requireContext(), -12)
        } else {
            xOff = AppUtils.dpToPx(requireContext(), 8)
            yOff = 0
        }
        popupMenu.showAsDropDown(anchor, xOff, yOff)
        return popupMenu
    }

    /**
     * Seeds the dialog with the draft's dateText, month, kind and days, or with an all-null Repeat
     * when there is no draft. The result comes back through callback code 0.
     */
    fun showRecurrenceDialog() {
        val builder = this.draft
        val recur = builder?.let {
            Repeat(it.dateText, it.month, it.kind, it.days)
        }
        val repeatDialog = RepeatDialog(
            requireContext(),
            recur ?: Repeat(null, null, null, null),
            this.formState.weekStart,
            SheetCallback(this, 0)
        )
        repeatDialog.show()
    }

    /**
     * A cancel, such as back or a tap outside, saves the item instead of dropping it whenever
     * hasContent holds.
     */
    override fun onCancel(dialog : DialogInterface) {
        if (this.hasContent()) {
            this.submitTask()
        }
    }

    /**
     * Opens at the current hour and minute. timeFormat 2 maps to the picker's 24-hour format 1,
     * and anything else maps to the 12-hour format 0. Showing it on the child fragment manager
     * ties it to this sheet.
     */
    fun showTimePicker() {
        val now = LocalDateTime.now()
        val hour = now.hour
        val minute = now.minute % 60
        val is24h = formState.timeFormat == 2
        val format = if (is24h) 1 else 0
        val dialog = MaterialTimePicker.Builder()
            .setHour(hour)
            .setMinute(minute)
            .setTimeFormat(format)
            .build()
        dialog.addOnPositiveButtonClickListener(TimeSetListener(0, dialog, this))
        dialog.show(childFragmentManager, "time_picker")
    }

    /**
     * Returns the control so callers can chain on it; both flags always equal the current
     * hasContent result.
     */
    fun updateSubmitButton(): TextView {
        val hasContent = this.hasContent()
        val view = this.binding.emptyText
        view.isClickable = hasContent
        view.isActivated = hasContent
        return view
    }

    /**
     * Rebuilds the chip list from the draft's current fields, then refreshes the submit state,
     * which runs even when the draft is null.
     */
    fun refreshAdapter() {
        this.draft?.let {
            this.adapter.submitChips(it.buildItems())
        }
        this.updateSubmitButton()
    }

    // The names the sheet's helpers use
    /** The draft, as the choice callbacks name it. */
    val sHelper: ItemBuilder? get() = draft

    /** After a submit from the keyboard the form starts over for the next task. */
    fun deleteTaskData() = resetForm()
}
