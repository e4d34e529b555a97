package app.util

import app.client.RoutineStepDao
import app.model.RoutineStep
import app.model.RoutineTask

import M2.K_2
import M2.Q_2

import android.app.KeyguardManager
import android.content.Context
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

import androidx.lifecycle.X_2

import com.google.android.gms.internal.ads.zzbdc
import com.google.android.gms.internal.ads.zzfbt
import com.google.android.gms.internal.ads.zzfup
import com.google.android.gms.internal.ads.zzfvt
import com.google.android.gms.internal.firebase_auth_api.zzait
import com.google.android.gms.internal.play_billing.zzfa
import com.google.android.gms.internal.play_billing.zzfb
import com.google.android.gms.internal.play_billing.zzfh
import com.google.android.gms.internal.play_billing.zzfj
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.util.z_2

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

import w7.S_2
import w7.b0
import w7.h0_2
import w7.i0_2
import w7.j0_2
import w7.q0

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
     * Writes visibility straight into the view's flag field and keeps every bit outside the mask.
     * The View.VISIBLE, INVISIBLE and GONE values fit in 0x0C; other values would touch unrelated
     * bits.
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
            // Set even when the lookup fails, so the reflection is tried once per process and
            // later calls do nothing.
            viewFlagsFetched = true
        }

        if (viewFlagsField != null) {
            try {
                val oldFlags = viewFlagsField!!.getInt(view)
                viewFlagsField!!.setInt(view, visibility or (oldFlags and VISIBILITY_MASK.inv()))
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    open fun getTransitionAlphaCompat(view: View): Float {
        // After the first NoSuchMethodError the flag stays false for the process, and later calls
        // use plain alpha without trying again.
        if (transitionAlphaSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        return view.alpha
    }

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

    open fun enqueue(request: z_2) {
        val requests = listOf(request)
        // The receiver must also be a j1.p_2, or this cast throws ClassCastException.
        val workManager = this as j1.p_2
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        j1.m_2(workManager, null, 2, requests).e0()
    }

    companion object {
        // Visibility bits of View.mViewFlags
        private const val VISIBILITY_MASK: Int = 0x0C

        private const val MAX_ARRAY_LENGTH: Int = 2147483639

        /**
         * Shared by every instance, so one lookup serves all subclasses.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        @JvmField
        var transitionAlphaSupported = true

        /** Moves [step] directly after or before [target], halfway between the target and its neighbour. */
        @JvmStatic
        suspend fun moveStep(dao: RoutineStepDao, step: RoutineStep, target: RoutineStep, placeAfter: Boolean) {
            // Positions are doubles so a moved item can sit halfway between two others without
            // renumbering the rest. A target without a stored position leaves everything
            // unchanged.
            val targetPosition = dao.getStepPosition(target.id) ?: return
            val newPosition: Double
            if (placeAfter) {
                val next = dao.getStepAfter(target.taskId, targetPosition)
                val nextId = next.id
                // Already directly after the target, so nothing is written.
                if (nextId != null && step.id == nextId) {
                    return
                }
                val nextPosition = next.position
                // With no following step the item goes one past the target: target 3.0 gives 4.0;
                // with next 4.0 it gives 3.5.
                newPosition = if (nextPosition == null) {
                    targetPosition + 1
                } else {
                    targetPosition + (nextPosition - targetPosition) / 2
                }
            } else {
                val previous = dao.getStepBefore(target.taskId, targetPosition)
                val previousId = previous.id
                if (previousId != null && step.id == previousId) {
                    return
                }
                val previousPosition = previous.position
                // With no earlier step the item goes to half the target position: target 1.0 gives
                // 0.5; with previous 1.0 and target 2.0 it gives 1.5.
                newPosition = if (previousPosition == null) {
                    targetPosition / 2
                } else {
                    previousPosition + (targetPosition - previousPosition) / 2
                }
            }
            dao.updateStepPosition(newPosition, step.id)
        }

        /** Moves [task] directly after or before [target], halfway between the target and its neighbour. */
        @JvmStatic
        suspend fun moveTask(dao: RoutineStepDao, task: RoutineTask, target: RoutineTask, placeAfter: Boolean) {
            // Same placement rules as moveStep, applied across all tasks instead of one task's
            // steps.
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

        @JvmStatic
        fun randomIn(range: IntRange): Int {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            val first = range.first
            val last = range.last
            // nextInt's upper bound is exclusive, so last + 1 is used unless that would overflow.
            if (last < Int.MAX_VALUE) {
                return Random.nextInt(first, last + 1)
            }
            // For a range ending at Int.MAX_VALUE the bounds shift down by one and back up:
            // 5..Int.MAX_VALUE draws from 4 until Int.MAX_VALUE, then adds 1.
            if (first > Int.MIN_VALUE) {
                return Random.nextInt(first - 1, last) + 1
            }
            // Only the full Int range reaches here, and nextInt() covers all of it.
            return Random.nextInt()
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun parametrizedSerializer(
            kClass: KClass<Any>,
            serializers: ArrayList<KSerializer<Any?>>,
            elementClassifier: () -> Any?
        ): KSerializer<*>? {
            // serializers must hold one entry per type argument in declaration order: one for
            // collections and arrays, two for maps, entries and pairs, three for triples.
            val serializer: KSerializer<*>? = when (kClass) {
                Collection::class, List::class, MutableList::class, ArrayList::class ->
                    w7.c_2(serializers[0], 0)
                HashSet::class -> w7.c_2(serializers[0], 1)
                Set::class, MutableSet::class, LinkedHashSet::class -> w7.c_2(serializers[0], 2)
                HashMap::class -> w7.E_2(serializers[0], serializers[1], 0)
                Map::class, MutableMap::class, LinkedHashMap::class ->
                    w7.E_2(serializers[0], serializers[1], 1)
                Map.Entry::class -> S_2(serializers[0], serializers[1], 0)
                Pair::class -> S_2(serializers[0], serializers[1], 1)
                Triple::class -> q0(serializers[0], serializers[1], serializers[2])
                else -> if (kClass.java.isArray) {
                    j0_2(elementClassifier() as KClass<Any>, serializers[0])
                } else {
                    null
                }
            }
            // Any class not matched above is looked up through b0.d with the given argument
            // serializers.
            if (serializer == null) {
                return b0.d(kClass, *serializers.toTypedArray())
            }
            return serializer
        }

        @JvmStatic
        fun clearInAppMessage(preferences: SharedPreferences) {
            val editor = preferences.edit()
            // Clears every stored field of the message; -1 marks no expiry and cancelable goes
            // back to true. apply() writes asynchronously.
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
            // Only modes 1, 2 and 3 are known; others return -1 before anything is read or
            // written.
            val ids: List<Long> = when (sortMode) {
                1 -> dao.getStepIdsSortedByName(taskId)
                2 -> dao.getStepIdsSortedByNameDescending(taskId)
                3 -> dao.getStepIdsSortedByDate(taskId)
                else -> return -1
            }
            if (ids.size == 0) {
                return -2
            }
            // Rewrites positions as 1.0, 2.0, 3.0 and so on, leaving whole-number gaps for later
            // midpoint moves. The last index always returns, so the trailing -1 is reached only
            // with an empty list, which was already handled.
            ids.forEachIndexed { index, id ->
                dao.updateStepPosition(index + 1.0, id)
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
            val ids: List<Long> = when (sortMode) {
                1 -> dao.getTaskIdsSortedByName()
                2 -> dao.getTaskIdsSortedByNameDescending()
                3 -> dao.getTaskIdsSortedByDate()
                else -> return -1
            }
            if (ids.size == 0) {
                return -2
            }
            // Same renumbering as sortSteps, across all tasks.
            ids.forEachIndexed { index, id ->
                dao.updateTaskPosition(index + 1.0, id)
                if (index == ids.size - 1) {
                    return ids.size
                }
            }
            return -1
        }

        @JvmStatic
        suspend fun saveCall(call: T5.b_2): T5.d_2 {
            // Reads the whole remaining body into memory, so the saved call can be read again
            // after the connection is gone.
            val body = call.e().d().readRemaining()
            val bytes = p7.j_2.f(body, -1)
            return T5.d_2(call.a, call.d(), call.e(), bytes)
        }

        @JvmStatic
        fun requireSerializer(kClass: KClass<*>): KSerializer<*> {
            val serializer = findSerializer(kClass)
            if (serializer == null) {
                b0.i(kClass)
            }
            // The !! throws NullPointerException if b0.i returns without throwing.
            return serializer!!
        }

        @JvmStatic
        fun findSerializer(kClass: KClass<*>): KSerializer<*>? {
            // b0.d is tried first; the i0_2.a table is the fallback.
            val serializer = b0.d(kClass)
            if (serializer == null) {
                return i0_2.a[kClass] as KSerializer<*>?
            }
            return serializer
        }

        @JvmStatic
        fun serializerForType(module: X_2, type: KType): KSerializer<Any?>? {
            return j2.a_2.U(module, type, false)
        }

        @JvmStatic
        fun serializersForTypes(
            module: X_2,
            typeArguments: List<KType>,
            failOnMissing: Boolean
        ): ArrayList<KSerializer<Any?>>? {
            // With failOnMissing each missing type is reported through b0.i; without it, one
            // missing type makes the whole result null, never a partial list.
            if (failOnMissing) {
                val serializers = ArrayList<KSerializer<Any?>>(typeArguments.size)
                for (type in typeArguments) {
                    val serializer = j2.a_2.U(module, type, true)
                    if (serializer == null) {
                        b0.i(b0.h(type))
                    }
                    serializers.add(serializer!!)
                }
                return serializers
            }
            val serializers = ArrayList<KSerializer<Any?>>(typeArguments.size)
            for (type in typeArguments) {
                val serializer = serializerForType(module, type) ?: return null
                serializers.add(serializer)
            }
            return serializers
        }

        @JvmStatic
        suspend fun setStepCompleted(dao: RoutineStepDao, stepId: Long, taskId: Long, completed: Boolean) {
            // The step is written first, so the task's completion is worked out from the updated
            // steps.
            dao.setStepCompleted(stepId, completed)
            if (completed) {
                dao.completeTaskIfStepsDone(taskId)
            } else {
                // Unchecking any step always makes its task incomplete.
                dao.markTaskIncomplete(taskId)
            }
        }

        @JvmStatic
        suspend fun setTaskCompleted(dao: RoutineStepDao, taskId: Long, completed: Boolean) {
            // Completing or reopening a task applies the same state to all of its steps.
            dao.setTaskCompleted(taskId, completed)
            dao.setAllStepsCompleted(taskId, completed)
        }

        @Throws(IOException::class)
        @JvmStatic
        fun readAllBytes(input: g5.d_2): ByteArray {
            val buffers = ArrayDeque<ByteArray>(20)
            // Integer.highestOneBit(0) is 0, so the first buffer is always 128 bytes; with the
            // growth below the sizes run 128, 512, 2048, 8192, 16384, and so on.
            var bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var totalLength = 0
            while (totalLength < MAX_ARRAY_LENGTH) {
                // A buffer is queued before it is filled, so the last buffer may be only partly
                // used or empty; combineBuffers relies on totalLength, not buffer sizes.
                val size = Math.min(bufferSize, MAX_ARRAY_LENGTH - totalLength)
                val buffer = ByteArray(size)
                buffers.add(buffer)
                var offset = 0
                while (offset < size) {
                    val read = input.read(buffer, offset, size - offset)
                    // End of input can come right after a buffer fills, leaving an empty trailing
                    // buffer; combineBuffers stops once totalLength bytes are copied and never
                    // reads it.
                    if (read == -1) {
                        return combineBuffers(buffers, totalLength)
                    }
                    offset += read
                    totalLength += read
                }
                // Grow the next buffer, saturating at the int range
                val nextSize = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
                bufferSize = if (nextSize > Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else if (nextSize < Int.MIN_VALUE) {
                    Int.MIN_VALUE
                } else {
                    nextSize.toInt()
                }
            }
            // The loop only ends here after exactly MAX_ARRAY_LENGTH bytes; one more byte means
            // the data cannot fit in one array.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return combineBuffers(buffers, MAX_ARRAY_LENGTH)
        }

        @JvmStatic
        fun toAssertionRequest(credential: x4.c_2, tenantId: String?): zzait {
            // isAssignableFrom also matches subclasses, so the first matching check wins.
            if (x4.j_2::class.java.isAssignableFrom(credential.javaClass)) {
                val google = credential as x4.j_2
                return zzait(google.a, google.b, "google.com", null, null, null, tenantId, null, null)
            }
            if (x4.e_2::class.java.isAssignableFrom(credential.javaClass)) {
                val accessToken = (credential as x4.e_2).a
                return zzait(null, accessToken, "facebook.com", null, null, null, tenantId, null, null)
            }
            if (x4.u_2::class.java.isAssignableFrom(credential.javaClass)) {
                val twitter = credential as x4.u_2
                val secret = twitter.b
                val token = twitter.a
                return zzait(null, token, "twitter.com", null, secret, null, tenantId, null, null)
            }
            if (x4.i::class.java.isAssignableFrom(credential.javaClass)) {
                val token = (credential as x4.i).a
                return zzait(null, token, "github.com", null, null, null, tenantId, null, null)
            }
            if (x4.r_2::class.java.isAssignableFrom(credential.javaClass)) {
                val serverAuthCode = (credential as x4.r_2).a
                return zzait(null, null, "playgames.google.com", null, null, serverAuthCode, tenantId, null, null)
            }
            if (!x4.A_2::class.java.isAssignableFrom(credential.javaClass)) {
                throw IllegalArgumentException("Unsupported credential type.")
            }
            val oauth = credential as x4.A_2
            // A prebuilt request on the OAuth credential is returned as is, and tenantId is not
            // applied to it.
            val request = oauth.d
            if (request != null) {
                return request
            }
            return zzait(oauth.b, oauth.c, oauth.a, null, oauth.f, null, tenantId, oauth.e, oauth.n)
        }

        @JvmStatic
        fun createBillingEvent(type: Int, reason: Int, details: i2.d_2): zzfb {
            val event: zzfa = zzfb.zzv()
            val info: zzfh = zzfj.zzv()
            info.zzj(details.a)
            info.zzi(details.b)
            info.zzk(type)
            event.zzi(info)
            event.zzk(reason)
            return event.zzc() as zzfb
        }

        @JvmStatic
        fun createOverlayLayoutParams(): WindowManager.LayoutParams {
            val params = WindowManager.LayoutParams(-2, -2, 0, 0, -2)
            // The flags come from the flag store and replace the flags given to the constructor.
            params.flags = J2.t_2.d.c.zzb(zzbdc.zzim) as Int
            params.type = 2
            params.gravity = 8388659
            return params
        }

        @JvmStatic
        fun getClickSignals(assetId: String?, context: Context, startPoint: Point, clickPoint: Point): JSONObject? {
            var signals: JSONObject? = null
            try {
                // JSONObject.put with a null value removes the key, so click_point is absent when
                // its fields fail and asset_id is absent when assetId is null.
                signals = JSONObject()
                var clickPointJson: JSONObject? = null
                try {
                    val json = JSONObject()
                    val converter = J2.s_2.f.a
                    json.put("x", converter.h(context, clickPoint.x))
                    json.put("y", converter.h(context, clickPoint.y))
                    json.put("start_x", converter.h(context, startPoint.x))
                    json.put("start_y", converter.h(context, startPoint.y))
                    clickPointJson = json
                } catch (e: JSONException) {
                    N2.j_2.e("Error occurred while putting signals into JSON object.", e)
                }
                signals.put("click_point", clickPointJson)
                signals.put("asset_id", assetId)
            } catch (e: Exception) {
                N2.j_2.e("Error occurred while grabbing click signals.", e)
            }
            return signals
        }

        @JvmStatic
        fun getAssetViewSignals(
            context: Context,
            assetViews: Map<String, WeakReference<View>>?,
            clickableAssetViews: Map<String, *>?,
            adView: View?,
            scaleType: ImageView.ScaleType?
        ): JSONObject {
            val result = JSONObject()
            // Without asset views or an ad view the result is an empty object.
            if (assetViews != null && adView != null) {
                val adViewLocation = IntArray(2)
                adView.getLocationOnScreen(adViewLocation)
                for ((key, reference) in assetViews) {
                    // Views already collected are skipped, so the result can have fewer keys than
                    // assetViews.
                    val assetView = reference.get() ?: continue
                    val location = IntArray(2)
                    assetView.getLocationOnScreen(location)
                    val assetJson = JSONObject()
                    val frame = JSONObject()
                    try {
                        val converter = J2.s_2.f.a
                        frame.put("width", converter.h(context, assetView.measuredWidth))
                        frame.put("height", converter.h(context, assetView.measuredHeight))
                        // Positions are relative to the ad view's top-left corner on screen.
                        frame.put("x", converter.h(context, location[0] - adViewLocation[0]))
                        frame.put("y", converter.h(context, location[1] - adViewLocation[1]))
                        frame.put("relative_to", "ad_view")
                        assetJson.put("frame", frame)
                        val rect = Rect()
                        val visibleBounds: JSONObject
                        if (assetView.getLocalVisibleRect(rect)) {
                            visibleBounds = rectToJson(context, rect)
                        } else {
                            visibleBounds = JSONObject()
                            visibleBounds.put("width", 0)
                            visibleBounds.put("height", 0)
                            visibleBounds.put("x", converter.h(context, location[0] - adViewLocation[0]))
                            visibleBounds.put("y", converter.h(context, location[1] - adViewLocation[1]))
                            visibleBounds.put("relative_to", "ad_view")
                        }
                        assetJson.put("visible_bounds", visibleBounds)
                        // Media view asset
                        if (key == "3010") {
                            val flags = J2.t_2.d.c
                            if (flags.zzb(zzbdc.zzih) as Boolean) {
                                assetJson.put("mediaview_graphics_matrix", assetView.matrix.toShortString())
                            }
                            if (flags.zzb(zzbdc.zzii) as Boolean) {
                                val layoutParams = assetView.layoutParams
                                // getLayoutType minus one gives 3 for wrap content, 2 for match
                                // parent and 1 for an exact size.
                                assetJson.put("view_width_layout_type", getLayoutType(layoutParams.width) - 1)
                                assetJson.put("view_height_layout_type", getLayoutType(layoutParams.height) - 1)
                            }
                            if (flags.zzb(zzbdc.zzij) as Boolean) {
                                val path = ArrayList<Int>()
                                path.add(assetView.id)
                                var parent: ViewParent? = assetView.parent
                                // Walks up to the root, so the path lists the asset's id first and
                                // the outermost ancestor's id last, for example "7/3/-1".
                                while (parent is View) {
                                    val parentView: View = parent
                                    path.add(parentView.id)
                                    parent = parentView.parent
                                }
                                assetJson.put("view_path", TextUtils.join("/", path))
                            }
                            if (scaleType != null) {
                                assetJson.put("mediaview_scale_type", scaleType.ordinal)
                            }
                        }
                        if (assetView is TextView) {
                            assetJson.put("text_color", assetView.currentTextColor)
                            assetJson.put("font_size", assetView.textSize)
                            assetJson.put("text", assetView.text)
                        }
                        assetJson.put(
                            "is_clickable",
                            clickableAssetViews != null && clickableAssetViews.containsKey(key) && assetView.isClickable
                        )
                        result.put(key, assetJson)
                    } catch (e: JSONException) {
                        N2.j_2.g("Unable to get asset views information")
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun primitiveDescriptor(serialName: String): h0_2 {
            val kind = u7.e_2.n
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // Names taken by the built-in primitive serializers are rejected, so each serial name
            // points to one serializer.
            for (serializer in i0_2.a.values) {
                if (serialName == (serializer as KSerializer<*>).descriptor.serialName) {
                    throw IllegalArgumentException(
                        ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
                                serialName + " there already exists " + serializer::class.simpleName +
                                ".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                            .trimIndent()
                    )
                }
            }
            return h0_2(serialName, kind)
        }

        @JvmStatic
        fun getLockScreenSignals(context: Context?, view: View?): JSONObject {
            val result = JSONObject()
            // A null view gives an empty object. With no context or keyguard service the keyguard
            // is reported as not locked.
            if (view != null) {
                try {
                    result.put("can_show_on_lock_screen", Q_2.E(view))
                    var keyguardLocked = false
                    if (context != null) {
                        val manager = context.getSystemService("keyguard") as? KeyguardManager
                        if (manager != null && manager.isKeyguardLocked) {
                            keyguardLocked = true
                        }
                    }
                    result.put("is_keyguard_locked", keyguardLocked)
                    return result
                } catch (e: JSONException) {
                    N2.j_2.g("Unable to get lock screen information")
                    return result
                }
            }
            return result
        }

        @JvmStatic
        fun parseUrl(urlString: String): h6.G {
            val builder = h6.z_2()
            h6.A_2.b(builder, urlString)
            return builder.b()
        }

        @JvmStatic
        fun getScreenSize(context: Context): JSONObject? {
            val result = JSONObject()
            val windowManager = context.getSystemService("window") as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            try {
                val converter = J2.s_2.f.a
                result.put("width", converter.h(context, metrics.widthPixels))
                result.put("height", converter.h(context, metrics.heightPixels))
                return result
            } catch (e: JSONException) {
                // Returns null on JSON failure, unlike the other signal methods, which return an
                // empty or partial object.
                return null
            }
        }

        @JvmStatic
        fun unwrapOrNull(holder: k4.Q_2?): Any? {
            if (holder == null) {
                return null
            }
            return holder.b()
        }

        @JvmStatic
        fun getScrollViewSignals(view: View?): JSONObject {
            val result = JSONObject()
            if (view != null) {
                try {
                    // With the flag on, any ScrollView ancestor counts. With it off, only an
                    // AdapterView ancestor that gives the view a position counts, because
                    // getPositionForView returns -1 otherwise.
                    if (J2.t_2.d.c.zzb(zzbdc.zzig) as Boolean) {
                        var parent = view.parent
                        while (parent != null && parent !is ScrollView) {
                            parent = parent.parent
                        }
                        result.put("contained_in_scroll_view", parent != null)
                        return result
                    }
                    var parent = view.parent
                    while (parent != null && parent !is AdapterView<*>) {
                        parent = parent.parent
                    }
                    val position = if (parent == null) -1 else (parent as AdapterView<*>).getPositionForView(view)
                    result.put("contained_in_scroll_view", position != -1)
                } catch (e: Exception) {
                    // The signal is optional
                }
            }
            return result
        }

        /** Runs the data migrations, then every clean-up step, rethrowing the first clean-up failure. */
        @JvmStatic
        suspend fun runMigrations(migrations: List<*>, api: a0.j_2) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // The migrations fill cleanUps as they run, so clean-ups run only after api.a returns.
            api.a(a0.f_2(migrations, cleanUps, null))
            var cleanUpFailure: Throwable? = null
            // Every clean-up runs even after one fails; the first failure is thrown and later ones
            // are attached to it as suppressed.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (cleanUpFailure == null) {
                        cleanUpFailure = e
                    } else {
                        cleanUpFailure.addSuppressed(e)
                    }
                }
            }
            if (cleanUpFailure != null) {
                throw cleanUpFailure
            }
        }

        @JvmStatic
        fun getNativeAdViewSignals(context: Context, view: View?): JSONObject {
            val result = JSONObject()
            if (view != null) {
                try {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    // Starts from the view's own size and shrinks it to each enclosing group's
                    // size: a 300x250 view inside a 320x200 group gives 300x200.
                    val maxVisibleSize = intArrayOf(view.measuredWidth, view.measuredHeight)
                    // The visible size is limited by every enclosing view group
                    var parent = view.parent
                    while (parent is ViewGroup) {
                        maxVisibleSize[0] = Math.min(parent.measuredWidth, maxVisibleSize[0])
                        maxVisibleSize[1] = Math.min(parent.measuredHeight, maxVisibleSize[1])
                        parent = parent.parent
                    }
                    val frame = JSONObject()
                    val converter = J2.s_2.f.a
                    frame.put("width", converter.h(context, view.measuredWidth))
                    frame.put("height", converter.h(context, view.measuredHeight))
                    frame.put("x", converter.h(context, location[0]))
                    frame.put("y", converter.h(context, location[1]))
                    frame.put("maximum_visible_width", converter.h(context, maxVisibleSize[0]))
                    frame.put("maximum_visible_height", converter.h(context, maxVisibleSize[1]))
                    frame.put("relative_to", "window")
                    result.put("frame", frame)
                    val rect = Rect()
                    val visibleBounds: JSONObject
                    if (view.getGlobalVisibleRect(rect)) {
                        visibleBounds = rectToJson(context, rect)
                    } else {
                        visibleBounds = JSONObject()
                        visibleBounds.put("width", 0)
                        visibleBounds.put("height", 0)
                        visibleBounds.put("x", converter.h(context, location[0]))
                        visibleBounds.put("y", converter.h(context, location[1]))
                        visibleBounds.put("relative_to", "window")
                    }
                    result.put("visible_bounds", visibleBounds)
                } catch (e: Exception) {
                    N2.j_2.g("Unable to get native ad view bounding box")
                }
                val viewParent = view.parent
                var templateName: String
                if (viewParent != null) {
                    try {
                        // The template name comes from the parent's getTemplateTypeName method if
                        // it has one; without it the template type is 0.
                        templateName = viewParent.javaClass.getMethod("getTemplateTypeName")
                            .invoke(viewParent) as String
                    } catch (e: NoSuchMethodException) {
                        templateName = ""
                    } catch (e: SecurityException) {
                        N2.j_2.e("Cannot access method getTemplateTypeName: ", e)
                        templateName = ""
                    } catch (e: IllegalAccessException) {
                        N2.j_2.e("Cannot access method getTemplateTypeName: ", e)
                        templateName = ""
                    } catch (e: InvocationTargetException) {
                        N2.j_2.e("Cannot access method getTemplateTypeName: ", e)
                        templateName = ""
                    }
                } else {
                    templateName = ""
                }
                try {
                    when (templateName) {
                        "small_template" -> result.put("native_template_type", 1)
                        "medium_template" -> result.put("native_template_type", 2)
                        else -> result.put("native_template_type", 0)
                    }
                } catch (e: JSONException) {
                    N2.j_2.e("Could not log native template signal to JSON", e)
                }
                if (J2.t_2.d.c.zzb(zzbdc.zzii) as Boolean) {
                    try {
                        val layoutParams = view.layoutParams
                        result.put("view_width_layout_type", getLayoutType(layoutParams.width) - 1)
                        result.put("view_height_layout_type", getLayoutType(layoutParams.height) - 1)
                    } catch (e: Exception) {
                        K_2.k("Unable to get native ad view layout types")
                    }
                }
            }
            return result
        }

        /** Appends [step] at the end of its task. */
        @JvmStatic
        suspend fun addStep(dao: RoutineStepDao, step: RoutineStep) {
            val maxPosition = dao.getMaxStepPosition(step.taskId)
            // New steps go one past the current maximum, or to 1.0 in an empty task.
            val position = if (maxPosition != null) maxPosition + 1 else 1.0
            // The timestamp is epoch seconds for the current time.
            val createdAt = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            dao.insertStep(position, step.taskId, step.title, step.note, step.duration, createdAt)
            // A new step is never completed, so its task is reopened.
            dao.markTaskIncomplete(step.taskId)
        }

        @JvmStatic
        fun isEnabledForApp(context: Context?, adConfig: zzfbt): Boolean {
            // Off unless the config enables it. When the override flag is on, its value decides;
            // otherwise the app's package must appear exactly in the semicolon list.
            if (!adConfig.zzN) {
                return false
            }
            val flags = J2.t_2.d.c
            if (flags.zzb(zzbdc.zzik) as Boolean) {
                return flags.zzb(zzbdc.zzin) as Boolean
            }
            // Semicolon separated list of package names
            val packages = flags.zzb(zzbdc.zzil) as String
            // An empty list or a missing context means not enabled.
            if (!packages.isEmpty() && context != null) {
                val packageName = context.packageName
                for (name in zzfvt.zzb(zzfup.zzc(';')).zzd(packages)) {
                    if (name == packageName) {
                        return true
                    }
                }
            }
            return false
        }

        /** Appends [task] at the end of the task list and returns the insert result. */
        @JvmStatic
        suspend fun addTask(dao: RoutineStepDao, task: RoutineTask): Any? {
            val maxPosition = dao.getMaxTaskPosition()
            val position = if (maxPosition != null) maxPosition + 1 else 1.0
            val createdAt = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            return dao.insertTask(
                position,
                task.title,
                task.description,
                task.icon,
                task.color,
                task.duration,
                task.repeatCount,
                task.sound,
                task.reminderTime,
                task.priority,
                createdAt
            )
        }

        @JvmStatic
        fun isClientVersionAllowed(version: Int): Boolean {
            val flags = J2.t_2.d.c
            if (flags.zzb(zzbdc.zzdJ) as Boolean) {
                // Versions above the limit are refused only when the first flag is on and the
                // second is off.
                if (!(flags.zzb(zzbdc.zzdK) as Boolean) && version > 15299999) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            // A finished task is handled without suspending. The exception is checked before
            // cancellation, so a failed task always throws its own exception.
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(o7.a_2.a) { completed ->
                    val exception = completed.exception
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else if (completed.isCanceled) {
                        // Cancelling the continuation makes the awaiting caller see a
                        // CancellationException.
                        continuation.cancel()
                    } else {
                        continuation.resume(completed.result)
                    }
                }
            }
        }

        @Throws(JSONException::class)
        @JvmStatic
        fun rectToJson(context: Context, rect: Rect): JSONObject {
            val result = JSONObject()
            val converter = J2.s_2.f.a
            // Width and height come from the rect edges; the origin is its left and top.
            result.put("width", converter.h(context, rect.right - rect.left))
            result.put("height", converter.h(context, rect.bottom - rect.top))
            result.put("x", converter.h(context, rect.left))
            result.put("y", converter.h(context, rect.top))
            result.put("relative_to", "self")
            return result
        }

        @JvmStatic
        fun buildClassDescriptor(
            serialName: String,
            typeParameters: Array<u7.g_2>,
            builderAction: (u7.a_2) -> Unit
        ): u7.h_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val builder = u7.a_2(serialName)
            // The element count is read after builderAction runs, so it includes everything the
            // action added.
            builderAction(builder)
            return u7.h_2(serialName, u7.j_2.f, builder.b.size, typeParameters.toList(), builder)
        }

        @JvmStatic
        fun getLayoutType(size: Int): Int {
            // -2 (wrap content) gives 4, -1 (match parent) gives 3, and any exact size gives 2.
            if (size != -2) {
                if (size != -1) {
                    return 2
                }
                return 3
            }
            return 4
        }

        @JvmStatic
        fun buildDescriptor(
            serialName: String,
            kind: j2.a_2,
            typeParameters: Array<u7.g_2>,
            builderAction: (u7.a_2) -> Unit
        ): u7.h_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // Class descriptors must go through buildClassDescriptor.
            if (kind == u7.j_2.f) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builder = u7.a_2(serialName)
            builderAction(builder)
            return u7.h_2(serialName, kind, builder.b.size, typeParameters.toList(), builder)
        }

        @JvmStatic
        fun buildEmptyDescriptor(serialName: String, kind: j2.a_2, typeParameters: Array<u7.g_2>): u7.h_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind == u7.j_2.f) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builder = u7.a_2(serialName)
            return u7.h_2(serialName, kind, builder.b.size, typeParameters.toList(), builder)
        }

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

        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable != null) {
                // Without a pending failure, a close failure propagates. With one, the close
                // failure is attached to it so the original is not hidden.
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

        @JvmStatic
        fun combineBuffers(buffers: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
            if (buffers.isEmpty()) {
                return ByteArray(0)
            }
            // Buffers must be in read order and hold at least totalLength bytes together.
            val first = buffers.remove()
            // A single full buffer is returned as is, with no copy.
            if (first.size == totalLength) {
                return first
            }
            var remaining = totalLength - first.size
            // Copies the first buffer and pads or truncates to totalLength; empty input gives
            // remaining -128 and an empty array.
            val result = Arrays.copyOf(first, totalLength)
            while (remaining > 0) {
                val buffer = buffers.remove()
                val count = Math.min(remaining, buffer.size)
                System.arraycopy(buffer, 0, result, totalLength - remaining, count)
                remaining -= count
            }
            return result
        }

        @JvmStatic
        fun multiplyAlpha(color: Int, alpha: Int): Int {
            // Scales the colour's own alpha: alpha 200 with 128 gives 200 * 128 / 255, truncated
            // to 100.
            return I.a_2.d(color, Color.alpha(color) * alpha / 255)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is allowed as an exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /** Inserts [task] and then its [steps]; nothing is inserted for the steps when the task insert fails. */
        @JvmStatic
        suspend fun addTaskWithSteps(dao: RoutineStepDao, task: RoutineTask, steps: List<RoutineStep>) {
            val taskId = (dao.addTaskInTransaction(task) as Number).toLong()
            // A negative id means the task was not inserted, so no steps are added.
            if (taskId < 0L) {
                return
            }
            for (step in steps) {
                // Changes the caller's step objects so they point at the new task.
                step.taskId = taskId
                dao.addStepInTransaction(step)
            }
        }

        /** Deletes everything below [directory], remembering the first failure and rethrowing it at the end. */
        @JvmStatic
        fun deleteContents(fileSystem: C7.p_2, directory: C7.A_2) {
            val children: List<C7.A_2>
            try {
                // A missing directory counts as already empty.
                children = fileSystem.f(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            var exception: IOException? = null
            for (child in children) {
                try {
                    // Directories are emptied before being deleted, and deletion goes on after
                    // failures; only the first IOException is rethrown.
                    if (fileSystem.g(child).c) {
                        deleteContents(fileSystem, child)
                    }
                    fileSystem.c(child)
                } catch (e: IOException) {
                    if (exception == null) {
                        exception = e
                    }
                }
            }
            if (exception != null) {
                throw exception
            }
        }

        @JvmStatic
        suspend fun resetTask(dao: RoutineStepDao, taskId: Long) {
            // Clears the task's completion and then its steps'.
            dao.resetTaskCompletion(taskId)
            dao.resetStepsCompletion(taskId)
        }

        @JvmStatic
        fun resolveOrDefault(context: Context, attribute: Int, defaultValue: Int): Int {
            val value: TypedValue? = s3.b_2.M(context, attribute)
            if (value != null) {
                return value.data
            }
            return defaultValue
        }

        @JvmStatic
        fun getAttrColor(view: View, attribute: Int): Int {
            return s3.b_2.N(view.context, view.javaClass.canonicalName, attribute)
        }

        @Throws(ExecutionException::class)
        @JvmStatic
        fun getDone(future: n4.d_2) {
            // Called only on finished futures, so get() returns without blocking; a failed future
            // throws ExecutionException.
            if (!future.isDone()) {
                throw IllegalStateException(lenientFormat("Future was expected to be done: %s", future))
            }
            var interrupted = false
            try {
                while (true) {
                    try {
                        future.get()
                        return
                    } catch (e: InterruptedException) {
                        // Interrupts are retried and the thread's interrupt flag is set again
                        // afterwards, so callers still see it.
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /** Whether the relative luminance of [color] is above one half. */
        @JvmStatic
        fun isColorLight(color: Int): Boolean {
            // Colour 0 always counts as dark.
            if (color != 0) {
                val threadLocal = I.a_2.a
                // The XYZ values go into a per-thread array kept for reuse; only the Y value
                // decides the result.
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
                val redFraction = red / 255.0
                // Standard sRGB linearisation: mid grey 0x808080 gives about 0.216 per channel,
                // luminance about 21.6, so not light; white gives 100.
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
                val luminance = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                xyz[1] = luminance
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                if (luminance / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun layerColor(alphaFraction: Float, backgroundColor: Int, overlayColor: Int): Int {
            // The overlay's alpha is scaled and rounded before layering: alpha 255 at 0.5 gives
            // 128.
            return I.a_2.b(I.a_2.d(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), backgroundColor)
        }

        /** Replaces each "%s" with the next argument; arguments left over are appended in square brackets. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            // A null template becomes the text "null".
            val text = template.toString()
            var values = args as Array<Any?>?
            if (values == null) {
                values = arrayOf<Any?>("(Object[])null")
            } else {
                for (index in values.indices) {
                    val value = values[index]
                    // Each argument is turned into text up front; an argument whose toString
                    // throws is replaced by a marker naming its class and the exception.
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
            val builder = StringBuilder(text.length + values.size * 16)
            var templateStart = 0
            var argIndex = 0
            while (argIndex < values.size) {
                val placeholderStart = text.indexOf("%s", templateStart)
                // Placeholders beyond the arguments stay as literal "%s".
                if (placeholderStart == -1) {
                    break
                }
                builder.append(text, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(text, templateStart, text.length)
            // lenientFormat("a %s b", 1, 2) gives "a 1 b [2]".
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
    }
}
