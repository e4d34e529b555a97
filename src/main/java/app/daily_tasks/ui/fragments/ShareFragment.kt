/*
 * Builds a plain-text summary of one item and puts it in an editable text field, so the user can
 * change it and send it through the system share sheet. The navigation arguments supply a type
 * number and an id. onViewCreated reads the week-start and time-format preferences, then a
 * lifecycle coroutine picks one share method by type. Each method loads its item through the
 * nav-graph-scoped AlarmViewModel and returns early, leaving the editor empty, when the item is
 * missing. Otherwise it builds the text and hands it to showShareText. The add button sends
 * whatever the editor holds at click time, so edits made after loading are included.
 */
package app.daily_tasks.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import dagger.hilt.android.AndroidEntryPoint
import app.daily_tasks.databinding.BaseEditorBinding
import extensions.hideKeyboard
import extensions.showKeyboard
import app.daily_tasks.actions.ShareFragmentArgs
import utils.formatTime12h
import utils.ordinal
import utils.resolveThemeColor
import app.sync.AlarmViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

@AndroidEntryPoint
class ShareFragment : Fragment() {
    /**
     * View model scoped to the nav_share navigation graph rather than to this fragment, so it is
     * shared with the other destinations of that graph and outlives this view. The fragment must
     * be shown inside that graph for the lookup to succeed. Every item lookup and preference read
     * here goes through its localSource, taskRunner, dataStore and prefsRepository members.
     */
    private val repository by hiltNavGraphViewModels<AlarmViewModel>(R.id.nav_share)

    /**
     * Assigned in onCreateView and used until onDestroyView; reading it before onCreateView throws
     * because it is lateinit.
     */
    lateinit var binding: BaseEditorBinding
    /**
     * Despite its name this holds the parsed navigation arguments, not a view model: type selects
     * the share method and id names the item to load.
     */
    val shareViewModel by navArgs<ShareFragmentArgs>()

    /**
     * Read once on first use and then cached; the when in onViewCreated is its only reader.
     */
    private val shareType by lazy {
        shareViewModel.type
    }

    /**
     * Last step of every share method. It fills the editor, puts the cursor after the last
     * character so the user can keep typing, focuses the field and opens the keyboard. It runs
     * inside a coroutine started while the view exists, so binding is set.
     */
    fun showShareText(text: String) {
        binding.edtText.run {
            setText(text)
            setSelection(text.length)
            requestFocus()
            showKeyboard(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Matches the navigation bar to the theme background colour; the activity? guard skips
        // this when the fragment has no activity.
        activity?.window?.navigationBarColor = requireContext().resolveThemeColor(
            android.R.attr.colorBackground
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BaseEditorBinding.inflate(inflater, container, false)
        // Applies system bar insets by hand. The bottom inset pads the coordinator so the editor
        // stays above the navigation bar, and the top inset pads the toolbar so it sits below the
        // status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = bars.bottom)
            binding.toolbar.updatePadding(top = bars.top)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears focus and hides the keyboard when the view goes away, so the keyboard opened by
        // showShareText does not stay on screen over the next destination.
        binding.edtText.clearFocus()
        hideKeyboard(binding.edtText)
    }

    override fun onResume() {
        // Reports the screen only when the host is MainActivity; with any other host the as? cast
        // yields null and nothing is logged.
        super.onResume()
        (activity as? MainActivity)?.logScreenView(-1, "ShareFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets bound expressions in the layout observe LiveData against the view lifecycle, so
        // observation ends with the view rather than with the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.apply {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            addButton.setOnClickListener {
                // Builds the send intent at click time from the editor's current text, so later
                // edits by the user are what gets shared. The chooser is shown with no title.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, edtText.text.toString())
                }
                startActivity(Intent.createChooser(intent, null))
            }
        }

        // Both preferences are read once here and passed down as plain ints; firstDayOfWeek feeds
        // DayOfWeek.of in shareDayTask, which accepts only 1 to 7.
        val firstDayOfWeek = repository.prefsRepository.getWeekStart()
        val timeFormat = repository.prefsRepository.getTimeFormat()

        // Focus is requested once the view reaches STARTED, even when the lookup below finds
        // nothing and the editor stays empty.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            binding.edtText.requestFocus()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Types as the sheets pass them: 1 task, 2 routine, 3 space task, 4-6 a step of each.
            // A type outside 1..6 matches no branch and leaves the editor empty.
            when (shareType) {
                // The chosen method suspends for its lookups and calls showShareText only after
                // they return, so the editor is filled once per view creation.
                1 -> shareEvent(timeFormat)
                2 -> shareDayTask(firstDayOfWeek, timeFormat)
                3 -> shareHabit()
                4 -> shareStep(timeFormat)
                5 -> shareDayStep(timeFormat)
                6 -> shareGoalStep()
            }
        }
    }

