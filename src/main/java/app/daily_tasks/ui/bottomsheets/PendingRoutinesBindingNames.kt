package app.daily_tasks.ui.bottomsheets

import app.daily_tasks.databinding.FragmentProgressBaseBinding

/*
 * The pending-routines sheet's names for bottom_sheet_pending_routines' views, joined to the binding's fields.
 */
val FragmentProgressBaseBinding.root get() = e
val FragmentProgressBaseBinding.frameLoadState get() = contentFrame
val FragmentProgressBaseBinding.llRetry get() = footerLayout
val FragmentProgressBaseBinding.llEmptyList get() = headerLayout
val FragmentProgressBaseBinding.viewSnackbarAnchor get() = dividerView

/** The pending-routines rows show times in the time format. */
fun app.reminder.PreferenceStore.getDisplayMode(): Int = getTimeFormat()
