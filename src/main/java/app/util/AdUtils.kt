/*
 * Gathers app helpers in one abstract base: view flag and alpha tweaks that fall back when a
 * platform member is missing, plus companion functions for routine data, random numbers,
 * formatting, byte buffers and colors. The routine functions all go through a RoutineStepDao and
 * order rows by a Double position. New rows go one past the highest position, moves take the
 * midpoint to a neighbour, and sorts renumber from 1.0 upward, so a move or an insert writes only
 * one row. Changing a single step's deleted flag is paired with a change to its routine's step
 * counter. The reflected field and the alpha support flag live in the companion, so every instance
 * shares them once they are set.
 */
package app.util

import app.client.RoutineStepDao
import app.model.RoutineStep
import app.model.RoutineTask


import android.app.KeyguardManager
import android.content.Context
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import com.google.android.material.resources.MaterialAttributes
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView


import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.FloatingActionButton


import io.ktor.utils.io.readRemaining

import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer

import org.json.JSONException
import org.json.JSONObject


/**
 * Subclasses must supply setExpanded. The three hooks default to no-ops and the view helpers may
 * be overridden, while all shared state sits in the companion.
 */
abstract class AdUtils {
    abstract fun setExpanded(expanded: Boolean)

    open fun onReady() {
        // Default implementation does nothing.
    }

    open fun onVisibilityChanged(visible: Boolean) {
        // Default implementation does nothing.
    }

    open fun onFabAttached(fab: FloatingActionButton) {
        // Default implementation does nothing.
    }

