/*
 * Marks the shared flag and navigates to the given entry's destination, dropping the entries from
 * the shared cursor up to and including that entry.
 */
package app.daily_tasks.util3

import android.os.Bundle
import kotlin.jvm.internal.Ref
import navigation.ViewModelHolder

class PopEntriesAction(
    val changed: Ref.BooleanRef,
    val entries: ArrayList<ViewModelHolder>,
    val cursor: Ref.IntRef,
    val navigator: NavController,
    val args: Bundle?
) : (ViewModelHolder) -> Unit {
    override fun invoke(entry: ViewModelHolder) {
        changed.element = true
        val index = entries.indexOf(entry)
        // E.g. entries [A,B,C,D], cursor 1, entry C: drops [B,C] and the cursor becomes 3; an
        // entry not in the list drops nothing.
        val drop = if (index == -1) emptyList() else {
            val start = cursor.element
            val end = index + 1
            entries.subList(start, end).also {
                cursor.element = end
            }
        }
        val destination = entry.destination
        navigator.navigate(destination, args, entry, drop)
    }
}
