package app.daily_tasks.ui.fragments

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.daily_tasks.databinding.BaseHomeBinding
import app.daily_tasks.ui.MyAppBarLayout
import app.daily_tasks.ui.TrackView
import app.ui.touch.StateChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import shape.CradleShape
import track.TrackActionListener

/*
 * The home screen's names for fragment_home's views and for the calls it makes on them, joined to
 * the binding's fields and the views' members.
 */
val BaseHomeBinding.appBarLayout: MyAppBarLayout get() = appBar
val BaseHomeBinding.textMonth get() = tvPriorityHigh
val BaseHomeBinding.textDate get() = tvPriorityNone
val BaseHomeBinding.collapsedTitle get() = tvPriorityMedium
val BaseHomeBinding.textDayLabel get() = tvPriorityUrgent
val BaseHomeBinding.monthPager get() = viewPager
val BaseHomeBinding.weekList get() = rvSuggestion
val BaseHomeBinding.taskList get() = rvList
val BaseHomeBinding.headerLayout get() = linearLayout2
val BaseHomeBinding.contentLayout get() = coordinator
val BaseHomeBinding.fabAdd: FloatingActionButton get() = fab
val BaseHomeBinding.bottomAppBar get() = bottomBar
val BaseHomeBinding.trackView: TrackView get() = track
val BaseHomeBinding.buttonPrevious get() = imageFirst
val BaseHomeBinding.buttonNext get() = imageSecond

/** Collapses (or expands) the app bar. */
fun MyAppBarLayout.setCollapsed(collapsed: Boolean, animate: Boolean, force: Boolean) {
    stateFlag = collapsed
    setExpanded(!collapsed, animate)
}

/** Hands the app bar its state listener, which follows the bar's offset. */
fun MyAppBarLayout.setOnStateChangeListener(listener: StateChangeListener) {
    onStateChangeListener = listener
    if (listener is AppBarLayout.OnOffsetChangedListener) addOnOffsetChangedListener(listener)
}

fun TrackView.setCradleShape(shape: CradleShape, mode: Int) = updateWave(shape, mode)

fun TrackView.setOnActionListener(listener: TrackActionListener) {
    onActionListener = listener
}

/** RecyclerView.addOnScrollListener under its short name. */
fun RecyclerView.h(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

/** The first row shown whole. */
fun LinearLayoutManager.L0(): Int = findFirstCompletelyVisibleItemPosition()

/** FirebaseAnalytics.logEvent, arguments the other way round. */
fun FirebaseAnalytics.a(bundle: Bundle, name: String) = logEvent(name, bundle)
