/*
 * Uses the same kind-selected callback shape for work outside the UI: copying header lists onto an
 * HTTP connection, finding the first of several delimiters in text, passing key and value lists to
 * other objects, and checking the elements of a coroutine context. Kinds 3 and 4 chain together: a
 * kind 3 handler feeds each header line to its target handler, and a kind 4 handler adds that line
 * to an HttpURLConnection. Kinds 5 and 6 return an (index, length) pair or null, and a kind with
 * no branch here returns null.
 */
package app.daily_tasks.copy

// Kinds of SwitchActionHandler left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports and private members it needs) once its screen compiles.

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import app.daily_tasks.ui.fragments.HomeFragment
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext

// Two-argument callback whose behaviour is selected by kind; target is the object it acts on.
class SwitchActionHandler(
    val target: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            3 -> {
                val key = p1 as String
                val values = p2 as List<String>
                target as SwitchActionHandler
                // The names are compared case-sensitively, so only these exact spellings are
                // dropped.
                if (!"Content-Length".equals(key)) {
                    if (!"Content-Type".equals(key)) {
                        // Keys found in V5.k_2.a get one call per value. Every other key gets a
                        // single call with its values joined: by "; " for Cookie and by ","
                        // otherwise. For example, Cookie values a=1 and b=2 become "a=1; b=2".
                        if (V5.k_2.a.contains(key)) {
                            for (value in values) {
                                target.invoke(key, value)
                            }
                        } else {
                            target.invoke(
                                key,
                                values.joinToString(if ("Cookie".equals(key)) "; " else ",")
                            )
                        }
                    }
                }
                return Unit
            }

            4 -> {
                val key = p1 as String
                val value = p2 as String
                target as HttpURLConnection
                target.addRequestProperty(key, value)
                return Unit
            }

            5 -> {
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                val chars = target as CharArray
                // Each char counts as a match of length 1. For chars '/' and '-' in "a/b-c"
                // searched from 0, the result is Pair(1, 1).
                val index = sequence.indexOfAny(chars, startIndex, false)
                return if (index >= 0) Pair(index, 1) else null
            }

            6 -> {
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                val strings = target as List<String>
                // First position at or after startIndex where one of the strings occurs, with that string
                val firstMatch: Pair<Int, String>? = if (strings.size == 1) {
                    val string = strings.single()
                    val indexOf = sequence.indexOf(string, startIndex, false)
                    if (indexOf >= 0) Pair(indexOf, string) else null
                } else {
                    val range = startIndex.coerceAtLeast(0)..sequence.length
                    if (sequence is String) {
                        range.firstNotNullOfOrNull { index ->
                            strings.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, false)
                            }?.let { Pair(index, it) }
                        }
                    } else {
                        range.firstNotNullOfOrNull { index ->
                            strings.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, false)
                            }?.let { Pair(index, it) }
                        }
                    }
                }
                return if (firstMatch == null) null else Pair(firstMatch.first, firstMatch.second.length)
            }

            7 -> {
                val key = p1 as String
                val values = p2 as List<String>
                (target as h6.z_2).i.h(key, values)
                return Unit
            }

            8 -> {
                // The count is a running total. It goes up by one for each element that is the
                // same object as the one stored under its key in the target's b map.
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as i7.y_2).b.get(key)
                // For this key, the code walks from the element through the parent of each handle
                // found by e7.t0_2.b. It stops at the stored element, or at the first element that
                // is not a j7.p_2; if the walk runs out, the stopping point is null. If the
                // stopping point is not the stored element, an exception is thrown. When both are
                // null the check passes and the count is unchanged.
                if (key === e7.A_2.b) {
                    val collectJob = collectElement as e7.i0_2?
                    var current: e7.i0_2? = element as e7.i0_2
                    var emissionParentJob: e7.i0_2? = null
                    while (current != null) {
                        if (current === collectJob || current !is j7.p_2) {
                            emissionParentJob = current
                            break
                        }
                        val parentHandle = e7.t0_2.b.get(current) as e7.p_2?
                        current = parentHandle?.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A differing element sets the count to Int.MIN_VALUE. Later matches add one
                    // each, so the total stays far below zero.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }

            9 -> {
                val key = p1 as String
                val values = p2 as List<String>
                (target as B3.H0_2).h(key, values)
                return Unit
            }

        }
        return null
    }
}
