/*
 * A bottom-sheet dialog fragment that lists pending routines for a date passed in its navigation
 * arguments. onAttach picks a sheet theme from shared preferences. onCreate applies it with
 * setStyle, and the overridden getContext applies it to inflation. onStart sizes the sheet to the
 * full display height with a half-height peek, and it registers the slide callback, which onStop
 * removes. onViewCreated builds the title from the date, wires the adapter and click handlers, and
 * launches coroutines that are cancelled with the view lifecycle.
 */
package app.daily_tasks.ui.bottomsheets

import app.client.UiActionCallback
import app.daily_tasks.R
import app.daily_tasks.copy.ClickAction
import app.daily_tasks.copy.LoadPendingRoutinesCoroutine
import app.daily_tasks.copy.PendingRoutinesArgs
import app.daily_tasks.copy.PendingRoutinesBottomSheetBase
import app.daily_tasks.copy.PendingRoutinesFlowCollector
import app.daily_tasks.copy.SheetSlideCallback
import app.daily_tasks.databinding.FragmentProgressBaseBinding
import extensions.setLayoutHeight
import app.anim.TaskItemAdapter
import app.sync.AlarmViewModel
import app.ui.touch.ListItemAnimator
import androidx.appcompat.app.AppCompatDelegate
import initializers.FragmentInitializer
import app.daily_tasks.copy.CollectPendingRoutinesCoroutine

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class PendingRoutinesBottomSheet : PendingRoutinesBottomSheetBase() {

    private var themeContext: ContextThemeWrapper? = null
    /**
     * onAttach replaces this initial value before onCreate passes it to setStyle.
     */
    private var themeRes = R.style.Theme_DailyTasks_Sheet_Purple

    /**
     * The JVM getter is renamed because the explicit getViewModel() below would otherwise compile
     * to the same signature.
     */
    @get:JvmName("sheetViewModel")
    val viewModel: AlarmViewModel by viewModels()
    /**
     * The arguments are read lazily through value, and the date inside them must be in yyyy-MM-dd
     * form.
     */
    val dateViewModel = navArgs<PendingRoutinesArgs>()
    val deferredValue = lazy(FragmentInitializer(this, 4))

    /**
     * This is assigned in onCreateView, and onStart and onViewCreated read it, so it must not be
     * touched before the view exists.
     */
    lateinit var binding: FragmentProgressBaseBinding

    /**
     * The same instance is added in onStart and removed in onStop, which keeps registrations
     * paired across start/stop cycles.
     */
    private val bottomSheetCallback = SheetSlideCallback(this, 1)
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        // A missing preference reads as 2, which falls through to the purple sheet style, as does any
        // value outside 1 and 3–6.
        themeRes = (prefs.getInt("app_theme_color", 2))
            .let {
                when (it) {
                    1 -> R.style.Theme_DailyTasks_Sheet_Pink
                    3 -> R.style.Theme_DailyTasks_Sheet_Blue
                    4 -> R.style.Theme_DailyTasks_Sheet_Green
                    5 -> R.style.Theme_DailyTasks_Sheet_Yellow
                    6 -> R.style.Theme_DailyTasks_Sheet_Orange
                    else -> R.style.Theme_DailyTasks_Sheet_Purple
                }
            }
        // Kept so that getContext() inflates with the chosen theme; onDetach clears it, and getContext() then falls back to
        // super.getContext().
        themeContext = ContextThemeWrapper(context, themeRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is created, and it relies on themeRes already being
        // chosen in onAttach.
        setStyle(STYLE_NORMAL, themeRes)
    }

    /**
     * When the fragment is detached, super.getContext() is null and the !! throws.
     */
    final override fun getContext(): Context = themeContext ?: super.getContext()!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentProgressBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        themeContext = null
    }

    override fun onStart() {
        super.onStart()
        // The behavior is configured only on the first start, and later starts only re-add the
        // callback.
        if (bottomSheetBehavior == null) {

            // The root's parent is the dialog's sheet container, and BottomSheetBehavior.from
            // throws if that view has no BottomSheetBehavior.
            val touchOutSide: View =
                requireView().parent as View

            bottomSheetBehavior = BottomSheetBehavior.from(touchOutSide).apply {

                val displayMetrics = this@PendingRoutinesBottomSheet.requireContext().resources.displayMetrics
                val maxHeight = displayMetrics.heightPixels
                // On a 2400 px display, the view is set to 2400 px and the peek and load-state
                // frame are set to 1200 px.
                val halfHeight = maxHeight / 2

                this@PendingRoutinesBottomSheet.requireView().setLayoutHeight(maxHeight)

                isFitToContents = true
                isHideable = false
                peekHeight = halfHeight
                // With fit-to-contents on and hiding disabled, the sheet opens at the peek height
                // and cannot be dismissed by dragging down.
                state = BottomSheetBehavior.STATE_COLLAPSED

                // The load-state area matches the collapsed height, so it is fully visible at the
                // peek.
                binding.frameLoadState.setLayoutHeight(halfHeight)
            }
        }
        bottomSheetBehavior?.let {
            it.addBottomSheetCallback(bottomSheetCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        bottomSheetBehavior?.let {
            it.removeBottomSheetCallback(bottomSheetCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val displayMode = getViewModel().prefsRepository.getDisplayMode()

        var locale = Locale.ENGLISH
        // Parsing uses English regardless of app language, and a string that does not match the
        // pattern throws DateTimeParseException.
        val date = LocalDate.parse(dateViewModel.value.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", locale))

        // A date today or in the past gets the fixed due-today label instead of a formatted date.
        val title = if (date <= LocalDate.now())
            getString(R.string.due_today)
        else {
            // If the app has no locale set, get(0) yields null and English stays in effect.
            AppCompatDelegate.getApplicationLocales().get(0)?.let { locale = it }
            val sameYear = date.year == LocalDate.now().year
            // Day-first or month-first pattern depending on the app language; the year only when it differs from the current one
            val pattern = when (locale.language) {
                "es", "it" -> if (sameYear) "d MMMM" else "d MMM yyyy"
                "pt" -> if (sameYear) "d 'de' MMMM" else "d 'de' MMM 'de' yyyy"
                else -> if (sameYear) "MMMM d" else "MMM d, yyyy"
            }
            getString(R.string.due_on_x, date.format(DateTimeFormatter.ofPattern(pattern, locale)))
        }

        val adapter = TaskItemAdapter(displayMode, UiActionCallback(this, title, 2))
        // This collection runs only while the view lifecycle is alive.
        viewLifecycleOwner.lifecycleScope.launch { PendingRoutinesFlowCollector(adapter, this@PendingRoutinesBottomSheet).collect() }
        binding.itemList.adapter = adapter
        binding.itemList.itemAnimator = ListItemAnimator()

        binding.subtitleView.setOnClickListener(ClickAction(adapter, 2))
        binding.titleView.setOnClickListener(ClickAction(this, 3))

        // Both loaders share the view lifecycle scope, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = CollectPendingRoutinesCoroutine(this))
        viewLifecycleOwner.lifecycleScope.launch(block = LoadPendingRoutinesCoroutine(this, date, adapter))
    }

    /**
     * This returns the same instance as the renamed sheetViewModel getter.
     */
    fun getViewModel(): AlarmViewModel {
        return viewModel
    }
}