    /**
     * Writes the visibility bits straight into the private mViewFlags field found by reflection
     * and keeps every other bit. For example, old flags 0x4010 with visibility 8 give (0x4010 and
     * not 0x0C) or 8, which is 0x4018. Once a lookup has failed, the call does nothing.
     */
    open fun setViewFlags(view: View, visibility: Int) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                // Ignore
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            // Set after a failed lookup too, so the reflection cost and the log line occur at most
            // once per process.
            viewFlagsFetched = true
        }

        // A null field means the lookup failed. An IllegalAccessException on the read or the write
        // is dropped, and the flags stay unchanged.
        if (viewFlagsField != null) {
            try {
                val oldFlags = viewFlagsField!!.getInt(view)
                viewFlagsField!!.setInt(view, visibility or (oldFlags and VISIBILITY_MASK.inv()))
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    /**
     * Reads transitionAlpha while the platform has it. The first NoSuchMethodError clears the
     * shared flag, so every later call on any instance goes straight to plain alpha.
     */
    open fun getTransitionAlphaCompat(view: View): Float {
        if (transitionAlphaSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * Uses the same fallback as getTransitionAlphaCompat and the same flag, so a miss in either
     * method switches both methods to plain alpha.
     */
    open fun setTransitionAlphaCompat(view: View, alpha: Float) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha)
                return
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }

        // Fall back to the regular alpha method.
        view.setAlpha(alpha)
    }

    companion object {
        // Visibility bits of View.mViewFlags
        private const val VISIBILITY_MASK: Int = 0x0C

        /**
         * Cap on the total number of bytes readAllBytes gathers into one array; it equals
         * Int.MAX_VALUE minus 8.
         */
        private const val MAX_ARRAY_LENGTH: Int = 2147483639

        /**
         * Cached mViewFlags field. It is null both before the first lookup and after a failed one,
         * and viewFlagsFetched tells those two cases apart.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        /**
         * Starts true and only ever turns false, on the first NoSuchMethodError from either
         * transition alpha method.
         */
        @JvmField
        var transitionAlphaSupported = true

        /** Moves [step] directly after or before [target], halfway between the target and its neighbour. */
        @JvmStatic
        suspend fun moveStep(dao: RoutineStepDao, step: RoutineStep, target: RoutineStep, placeAfter: Boolean) {
            // When the DAO has no position for the target, nothing is written.
            val targetPosition = dao.getStepPosition(target.id) ?: return
            val newPosition: Double
            // Example: with the target at 2.0 and the next step at 3.0, the step goes to 2.5. When
            // the neighbour's position is null, it goes to 3.0.
            if (placeAfter) {
                val next = dao.getStepAfter(target.taskId, targetPosition)
                val nextId = next.id
                // If the step already is the target's next neighbour, its place is already right
                // and no write happens.
                if (nextId != null && step.id == nextId) {
                    return
                }
                val nextPosition = next.position
                newPosition = if (nextPosition == null) {
                    targetPosition + 1
                } else {
                    targetPosition + (nextPosition - targetPosition) / 2
                }
            } else {
                // Example: a previous step at 1.0 and a target at 2.0 give 1.5. With no previous
                // position, a target at 1.0 gives 0.5, which keeps a positive target's result
                // between zero and the target.
                val previous = dao.getStepBefore(target.taskId, targetPosition)
                val previousId = previous.id
                if (previousId != null && step.id == previousId) {
                    return
                }
                val previousPosition = previous.position
                newPosition = if (previousPosition == null) {
                    targetPosition / 2
                } else {
                    previousPosition + (targetPosition - previousPosition) / 2
                }
            }
            // Only the moved step's row is written; its neighbours keep their positions.
            dao.updateStepPosition(newPosition, step.id)
        }

        /** Moves [task] directly after or before [target], halfway between the target and its neighbour. */
        @JvmStatic
        suspend fun moveTask(dao: RoutineStepDao, task: RoutineTask, target: RoutineTask, placeAfter: Boolean) {
            // Uses the same midpoint rule and early returns as moveStep, but over all tasks rather
            // than the steps of one task, so the neighbour lookups take no task id.
            val targetPosition = dao.getTaskPosition(target.id) ?: return
            val newPosition: Double
            if (placeAfter) {
                val next = dao.getTaskAfter(targetPosition)
                val nextId = next.id
                if (nextId != null && task.id == nextId) {
                    return
                }
                val nextPosition = next.position
                newPosition = if (nextPosition == null) {
                    targetPosition + 1
                } else {
                    targetPosition + (nextPosition - targetPosition) / 2
                }
            } else {
                val previous = dao.getTaskBefore(targetPosition)
                val previousId = previous.id
                if (previousId != null && task.id == previousId) {
                    return
                }
                val previousPosition = previous.position
                newPosition = if (previousPosition == null) {
                    targetPosition / 2
                } else {
                    previousPosition + (targetPosition - previousPosition) / 2
                }
            }
            dao.updateTaskPosition(newPosition, task.id)
        }

        /**
         * Returns a uniform value from the inclusive range and picks one of three calls so that no
         * bound overflows. An empty range throws IllegalArgumentException.
         */
        @JvmStatic
        fun randomIn(range: IntRange): Int {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            val first = range.first
            val last = range.last
            // last + 1 cannot overflow below Int.MAX_VALUE; for 1..6 this calls nextInt(1, 7).
            if (last < Int.MAX_VALUE) {
                return Random.nextInt(first, last + 1)
            }
            // When last is Int.MAX_VALUE, the range is shifted down by one and the result back up
            // by one. For example, 5..MAX draws from nextInt(4, MAX), which gives 4..MAX-1, and
            // adding 1 gives 5..MAX.
            if (first > Int.MIN_VALUE) {
                return Random.nextInt(first - 1, last) + 1
            }
            // Only the full Int range remains here, and nextInt() with no bounds covers it.
            return Random.nextInt()
        }

        /**
         * Resets every in-app message key through one editor: strings to null, the expiry to -1
         * and the cancelable flag to true. apply updates the in-memory values at once and writes
         * to disk asynchronously, so a read right after this call already sees the cleared values.
         */
        @JvmStatic
        fun clearInAppMessage(preferences: SharedPreferences) {
            val editor = preferences.edit()
            editor.putString("in_app_identifier", null)
            editor.putLong("in_app_expires_at", -1L)
            editor.putBoolean("in_app_cancelable", true)
            editor.putString("in_app_title", null)
            editor.putString("in_app_text", null)
            editor.putString("in_app_action_text_1", null)
            editor.putString("in_app_action_text_2", null)
            editor.putString("in_app_action_1", null)
            editor.putString("in_app_action_2", null)
            editor.putString("in_app_response_1", null)
            editor.putString("in_app_response_2", null)
            editor.putString("in_app_response_type", null)
            editor.putString("in_app_dismiss_text", null)
            editor.apply()
        }

        /**
         * Renumbers the steps of a task in the given sort order.
         * Returns the number of steps, -2 when there are none and -1 for an unknown sort mode.
         */
        @JvmStatic
        suspend fun sortSteps(dao: RoutineStepDao, taskId: Long, sortMode: Int): Int {
            // Modes 1, 2 and 3 pick the DAO's order by time, by priority or by creation. Any other
            // mode returns -1 before anything is read.
            val ids: List<Long> = when (sortMode) {
                1 -> dao.getStepIdsByTime(taskId)
                2 -> dao.getStepIdsByPriority(taskId)
                3 -> dao.getStepIdsByCreation(taskId)
                else -> return -1
            }
            if (ids.size == 0) {
                return -2
            }
            // Positions are rewritten as 1.0, 2.0, 3.0 and so on in list order, which also removes
            // the fractional gaps left by moves. For example, ids [7, 3, 9] get 1.0, 2.0 and 3.0.
            ids.forEachIndexed { index, id ->
                dao.updateStepPosition(index + 1.0, id)
                // The return inside the loop fires after the last update and yields the count, so
                // three ids return 3.
                if (index == ids.size - 1) {
                    return ids.size
                }
            }
            return -1
        }

        /**
         * Renumbers all tasks in the given sort order.
         * Returns the number of tasks, -2 when there are none and -1 for an unknown sort mode.
         */
        @JvmStatic
        suspend fun sortTasks(dao: RoutineStepDao, sortMode: Int): Int {
            // Applies the same modes, return codes and renumbering as sortSteps to every task
            // instead of the steps of one task.
            val ids: List<Long> = when (sortMode) {
                1 -> dao.getTaskIdsByTime()
                2 -> dao.getTaskIdsByPriority()
                3 -> dao.getTaskIdsByCreation()
                else -> return -1
            }
            if (ids.size == 0) {
                return -2
            }
            ids.forEachIndexed { index, id ->
                dao.updateTaskPosition(index + 1.0, id)
                if (index == ids.size - 1) {
                    return ids.size
                }
            }
            return -1
        }

        @JvmStatic
        suspend fun setStepCompleted(dao: RoutineStepDao, stepId: Long, taskId: Long, completed: Boolean) {
            // completed is the step's deleted flag: deleting takes it off its routine's step
            // count and undoing the delete puts it back.
            dao.setStepDeleted(stepId, completed)
            if (completed) {
                dao.decrementSteps(taskId)
            } else {
                dao.incrementSteps(taskId)
            }
        }

        @JvmStatic
        suspend fun setTaskCompleted(dao: RoutineStepDao, taskId: Long, completed: Boolean) {
            // completed is the deleted flag; a routine's steps are deleted and restored with it.
            dao.setTaskDeleted(taskId, completed)
            dao.setStepsDeleted(taskId, completed)
        }

        /** Appends [step] at the end of its task. */
        @JvmStatic
        suspend fun addStep(dao: RoutineStepDao, step: RoutineStep) {
            // The new step goes one past the highest position in its task, or to 1.0 when the task
            // has no steps. For example, a maximum of 4.5 gives 5.5.
            val maxPosition = dao.getMaxStepPosition(step.taskId)
            val position = if (maxPosition != null) maxPosition + 1 else 1.0
            // The creation time is stored as epoch seconds, taken from the current local date-time
            // in the system zone.
            val createdAt = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            dao.insertStep(position, step.taskId, step.title, step.time, step.priority, createdAt)
            // The routine counts one more step.
            dao.incrementSteps(step.taskId)
        }

        /** Appends [task] at the end of the task list and returns the insert result. */
        @JvmStatic
        suspend fun addTask(dao: RoutineStepDao, task: RoutineTask): Any? {
            // Uses the same end-of-list placement as addStep over all tasks. No step counter is
            // touched here.
            val maxPosition = dao.getMaxTaskPosition()
            val position = if (maxPosition != null) maxPosition + 1 else 1.0
            val createdAt = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            // The DAO's insert result is returned unchanged and untyped.
            return dao.insertTask(
                position,
                task.title,
                task.details,
                task.time,
                task.startDate,
                task.repeatEvery,
                task.repeatType,
                task.repeatInfo,
                task.categoryId,
                task.priority,
                createdAt
            )
        }

        /**
         * Maps a LayoutParams size to a code: WRAP_CONTENT (-2) gives 4, MATCH_PARENT (-1) gives
         * 3, and any other value, such as a fixed pixel size, gives 2. Callers that report it
         * subtract 1, which gives 3, 2 and 1.
         */
        @JvmStatic
        fun getLayoutType(size: Int): Int {
            if (size != -2) {
                if (size != -1) {
                    return 2
                }
                return 3
            }
            return 4
        }

        /**
         * Limits value to [min, max], checking min first; for example, clamp(15, 0, 10) gives 10.
         * If min is above max, the result is min for values below min and max for all others.
         */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Closes a resource at the end of a block. With no pending cause, a close failure
         * propagates. With a cause, the close failure is attached to it as suppressed, so the
         * original error stays the one thrown. A null closeable is ignored.
         */
        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        /**
         * Joins queued chunks, taken from the head, into one array of totalLength bytes.
         * Precondition: the chunks hold at least totalLength bytes, or remove throws
         * NoSuchElementException. An empty queue gives an empty array whatever totalLength is.
         */
        @JvmStatic
        fun combineBuffers(buffers: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
            if (buffers.isEmpty()) {
                return ByteArray(0)
            }
            val first = buffers.remove()
            // A first chunk of exactly totalLength is returned as it is, without a copy.
            if (first.size == totalLength) {
                return first
            }
            var remaining = totalLength - first.size
            // copyOf both copies the first chunk and sizes the result. A first chunk longer than
            // totalLength is cut, remaining goes negative and the loop is skipped.
            val result = Arrays.copyOf(first, totalLength)
            while (remaining > 0) {
                val buffer = buffers.remove()
                val count = Math.min(remaining, buffer.size)
                // Example: chunks of 128 and 512 bytes with totalLength 300 copy 128 bytes, then
                // 172 bytes from the second chunk to offset 128.
                System.arraycopy(buffer, 0, result, totalLength - remaining, count)
                remaining -= count
            }
            return result
        }

        /**
         * toIndex is exclusive, so a value equal to size passes.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /** Inserts [task] and then its [steps]; nothing is inserted for the steps when the task insert fails. */
        @JvmStatic
        suspend fun addTaskWithSteps(dao: RoutineStepDao, task: RoutineTask, steps: List<RoutineStep>) {
            // The id is read from the untyped insert result through Number, so any numeric result
            // type works, and a negative id stops before any step is touched.
            val taskId = (dao.addTaskInTransaction(task) as Number).toLong()
            if (taskId < 0L) {
                return
            }
            for (step in steps) {
                // Each step object is changed in place to point at the new task before its insert,
                // so the caller's list carries the new taskId afterwards.
                step.taskId = taskId
                dao.addStepInTransaction(step)
            }
        }

        /** Deletes (deleted true) or restores a routine with its steps: the routine delete with undo. */
        @JvmStatic
        suspend fun deleteRemindersFrom(dao: RoutineStepDao, taskId: Long, deleted: Boolean) = setTaskCompleted(dao, taskId, deleted)

        /** Deletes (deleted true) or restores one routine step, keeping the routine's step count. */
        @JvmStatic
        suspend fun delayThenRetry(dao: RoutineStepDao, stepId: Long, taskId: Long, deleted: Boolean) =
            setStepCompleted(dao, stepId, taskId, deleted)

        /** Appends a step to its routine. */
        @JvmStatic
        suspend fun scheduleNextTick(dao: RoutineStepDao, step: RoutineStep) = addStep(dao, step)

        @JvmStatic
        suspend fun resetTask(dao: RoutineStepDao, taskId: Long) {
            // Deletes the routine's row and then its steps for good.
            dao.deleteTask(taskId)
            dao.deleteSteps(taskId)
        }

        /** Replaces each "%s" with the next argument; arguments left over are appended in square brackets. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            // A null template becomes the text "null" through Any?.toString().
            val text = template.toString()
            // A null argument array, which a Java caller can pass, is shown as the single value
            // (Object[])null.
            var values = args as Array<Any?>?
            if (values == null) {
                values = arrayOf<Any?>("(Object[])null")
            } else {
                // Each argument slot is overwritten with its string form. Null becomes "null", and
                // a toString that throws is logged and shown as the class name, the identity hash
                // and the exception class inside angle brackets.
                for (index in values.indices) {
                    val value = values[index]
                    values[index] = if (value == null) {
                        "null"
                    } else {
                        try {
                            value.toString()
                        } catch (e: Exception) {
                            val objectToString =
                                value.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(value))
                            Logger.getLogger("com.google.common.base.Strings")
                                .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                            "<" + objectToString + " threw " + e.javaClass.name + ">"
                        }
                    }
                }
            }
            // The capacity allows about 16 characters per argument; the builder grows if that is
            // too short.
            val builder = StringBuilder(text.length + values.size * 16)
            var templateStart = 0
            var argIndex = 0
            // Fills placeholders from left to right until the arguments or the %s markers run out.
            // For example, "a %s b %s" with the single argument 1 gives "a 1 b %s".
            while (argIndex < values.size) {
                val placeholderStart = text.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(text, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(text, templateStart, text.length)
            // Leftover arguments are appended in brackets after the text, so "x" with 1 and 2
            // gives "x [1, 2]".
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                var next = argIndex + 1
                while (next < values.size) {
                    builder.append(", ")
                    builder.append(values[next])
                    next++
                }
                builder.append(']')
            }
            return builder.toString()
        }
    
        /**
         * Scales the color's own alpha by alpha/255 using integer division. For example, alpha 200
         * with factor 128 gives 25600 / 255 = 100.
         */
        @JvmStatic
        fun multiplyAlpha(color: Int, alpha: Int): Int {
            return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
        }

        /**
         * Returns TypedValue.data of the resolved attribute without checking its type. An
         * attribute that can't be resolved gives defaultValue.
         */
        @JvmStatic
        fun resolveOrDefault(context: Context, attribute: Int, defaultValue: Int): Int {
            val value: TypedValue? = MaterialAttributes.resolve(context, attribute)
            if (value != null) {
                return value.data
            }
            return defaultValue
        }

        /**
         * The view's canonical class name is passed to MaterialColors.getColor as the text for its
         * error when the attribute can't be resolved.
         */
        @JvmStatic
        fun getAttrColor(view: View, attribute: Int): Int {
            return MaterialColors.getColor(view.context, attribute, view.javaClass.canonicalName)
        }

        /** The XYZ scratch array of isColorLight, one per thread. */
        private val xyzHolder = ThreadLocal<DoubleArray>()

        /** Whether the relative luminance of [color] is above one half. */
        @JvmStatic
        fun isColorLight(color: Int): Boolean {
            // Color 0 returns false at once. Alpha is ignored, and only the red, green and blue
            // channels count.
            if (color != 0) {
                val threadLocal = xyzHolder
                var xyz = threadLocal.get() as DoubleArray?
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    threadLocal.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Each channel is turned from sRGB into linear light: values below 0.04045 are
                // divided by 12.92, and the rest use the 2.4 power curve.
                val redFraction = red / 255.0
                val linearRed = if (redFraction < 0.04045) {
                    redFraction / 12.92
                } else {
                    Math.pow((redFraction + 0.055) / 1.055, 2.4)
                }
                val greenFraction = green / 255.0
                val linearGreen = if (greenFraction < 0.04045) {
                    greenFraction / 12.92
                } else {
                    Math.pow((greenFraction + 0.055) / 1.055, 2.4)
                }
                val blueFraction = blue / 255.0
                val linearBlue = if (blueFraction < 0.04045) {
                    blueFraction / 12.92
                } else {
                    Math.pow((blueFraction + 0.055) / 1.055, 2.4)
                }
                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                // Luminance weights the linear channels by 0.2126, 0.7152 and 0.0722, scaled to
                // 0..100. White gives 100 and counts as light, while 0x808080 gives about 21.6 and
                // does not.
                val luminance = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                xyz[1] = luminance
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                if (luminance / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        /**
         * Scales the overlay's alpha by alphaFraction with rounding, then composites the overlay
         * over the background. For example, overlay alpha 255 at 0.5 becomes 128, because 127.5
         * rounds up.
         */
        @JvmStatic
        fun layerColor(alphaFraction: Float, backgroundColor: Int, overlayColor: Int): Int {
            return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), backgroundColor)
        }
    }
}