    /**
     * Builds the text for a type 3 item: a status word, then title, details and category on
     * separate lines, then a block of steps. Example: an open item of priority 2 titled Read, with
     * category Home and one completed step named Ch 1, gives the priority_2 label, a space and
     * Read. A newline follows, then the category_s label and Home. After a blank line comes ->
     * with the completed label and Ch 1.
     */
    private suspend fun shareHabit() {
        // Every share method starts like this: a null lookup returns before showShareText. The
        // editor then stays empty, and the add button sends an empty text.
        val habit = repository.localSource.habit(shareViewModel.id) ?: return

        // Steps are loaded by the item's taskId, not by the navigation id.
        val steps = repository.localSource.habitSteps(habit.taskId)

        showShareText(buildString {
            // A completed item shows the completed label in place of its priority. Priorities
            // other than 1, 2 and 3, including 0, fall to the priority_4 label.
            if (habit.completed) {
                append(getString(R.string.goal_type_completed))
            } else {
                append(
                    when (habit.priority) {
                        1 -> {
                            getString(R.string.priority_1)
                        }

                        2 -> {
                            getString(R.string.priority_2)
                        }

                        3 -> {
                            getString(R.string.priority_3)
                        }

                        else -> {
                            getString(R.string.priority_4)
                        }
                    }
                )
            }
            // The space after the status word is always written, even when nothing follows it.
            append(" ")
            if (habit.title != null) {
                append(habit.title)
            }
            // A newline goes between title and details only when both exist, so a missing field
            // never leaves an empty line.
            if (habit.title != null && habit.details != null) {
                append("\n")
            }
            if (habit.details != null) {
                append(habit.details)
            }
            // The category starts a new line only when title or details came before it; with
            // neither, it follows the status word on the same line.
            if ((habit.title != null || habit.details != null) && (habit.categoryName != null)) {
                append("\n")
            }
            if (habit.categoryName != null) {
                append(
                    "${getString(R.string.category_s)} ${habit.categoryName}"
                )
            }
            // This extra newline, plus the newline each step starts with, leaves a blank line
            // between the item and its steps. With no steps nothing is added.
            if (steps.isNotEmpty()) append("\n")
            // Each step is one line: the arrow, its completion or priority label, a space, then
            // its title when present.
            for (goalStep in steps) {
                append("\n-> ")
                if (goalStep.completed) {
                    append(getString(R.string.goal_type_completed))
                } else {
                    append(
                        when (goalStep.priority) {
                            1 -> {
                                getString(R.string.priority_1)
                            }

                            2 -> {
                                getString(R.string.priority_2)
                            }

                            3 -> {
                                getString(R.string.priority_3)
                            }

                            else -> {
                                getString(R.string.priority_4)
                            }
                        }
                    )
                }
                append(" ")
                if (goalStep.title != null) {
                    append(goalStep.title)
                }
            }
        })
    }

    /**
     * Shares one goal step as a single line: the completed label or priority label, a space, and
     * the title. The step comes from localSource by the navigation id.
     */
    private suspend fun shareGoalStep() {
        val goalStep = repository.localSource.goalStep(shareViewModel.id) ?: return

        showShareText(buildString {
            append(
                if (goalStep.completed) {
                    (getString(R.string.goal_type_completed))
                } else {
                    when (goalStep.priority) {
                        1 -> {
                            getString(R.string.priority_1)
                        }

                        2 -> {
                            getString(R.string.priority_2)
                        }

                        3 -> {
                            getString(R.string.priority_3)
                        }

                        else -> {
                            getString(R.string.priority_4)
                        }
                    }
                }
            )
            append(" ")
            if (goalStep.title != null) {
                append(goalStep.title)
            }
        })
    }

