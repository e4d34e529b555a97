package app.daily_tasks.ui.fragments

import app.daily_tasks.databinding.BaseTasksBinding

/*
 * The routines screen's names for fragment_routines' views, joined to the binding's fields. The
 * menu anchor is imageSecond, as the screen's menu click (ClickHandler kind 15) reads it.
 */
val BaseTasksBinding.fabAdd get() = addButton
val BaseTasksBinding.edtSearch get() = editText
val BaseTasksBinding.recyclerTasks get() = recyclerMain
val BaseTasksBinding.recyclerSources get() = recyclerSecondary
val BaseTasksBinding.imgSearch get() = imageFirst
val BaseTasksBinding.imgMore get() = imageSecond
val BaseTasksBinding.imgBack get() = imageThird
val BaseTasksBinding.frameLoadState get() = frame
val BaseTasksBinding.txtTitle get() = titleText
val BaseTasksBinding.txtRetry get() = subtitleText
val BaseTasksBinding.llRetry get() = linearLayout

/** The empty-list view (routines, explorer, space) shows and hides as a whole. */
fun app.daily_tasks.ui.MyLinearLayout.show() {
    visibility = android.view.View.VISIBLE
}

fun app.daily_tasks.ui.MyLinearLayout.hide() {
    visibility = android.view.View.GONE
}

/** The search field's clear button (FieldWatcher kind 3 shows it while there is text). */
val BaseTasksBinding.imgClear get() = imageThird
