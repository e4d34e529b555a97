/*
 * Callback run with an entry that sets both shared flags and hands the entry to navigateEntry with
 * the stored replaceTop and entryArgs.
 */
package app.daily_tasks.util3

import common.EntryArgs
import kotlin.jvm.internal.Ref
import navigation.ViewModelHolder

class NavigateEntryAction(
    val changedFirst: Ref.BooleanRef,
    val changedSecond: Ref.BooleanRef,
    val navigator: NavController,
    val replaceTop: Boolean,
    val entryArgs: EntryArgs
) : (ViewModelHolder) -> Unit {
    override fun invoke(entry: ViewModelHolder) {
        changedFirst.element = true
        changedSecond.element = true
        navigator.navigateEntry(entry, replaceTop, entryArgs)
    }
}