    /**
     * Shares one task step loaded through taskRunner. The status label and title form the first
     * line, then a time line follows when the step has a time, formatted by formatTime12h with the
     * preferred time format.
     */
    private suspend fun shareStep(timeFormat: Int) {
        val step = repository.taskRunner.step(shareViewModel.id) ?: return

        showShareText(buildString {
            append(
                if (step.completed) {
                    (getString(R.string.goal_type_completed))
                } else {
                    when (step.priority) {
                        1 -> {
                            getString(R.string.priority_1)
                        }

                        2 -> {
                            getString(R.string.priority_2)
                        }

                        3 -> {
                            getString(R.string.priority_3)
                        }

                        else -> {
                            getString(R.string.priority_4)
                        }
                    }
                }
            )
            append(" ")
            if (step.title != null) {
                append(step.title)
            }
            // The newline is added only when both title and time exist; a step with a time but no
            // title puts the time right after the status label and space.
            if (step.title != null && step.time != null) {
                append("\n")
            }
            if (step.time != null) {
                append(
                    "${getString(R.string.time_s)} ${
                        formatTime12h(timeFormat, step.time)
                    }"
                )
            }
        })
    }

    /**
     * Shares a task and its steps: a localized date line, a blank line, status and title, details,
     * a line with time and category, then one line per step with its own time. The date line is
     * always built, so task.date must be text that parses as yyyy-MM-dd; otherwise LocalDate.parse
     * throws.
     */
    private suspend fun shareEvent(timeFormat: Int) {
        val task = repository.taskRunner.task(shareViewModel.id) ?: return

        val steps = repository.taskRunner.taskSteps(task.taskId)

        showShareText(buildString {
            val dateLabel = getString(R.string.date_s)
            // The stored date is parsed with a fixed English pattern, so parsing does not depend
            // on the user's locale.
            val date = LocalDate.parse(task.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            // The first app-chosen locale decides the display language; with no app locale set,
            // get(0) returns null and English is used.
            val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
            // The year is printed only for dates outside the current year. An English date this
            // year shows weekday, full month name and day; one from another year shows weekday,
            // short month, day and year.
            val currentYear = date.year == LocalDate.now().year
            // Spanish, Italian and Portuguese get their own word order and connectors; any other
            // language uses the English order, with the month before the day.
            val format = when {
                locale.language == "es" -> if (currentYear) "E, d MMMM" else "E, d MMM yyyy"
                locale.language == "it" -> if (currentYear) "E d MMMM" else "E d MMM yyyy"
                locale.language == "pt" -> if (currentYear) "E, d 'de' MMMM" else "E, d 'de' MMM 'de' yyyy"
                else -> if (currentYear) "E, MMMM d" else "E, MMM d, yyyy"
            }
            append(
                "$dateLabel ${date.format(DateTimeFormatter.ofPattern(format, locale))}"
            )
            append("\n\n")
            append(
                if (task.completed) {
                    (getString(R.string.goal_type_completed))
                } else {
                    when (task.priority) {
                        1 -> {
                            getString(R.string.priority_1)
                        }

                        2 -> {
                            getString(R.string.priority_2)
                        }

                        3 -> {
                            getString(R.string.priority_3)
                        }

                        else -> {
                            getString(R.string.priority_4)
                        }
                    }
                }
            )
            append(" ")
            if (task.title != null) {
                append(task.title)
            }
            if (task.title != null && task.details != null) {
                append("\n")
            }
            if (task.details != null) {
                append(task.details)
            }
            // Time and category share one line. That line starts with a newline only when title or
            // details were written, and a single space separates time and category when both are
            // present.
            if ((task.title != null || task.details != null) && (task.time != null || task.categoryName != null)) {
                append("\n")
            }
            if (task.time != null) {
                append(
                    "${getString(R.string.time_s)} ${
                        formatTime12h(timeFormat, task.time)
                    }"
                )
            }
            if (task.time != null && task.categoryName != null) {
                append(" ")
            }
            if (task.categoryName != null) {
                append(
                    "${getString(R.string.category_s)} ${task.categoryName}"
                )
            }
            // Steps are listed as in shareHabit, but each step line also carries its time after
            // the title, with a space between them when both exist.
            if (steps.isNotEmpty()) append("\n")
            for (taskStep in steps) {
                append("\n-> ")
                if (taskStep.completed) {
                    append(getString(R.string.goal_type_completed))
                } else {
                    append(
                        when (taskStep.priority) {
                            1 -> {
                                getString(R.string.priority_1)
                            }

                            2 -> {
                                getString(R.string.priority_2)
                            }

                            3 -> {
                                getString(R.string.priority_3)
                            }

                            else -> {
                                getString(R.string.priority_4)
                            }
                        }
                    )
                }
                append(" ")
                if (taskStep.title != null) {
                    append(taskStep.title)
                }
                if (taskStep.title != null && taskStep.time != null) {
                    append(" ")
                }
                if (taskStep.time != null) {
                    append(
                        "${getString(R.string.time_s)} ${
                            formatTime12h(timeFormat, taskStep.time)
                        }"
                    )
                }
            }
        })
    }

    /**
     * Shares one type 5 step from dataStore. No completion flag is read, so the first word is
     * always the priority label. The rest follows shareStep: the title, then a time line when a
     * time is set.
     */
    private suspend fun shareDayStep(timeFormat: Int) {
        val step = repository.dataStore.dayStep(shareViewModel.id) ?: return

        showShareText(buildString {
            append(
                when (step.priority) {
                    1 -> {
                        getString(R.string.priority_1)
                    }

                    2 -> {
                        getString(R.string.priority_2)
                    }

                    3 -> {
                        getString(R.string.priority_3)
                    }

                    else -> {
                        getString(R.string.priority_4)
                    }
                }
            )
            append(" ")
            if (step.title != null) {
                append(step.title)
            }
            if (step.title != null && step.time != null) {
                append("\n")
            }
            if (step.time != null) {
                append(
                    "${getString(R.string.time_s)} ${
                        formatTime12h(timeFormat, step.time)
                    }"
                )
            }
        })
    }

    /**
     * Shares a type 2 item with its steps. The layout follows shareEvent without the date line and
     * without completion labels. It adds a repeat line, placed after time and category and built
     * from startDate, repeatType, repeatEvery and repeatInfo.
     */
    private suspend fun shareDayTask(firstDayOfWeek: Int, timeFormat: Int) {
        val task = repository.dataStore.dayTask(shareViewModel.id) ?: return

        // Steps are fetched by the item's taskId before any text is built.
        val taskSteps = repository.dataStore.dayTaskSteps(task.taskId)

        showShareText(buildString {
            append(
                when (task.priority) {
                    1 -> {
                        getString(R.string.priority_1)
                    }

                    2 -> {
                        getString(R.string.priority_2)
                    }

                    3 -> {
                        getString(R.string.priority_3)
                    }

                    else -> {
                        getString(R.string.priority_4)
                    }
                }
            )
            append(" ")

            // Stays null unless the conditions below are met; null then suppresses both the repeat
            // line and the newline before it.
            var repeatText: String? = null

            if (task.startDate != null) {
                // The nested lets continue only when repeatType and repeatEvery are both non-null,
                // and they bind them as non-null locals for the code below.
                task.repeatType?.let { repeatType ->
                    task.repeatEvery?.let { repeatEvery ->
                        val repeatInfo = task.repeatInfo
                        // weekly and monthly repeats need the selected days
                        if (repeatInfo != null || (repeatType != 2 && repeatType != 3)) {
                            repeatText = buildString {
                                val locale =
                                    AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
                                // The plural resource follows the repeat type: 2 weeks, 3 months,
                                // 4 years, anything else the generic frequency. repeatEvery serves
                                // as both the plural quantity and the format argument.
                                append(
                                    requireContext().resources.getQuantityString(
                                        when (repeatType) {
                                            2 -> R.plurals.repeat_frequency_weeks
                                            3 -> R.plurals.repeat_frequency_months
                                            4 -> R.plurals.repeat_frequency_years
                                            else -> R.plurals.frequency_times
                                        }, repeatEvery, repeatEvery
                                    )
                                )

                                // Only weekly and monthly repeats list the chosen days; other
                                // types go straight from the frequency to the start date.
                                when (repeatType) {
                                    2 -> { // weekly
                                        if (locale.language == "pt") {
                                            append(
                                                " na "
                                            )
                                        } else {
                                            append(
                                                " on "
                                            )
                                        }
                                        // repeatInfo holds day numbers wrapped in dashes, so
                                        // splitting yields an empty string at each end, hence the
                                        // minus 2. For -1-3-5- the split has five parts, so days
                                        // is 3.
                                        val days =
                                            repeatInfo!!.split("-").size - 2
                                        var dayCount = 0
                                        // Walks the seven days starting from the user's week
                                        // start, so days are listed in that order; DayOfWeek.plus
                                        // wraps from Sunday back to Monday. Each day is looked up
                                        // with a dash on both sides, as repeatInfo stores it.
                                        for (h in 0..6) {
                                            val tmpDow = DayOfWeek.of(firstDayOfWeek).plus(h.toLong())
                                            if (repeatInfo.contains(
                                                    "-${tmpDow.value}-"
                                                )
                                            ) {
                                                // The last matched day gets the and-word; every
                                                // other day after the first gets a comma. Tracing
                                                // -1-3-5- from Monday: Monday has no prefix,
                                                // Wednesday comes after a comma and Friday after
                                                // and. The English short names read Mon, Wed and
                                                // Fri. A single day gets no separator.
                                                if (days > 1 && dayCount == days - 1) {
                                                    if (locale.language == "pt") {
                                                        append(
                                                            " e "
                                                        )
                                                    } else {
                                                        append(
                                                            " and "
                                                        )
                                                    }
                                                } else if (dayCount > 0) {
                                                    append(
                                                        ", "
                                                    )
                                                }
                                                append(
                                                    tmpDow.getDisplayName(
                                                        TextStyle.SHORT, locale
                                                    )
                                                )
                                                dayCount++
                                            }
                                        }
                                    }

                                    3 -> { // monthly
                                        if (locale.language == "pt") {
                                            append(
                                                " no "
                                            )
                                        } else {
                                            append(
                                                " on the "
                                            )
                                        }
                                        // Unlike the weekly case, days here also counts the two
                                        // empty end parts, so n entries give days = n + 2, and the
                                        // tests below compare against that.
                                        val info = repeatInfo!!.split("-")
                                        val days = info.size
                                        val isLastDay = repeatInfo.contains(
                                            "-32-"
                                        )
                                        info.forEachIndexed { index, dayOfMonth ->
                                            val day = dayOfMonth.toIntOrNull()
                                            // 32 stands for the last day of the month
                                            if (day != null && day != 32) {
                                                // The and-word goes before index days - 2, the last
                                                // real entry, only with at least two entries and no
                                                // last-day marker. Other entries after index 1 get a
                                                // comma. For -5-20-, four parts: 5 is written bare
                                                // and 20 after and the. For -5-20-32-, 20 gets a
                                                // comma and 32 is left for the closing phrase.
                                                if (!isLastDay && days > 3 && index == days - 2) {
                                                    if (locale.language == "pt") {
                                                        append(
                                                            " e "
                                                        )
                                                    } else {
                                                        append(
                                                            " and the "
                                                        )
                                                    }
                                                } else if (index - 1 > 0) {
                                                    append(
                                                        ", "
                                                    )
                                                }
                                                // Portuguese writes the number with the masculine
                                                // ordinal sign; other languages use the ordinal
                                                // helper.
                                                if (locale.language == "pt") {
                                                    append(
                                                        "${day}º"
                                                    )
                                                } else {
                                                    append(day.ordinal())
                                                }
                                            }
                                        }
                                        // The last-day marker is always written at the end,
                                        // wherever it sits in repeatInfo. With other entries (days
                                        // over 3) it is joined with and; alone, as in -32-, the
                                        // phrase reads on the last day. Without the marker the
                                        // list ends with the word day.
                                        if (isLastDay) {
                                            if (days > 3) {
                                                if (locale.language == "pt") {
                                                    append(
                                                        " e último dia"
                                                    )
                                                } else {
                                                    append(
                                                        " and the last day"
                                                    )
                                                }
                                            } else {
                                                if (locale.language == "pt") {
                                                    append(
                                                        "último dia"
                                                    )
                                                } else {
                                                    append(
                                                        "last day"
                                                    )
                                                }
                                            }
                                        } else {
                                            if (locale.language == "pt") {
                                                append(
                                                    " dia"
                                                )
                                            } else {
                                                append(
                                                    " day"
                                                )
                                            }
                                        }
                                    }
                                }

                                // Portuguese changes only the connector before the start date. The
                                // date follows shareEvent's locale rules without the weekday and
                                // leaves out the year when it is the current one.
                                if (locale.language == "pt") {
                                    val startDate = LocalDate.parse(
                                        task.startDate, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
                                    )
                                    val dateLocale =
                                        AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
                                    val currentYear = startDate.year == LocalDate.now().year
                                    val format = when {
                                        dateLocale.language == "es" -> if (currentYear) "d MMMM" else "d MMM yyyy"
                                        dateLocale.language == "it" -> if (currentYear) "d MMMM" else "d MMM yyyy"
                                        dateLocale.language == "pt" -> if (currentYear) "d 'de' MMMM" else "d 'de' MMM 'de' yyyy"
                                        else -> if (currentYear) "MMMM d" else "MMM d, yyyy"
                                    }
                                    val date = startDate.format(
                                        DateTimeFormatter.ofPattern(format, dateLocale)
                                    )
                                    append(
                                        " a partir de $date"
                                    )
                                } else {
                                    val startDate = LocalDate.parse(
                                        task.startDate, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
                                    )
                                    val dateLocale =
                                        AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
                                    val currentYear = startDate.year == LocalDate.now().year
                                    val format = when {
                                        dateLocale.language == "es" -> if (currentYear) "d MMMM" else "d MMM yyyy"
                                        dateLocale.language == "it" -> if (currentYear) "d MMMM" else "d MMM yyyy"
                                        dateLocale.language == "pt" -> if (currentYear) "d 'de' MMMM" else "d 'de' MMM 'de' yyyy"
                                        else -> if (currentYear) "MMMM d" else "MMM d, yyyy"
                                    }
                                    val date = startDate.format(
                                        DateTimeFormatter.ofPattern(format, dateLocale)
                                    )
                                    append(
                                        " starting from $date"
                                    )
                                }
                            }
                            // A blank result counts as no repeat text at all.
                            if (repeatText.isNullOrBlank()) {
                                repeatText = null
                            }
                        }
                    }
                }
            }

            if (task.title != null) {
                append(task.title)
            }
            if (task.title != null && task.details != null) {
                append("\n")
            }
            if (task.details != null) {
                append(task.details)
            }
            if ((task.title != null || task.details != null) && (task.time != null || task.categoryName != null)) {
                append("\n")
            }
            if (task.time != null) {
                append(
                    "${getString(R.string.time_s)} ${
                        formatTime12h(timeFormat, task.time)
                    }"
                )
            }
            if (task.time != null && task.categoryName != null) {
                append(" ")
            }
            if (task.categoryName != null) {
                append(
                    "${getString(R.string.category_s)} ${task.categoryName}"
                )
            }
            // The repeat line starts on a new line only when an earlier field was written;
            // otherwise it follows the priority label and space on the first line.
            if ((task.title != null || task.details != null || task.time != null || task.categoryName != null) && repeatText != null) {
                append("\n")
            }
            if (repeatText != null) {
                append(
                    "${getString(R.string.repeat_task_s)} $repeatText"
                )
            }
            // Step lines match shareEvent's, except that they always use the priority label, since
            // no completion flag is read for these steps.
            if (taskSteps.isNotEmpty()) append("\n")
            for (taskStep in taskSteps) {
                append("\n-> ")
                append(
                    when (taskStep.priority) {
                        1 -> {
                            getString(R.string.priority_1)
                        }

                        2 -> {
                            getString(R.string.priority_2)
                        }

                        3 -> {
                            getString(R.string.priority_3)
                        }

                        else -> {
                            getString(R.string.priority_4)
                        }
                    }
                )
                append(" ")
                if (taskStep.title != null) {
                    append(taskStep.title)
                }
                if (taskStep.title != null && taskStep.time != null) {
                    append(" ")
                }
                if (taskStep.time != null) {
                    append(
                        "${getString(R.string.time_s)} ${
                            formatTime12h(timeFormat, taskStep.time)
                        }"
                    )
                }
            }
        })
    }
}
