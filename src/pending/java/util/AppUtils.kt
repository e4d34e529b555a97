package util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.doBeforeTextChanged
import androidx.lifecycle.ViewModelProvider
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.notifications.TaskReminderReceiver
import app.daily_tasks.workers.DailyWorkService
import com.google.android.gms.internal.ads.zzbct
import com.google.android.gms.internal.ads.zzbdc
import com.google.android.gms.internal.ads.zzcad
import com.google.android.gms.internal.ads.zzdsh
import com.google.android.gms.internal.ads.zzfby
import com.google.android.gms.internal.ads.zzfco
import com.google.android.gms.internal.ads.zzfhr
import com.google.android.gms.internal.firebase_auth_api.zzahk
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import app.client.AdjacentCategoryQuery
import app.client.CategoryDao
import app.client.CategoryInsertQuery
import dao.DateQuery
import dao.IdQuery
import dao.MaxPositionQuery
import dao.PositionUpdate
import dao.ReminderTimesQuery
import dao.ReminderZoneUpdate
import dao.RoutineDayQuery
import dao.RoutineTaskInsert
import dao.TaskIdQuery
import dao.UncompletedTaskCopy
import D1.Category
import entity.CategoryPosition
import entity.Routine
import entity.TaskEntry
import io.ktor.client.network.sockets.ConnectTimeoutException
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.yield
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import tasks.TaskNotifier
import time.TimeUtils
import ui.ThemeUtils

abstract class AppUtils {

    companion object {

        @JvmField
        var suppressLayoutSupported = true

        /**
         * An empty list gives "", a single empty segment gives "/", and otherwise the segments are
         * joined with "/": ["", "a", "b"] gives "/a/b".
         */
        @JvmStatic
        fun h6.z_2.joinPathSegments(): String {
            return when {
                h.isEmpty() -> ""
                h.size == 1 -> {
                    val pathSegment = h.first()
                    pathSegment.ifEmpty {
                        "/"
                    }
                }
                else -> h.joinToString(separator = "/")
            }
        }

        /**
         * A blank value clears the path. Splitting on '/' keeps a leading empty segment, so "/a/b"
         * becomes ["", "a", "b"] and joins back to "/a/b".
         */
        @JvmStatic
        fun setPathSegments(urlBuilder: h6.z_2, value: String) {
            urlBuilder.h = when {
                value.isBlank() -> emptyList()
                value == "/" -> h6.A_2.a_3
                else -> value.split('/').toList()
            }
        }

        /**
         * mailto, tel and about are written as scheme:value, with no "//" and no authority. file
         * writes its host and then the path. Every other scheme gets authority, path, query and
         * fragment.
         */
        @JvmStatic
        fun appendUrlString(urlBuilder: h6.z_2, builder: StringBuilder) {

            builder.append(urlBuilder.c().a)

            when (urlBuilder.c().a) {
                "mailto" -> {
                    // mailto puts user[:password]@ in front of a_3, and a password without a
                    // username is dropped.
                    var result = ""
                    val username = urlBuilder.e
                    val password = urlBuilder.f

                    if (username != null) {
                        result += username

                        if (password != null) {
                            result += ":"
                            result += password
                        }
                        result += "@"
                    }
                    val email = urlBuilder.a_3
                    builder.append(":")
                    builder.append(result)
                    builder.append(email)
                }
                "tel" -> {
                    val phone = urlBuilder.a_3
                    builder.append(":")
                    builder.append(phone)
                }
                "about" -> {
                    val value = urlBuilder.a_3
                    builder.append(":")
                    builder.append(value)
                }
                "file" -> {
                    val host = urlBuilder.a_3
                    val path = urlBuilder.joinPathSegments()
                    builder.append("://")
                    builder.append(host)
                    if (!path.startsWith('/')) {
                        builder.append('/')
                    }
                    builder.append(path)
                }
                else -> {
                    builder.append("://")
                    builder.append(urlBuilder.buildAuthority())

                    val encodedPath = urlBuilder.joinPathSegments()
                    val parameters = urlBuilder.i
                    val trailingQuery = urlBuilder.b

                    // A slash is added only for a non-blank path that lacks one, so an empty path
                    // leaves nothing after the authority.
                    if (encodedPath.isNotBlank() && !encodedPath.startsWith("/")) {
                        builder.append('/')
                    }

                    builder.append(encodedPath)

                    // When trailingQuery is set, "?" is written even with no parameters, leaving a
                    // bare trailing "?".
                    if ((parameters.a as Map<*, *>).isNotEmpty() || trailingQuery) {
                        builder.append("?")
                    }

                    // A key with several values is repeated, and a key with no values is written
                    // bare: a=[1,2] and b=[] give a=1&a=2&b.
                    parameters
                        .a()
                        .flatMap { entry -> if (entry.value.isEmpty()) listOf(entry.key to null) else entry.value.map { v -> entry.key to v } }
                        .joinTo(builder, "&") { (key, value) -> if (value == null) key else "$key=$value" }

                    if (urlBuilder.g.isNotEmpty()) {
                        builder.append('#')
                        builder.append(urlBuilder.g)
                    }
                }
            }
        }

        /**
         * userinfo is written only when a username is set. The port is written only when it is
         * non-zero and differs from c().b, as in host:8080.
         */
        @JvmStatic
        fun h6.z_2.buildAuthority(): String {
            val builder = StringBuilder()
            val userInfo = StringBuilder()
            val username = e
            val password = f
            if (username != null) {
                userInfo.append(username)
                if (password != null) {
                    userInfo.append(':')
                    userInfo.append(password)
                }
                userInfo.append("@")
            }
            builder.append(userInfo.toString())
            builder.append(a_3)
            val port = c
            if (port != 0 && port != c().b) {
                builder.append(":")
                builder.append(c.toString())
            }
            return builder.toString()
        }

        @JvmStatic
        fun EditText.showKeyboard() {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic
        fun EditText.hideKeyboard() {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }

        /**
         * The method is public from API 29. On older releases it is tried until a
         * NoSuchMethodError clears suppressLayoutSupported process-wide, after which calls do
         * nothing.
         */
        @JvmStatic
        fun ViewGroup.setSuppressLayoutCompat(suppressLayout: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.suppressLayout(suppressLayout)
            } else if (AppUtils.suppressLayoutSupported) {
                try {
                    this.suppressLayout(suppressLayout)
                } catch (e: NoSuchMethodError) {
                    AppUtils.suppressLayoutSupported = false
                }
            }
        }

        /**
         * Unwraps ContextWrapper layers until a c.k_2 is found. A chain that ends without one
         * throws IllegalStateException.
         */
        @JvmStatic
        fun l0.w_2.getHiltViewModelFactory(delegateFactory: ViewModelProvider.Factory): M5.e_2 {
            var context: Context = this
            while (context is ContextWrapper) {
                if (context is c.k_2) {
                    return M5.e_2.d(
                        context,
                        delegateFactory
                    )
                }
                context = context.baseContext
            }
            throw IllegalStateException(
                "Expected an activity context for creating a HiltViewModelFactory "
                        + "but instead found: $context"
            )
        }

        @JvmStatic
        fun View.setFullSpan(fullSpan: Boolean) {
            val layoutParams = this.layoutParams
            if (layoutParams is A.e_2) {
                layoutParams.l = if (fullSpan) {
                    0
                } else {
                    -1
                }
                setLayoutParams(layoutParams)
            }
        }

        /**
         * Like the other layout helpers here, this is a no-op when the params are missing or of
         * another type. setLayoutParams is called again so the change triggers a new layout.
         */
        @JvmStatic
        fun View.setLayoutHeight(height: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams != null) {
                layoutParams.height = height
                setLayoutParams(layoutParams)
            }
        }

        @JvmStatic
        fun View.setFrameGravity(gravity: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.gravity = gravity
                setLayoutParams(layoutParams)
            }
        }

        @JvmStatic
        fun View.setLeftMargin(leftMargin: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = leftMargin
                setLayoutParams(layoutParams)
            }
        }

        @JvmStatic
        fun View.setRightMargin(rightMargin: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.rightMargin = rightMargin
                setLayoutParams(layoutParams)
            }
        }

        @JvmStatic
        fun View.setTopMargin(topMargin: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = topMargin
                setLayoutParams(layoutParams)
            }
        }

        @JvmStatic
        fun View.setBottomMargin(bottomMargin: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = bottomMargin
                setLayoutParams(layoutParams)
            }
        }

        @JvmStatic
        fun showSnackbar(
            rootView: View,
            message: String?,
            anchorView: View
        ) {
            makeStyledSnackbar(
                rootView = rootView,
                message = message,
                duration = -1,
                anchorView = anchorView
            ).l()
        }

        @JvmStatic
        fun makeStyledSnackbar(
            rootView: View,
            message: String?,
            duration: Int,
            anchorView: View
        ): b4.k_2 {
            val snackbar = b4.k_2.i(rootView, message, duration)
            snackbar.f(anchorView)

            val context = rootView.context
            snackbar.k(ThemeUtils.resolveThemeColor(context, 2130968855))

            val snackbarView = snackbar.c

            val snackbarText = snackbarView.findViewById<TextView>(2131296882)

            snackbarText.apply {
                gravity = Gravity.LEFT
                typeface = ThemeUtils.loadFont(snackbarText.context, 2)
                setTextColor(F.e_2.getColor(snackbarText.context, 2131099769))
            }

            val snackbarAction = snackbarView.findViewById<Button>(2131296881)

            snackbarAction.apply {
                typeface = ThemeUtils.loadFont(snackbarAction.context, 2)
                setTextColor(ThemeUtils.resolveThemeColor(snackbarAction.context, 2130968843))
            }

            return snackbar
        }

        /**
         * This is an inclusive window from now to now plus 48 hours in the system zone. storedTime
         * is first converted by TimeUtils.toEpochMillis, so a time even a moment in the past
         * yields false.
         */
        @JvmStatic
        fun isWithinTwoDays(storedTime: Long): Boolean {
            val now = LocalDateTime.now()
            val start = now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            val limit = now.plusDays(2L)
            val end = limit.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            val millis = TimeUtils.toEpochMillis(storedTime)
            return start <= millis && millis <= end
        }

        /**
         * Falls back to the continuation itself when it is not an L6.c_2 or has nothing
         * intercepted.
         */
        @JvmStatic
        fun Continuation<*>.interceptedOrSelf(): Continuation<*> {
            val impl = this as? L6.c_2
            if (impl != null) {
                val intercepted = impl.intercepted()
                if (intercepted != null) {
                    return intercepted
                }
            }
            return this
        }

        @JvmStatic
        fun invariantProjection(type: KType): KTypeProjection {
            return KTypeProjection(KVariance.INVARIANT, type)
        }

        /**
         * Categories are ordered by a Double position, so a move writes one new position between
         * the target and its neighbour instead of renumbering the group. With placeAfter, a target
         * at 3.0 and the next category at 4.0 give 3.5. Placing before a target at 3.0 with a
         * neighbour at 2.0 gives 2.5.
         */
        @JvmStatic
        suspend fun moveCategory(
            categoryDao: CategoryDao,
            moved: Category,
            target: Category,
            placeAfter: Boolean
        ) {
            // If the target has no stored position, the move is dropped without writing anything.
            val targetPosition =
                (n4.a_2.h0(categoryDao.db, IdQuery(target.id, 0), true, false) as Double?) ?: return
            val newPosition: Double
            if (placeAfter) {
                val neighbor = n4.a_2.h0(
                    categoryDao.db,
                    AdjacentCategoryQuery(target.groupId, 1, targetPosition),
                    true,
                    false
                ) as CategoryPosition
                // The neighbour being the moved category means it already sits in the requested
                // slot, so nothing is written.
                if (neighbor.id == moved.id) {
                    return
                }
                val neighborPosition = neighbor.position
                // A null neighbour position falls back to one step past the target, so 3.0 gives
                // 4.0.
                newPosition = if (neighborPosition == null) {
                    targetPosition + 1
                } else {
                    (neighborPosition - targetPosition) / 2 + targetPosition
                }
            } else {
                val neighbor = n4.a_2.h0(
                    categoryDao.db,
                    AdjacentCategoryQuery(target.groupId, 0, targetPosition),
                    true,
                    false
                ) as CategoryPosition
                if (neighbor.id == moved.id) {
                    return
                }
                val neighborPosition = neighbor.position
                // A null neighbour position falls back to half the target position, so 3.0 gives
                // 1.5.
                newPosition = if (neighborPosition == null) {
                    targetPosition / 2
                } else {
                    (targetPosition - neighborPosition) / 2 + neighborPosition
                }
            }
            n4.a_2.h0(categoryDao.db, PositionUpdate(newPosition, moved.id, 0), false, true)
        }

        /**
         * Navigates only while the current destination still has currentDestinationId, so a second
         * call after the first has moved on is ignored.
         */
        @JvmStatic
        fun safeNavigate(navController: w0.B_2, currentDestinationId: Int, directions: w0.y_2) {
            val destination = navController.b.f()
            if (destination != null && destination.b.a == currentDestinationId) {
                navController.b(directions.b(), directions.a())
            }
        }

        /**
         * The file sits under the application files dir whichever context is passed; the name
         * "settings" maps to datastore/settings.preferences_pb.
         */
        @JvmStatic
        fun preferencesDataStoreFile(context: Context, name: String): File {
            val fileName = name + ".preferences_pb"
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        /**
         * Every branch must give the listener a result, since that completes the deferred;
         * otherwise the await below never returns. A client that is not ready, the unsupported
         * case and a null from client.f each complete at once with an error result and an empty
         * list.
         */
        @JvmStatic
        suspend fun queryProductDetails(client: i2.a_2, params: i2.m_2): Any? {
            val deferred = CompletableDeferred<Any?>()
            val listener = Q.d_2(deferred)
            if (!client.a()) {
                val logger = client.f
                val result = i2.o_2.j
                logger.q(app.util.E_2.W(2, 7, result))
                listener.s(result, ArrayList())
            } else if (!client.p) {
                zzb.zzj("BillingClient", "Querying product details is not supported.")
                val logger = client.f
                val result = i2.o_2.o
                logger.q(app.util.E_2.W(20, 7, result))
                listener.s(result, ArrayList())
            } else if (client.f(
                    T2.f_2(client, params, listener, 3),
                    30000L,
                    T2.w_2(7, client, listener),
                    client.c()
                ) == null
            ) {
                val result = client.e()
                client.f.q(app.util.E_2.W(25, 7, result))
                listener.s(result, ArrayList())
            }
            return deferred.await()
        }

        /**
         * Same completion rule as queryProductDetails; an empty product type fails at once.
         */
        @JvmStatic
        suspend fun queryPurchasesOfType(client: i2.a_2, params: F4.A_2): Any? {
            val deferred = CompletableDeferred<Any?>()
            val listener = i2.b_2(deferred)
            if (!client.a()) {
                val logger = client.f
                val result = i2.o_2.j
                logger.q(app.util.E_2.W(2, 9, result))
                listener.b(result, zzu.zzk())
            } else {
                val productType = params.b
                if (TextUtils.isEmpty(productType)) {
                    zzb.zzj("BillingClient", "Please provide a valid product type.")
                    val logger = client.f
                    val result = i2.o_2.e
                    logger.q(app.util.E_2.W(50, 9, result))
                    listener.b(result, zzu.zzk())
                } else if (client.f(
                        T2.f_2(client, productType, listener),
                        30000L,
                        T2.w_2(9, client, listener),
                        client.c()
                    ) == null
                ) {
                    val result = client.e()
                    client.f.q(app.util.E_2.W(25, 9, result))
                    listener.b(result, zzu.zzk())
                }
            }
            return deferred.await()
        }

        /**
         * Same completion rule; an empty purchase token or a false client.l is answered at once
         * with an error result.
         */
        @JvmStatic
        suspend fun sendPurchaseToken(client: i2.a_2, params: F4.A_2): Any? {
            val deferred = CompletableDeferred<Any?>()
            val listener = i2.b_2(deferred)
            if (!client.a()) {
                val logger = client.f
                val result = i2.o_2.j
                logger.q(app.util.E_2.W(2, 3, result))
                listener.a(result)
            } else if (TextUtils.isEmpty(params.b)) {
                zzb.zzj("BillingClient", "Please provide a valid purchase token.")
                val logger = client.f
                val result = i2.o_2.g
                logger.q(app.util.E_2.W(26, 3, result))
                listener.a(result)
            } else if (!client.l) {
                val logger = client.f
                val result = i2.o_2.b
                logger.q(app.util.E_2.W(27, 3, result))
                listener.a(result)
            } else if (client.f(
                    T2.f_2(client, params, listener, 4),
                    30000L,
                    T2.w_2(8, client, listener),
                    client.c()
                ) == null
            ) {
                val result = client.e()
                client.f.q(app.util.E_2.W(25, 3, result))
                listener.a(result)
            }
            return deferred.await()
        }

        @JvmStatic
        fun AlarmManager.scheduleTaskReminder(context: Context, reminderTime: Long) {
            val intent = Intent(context, TaskReminderReceiver::class.java)
            intent.action = "app.daily_tasks.TASK_REMINDER"
            intent.putExtra("reminder_time", reminderTime)
            // PendingIntent matching ignores extras, so the intent's own URI, which carries the
            // reminder_time extra, is set as its data. Each reminder time then gets its own
            // PendingIntent instead of replacing the previous one. cancelTaskReminder must build
            // exactly the same intent to find it.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            val broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            val triggerAt = TimeUtils.toEpochMillis(reminderTime)
            // Any Throwable from the alarm calls is caught and passed to s3.b_2.w(), so it never
            // reaches the caller.
            try {
                // From API 31, exact alarms need the user's permission. Without it, an inexact
                // alarm that may fire late is set instead.
                if (Build.VERSION.SDK_INT >= 31 && !canScheduleExactAlarms()) {
                    setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
                    return
                }
                setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
            } catch (e: Throwable) {
                s3.b_2.w().a(e)
            }
        }

        @JvmStatic
        fun AlarmManager.cancelTaskReminder(context: Context, reminderTime: Long) {
            val intent = Intent(context, TaskReminderReceiver::class.java)
            intent.action = "app.daily_tasks.TASK_REMINDER"
            intent.putExtra("reminder_time", reminderTime)
            // This must match scheduleTaskReminder's intent field for field. With FLAG_NO_CREATE,
            // getBroadcast returns null instead of creating one when no such PendingIntent exists,
            // and then nothing is cancelled.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            val broadcast = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
            )
            if (broadcast != null) {
                cancel(broadcast)
            }
        }

        /**
         * This is a one-shot alarm 30 seconds after the next local midnight. Called at 15:00, it
         * fires at 00:00:30 the following day. Each following day needs another call.
         */
        @JvmStatic
        fun AlarmManager.scheduleDailyWork(context: Context) {
            val intent = Intent(context, DailyWorkService::class.java).setAction("app.daily_tasks.DAILY_WORK")
            val sdk = Build.VERSION.SDK_INT
            // getForegroundService exists from API 26; older releases start the service as a
            // normal service.
            val pendingIntent = if (sdk >= 26) {
                PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            }
            val time = LocalDate.now().plusDays(1L).atTime(LocalTime.of(0, 0, 30))
            try {
                if (sdk >= 31 && !canScheduleExactAlarms()) {
                    setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                        pendingIntent
                    )
                    return
                }
                setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    pendingIntent
                )
            } catch (e: Throwable) {
                s3.b_2.w().a(e)
            }
        }

        /**
         * Below API 30, fits=true clears all three layout flags and false sets them, leaving other
         * visibility bits as they are.
         */
        @JvmStatic
        fun setDecorFitsSystemWindowsCompat(window: Window, fits: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 35) {
                F.d_2.g(window, fits)
                return
            }
            if (sdk >= 30) {
                F.d_2.f(window, fits)
                return
            }
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
            decorView.systemUiVisibility = if (fits) {
                systemUiVisibility and 0x700.inv()
            } else {
                systemUiVisibility or 0x700
            }
        }

        /**
         * Schedules an alarm for every reminder time from `from` up to two days later, then
         * records the current system zone id on that range. It returns before touching any alarm
         * when the task_reminder preference is off; that preference defaults to on.
         */
        @JvmStatic
        suspend fun scheduleUpcomingReminders(
            context: Context,
            time: LocalDateTime?,
            manager: AlarmManager?,
            database: AppDatabase?,
            preferences: SharedPreferences?,
            adjustMidnight: Boolean
        ) {
            if (!(preferences ?: context.getSharedPreferences("data", Context.MODE_PRIVATE))
                    .getBoolean("task_reminder", true)
            ) {
                return
            }
            var from = time ?: LocalDateTime.now()
            val alarmManager = manager ?: context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val db = database ?: AppDatabase.getInstance(context)
            // At 00:MM the start moves back to 00:00 with the same seconds, so reminders earlier
            // in that first hour still fall inside the window.
            if (adjustMidnight && from.hour == 0) {
                from = from.withMinute(0)
            }
            val start = TimeUtils.toStoredTime(from)
            val end = TimeUtils.toStoredTime(from.plusDays(2L))
            val reminderDao = db.reminderDao()
            val reminderTimes =
                n4.a_2.h0(reminderDao.db, ReminderTimesQuery(start, end, 0), true, true) as List<*>
            for (reminderTime in reminderTimes) {
                alarmManager.scheduleTaskReminder(context, (reminderTime as Number).toLong())
            }
            // With no reminders there is no end time for the zone update, so the update is
            // skipped.
            if (reminderTimes.isEmpty()) {
                return
            }
            val updateDao = db.reminderDao()
            // The last returned time is the update's upper bound. The update covers every
            // scheduled time only when the query returns them in ascending order.
            val lastTime = (reminderTimes.last() as Number).toLong()
            val zoneId = ZoneId.systemDefault().id
            n4.a_2.h0(updateDao.db, ReminderZoneUpdate(zoneId, start, lastTime, 0), false, true)
        }

        @JvmStatic
        suspend fun rescheduleReminders(context: Context, manager: AlarmManager?, database: AppDatabase?) {
            scheduleUpcomingReminders(context, null, manager, database, null, false)
        }

        /**
         * Only the strike-through bit changes; other paint flags are kept.
         */
        @JvmStatic
        fun setStrikeThrough(view: TextView, value: Boolean) {
            view.paintFlags = if (value) {
                view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

        /**
         * Appends after the highest position in the group, so 4.5 becomes 5.5, or uses 1.0 when
         * the group is empty. createdAt is in epoch seconds.
         */
        @JvmStatic
        suspend fun insertCategoryLast(categoryDao: CategoryDao, category: Category): Any? {
            val lastPosition =
                n4.a_2.h0(categoryDao.db, MaxPositionQuery(category.groupId, 2), true, false) as Double?
            val position = if (lastPosition != null) lastPosition + 1 else 1.0
            val createdAt = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            return n4.a_2.h0(
                categoryDao.db,
                CategoryInsertQuery(position, category.name, category.color, category.groupId, createdAt),
                false,
                true
            )
        }

        @JvmStatic
        suspend fun addRoutineTasks(
            context: Context,
            date: LocalDate?,
            manager: AlarmManager?,
            database: AppDatabase?,
            preferences: SharedPreferences?,
            inBackground: Boolean
        ) {
            val day = date ?: LocalDate.now()
            val alarmManager = manager ?: context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val db = database ?: AppDatabase.getInstance(context)
            val prefs = preferences ?: context.getSharedPreferences("data", Context.MODE_PRIVATE)
            val remind = prefs.getBoolean("task_reminder", true)
            val scheduler: (Long) -> Unit = { reminderTime -> alarmManager.scheduleTaskReminder(context, reminderTime) }
            val routineDao = db.routineDao()
            // For a Wednesday the 17th the patterns below are %-3-% and %-17-%, as java.time
            // numbers Monday 1 through Sunday 7.
            val dateText = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            // LIKE patterns matching "-<number>-" inside the stored day lists
            val dayOfWeekPattern = "%-${day.dayOfWeek.value}-%"
            val dayOfMonthPattern = "%-${day.dayOfMonth}-%"
            // True on the 30th of a 30-day month and on the 28th of a 28-day February.
            val isLastDayOfMonth = day.dayOfMonth == day.lengthOfMonth()
            val routines = n4.a_2.h0(
                routineDao.db,
                RoutineDayQuery(dateText, dayOfWeekPattern, dayOfMonthPattern, isLastDayOfMonth, 0),
                true,
                true
            ) as List<*>
            for (item in routines) {
                val routine = item as Routine
                val steps = n4.a_2.h0(db.routineDao().db, IdQuery(routine.id, 9), true, true) as List<*>
                val taskDao = db.taskDao()
                val taskDate = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                n4.a_2.g0(
                    taskDao.db,
                    RoutineTaskInsert(taskDao, routine, taskDate, steps, remind, scheduler, null)
                )
            }
            // The notification and the analytics event are sent only when at least one routine
            // matched. item_count is sent as a string.
            if (routines.isNotEmpty()) {
                TaskNotifier.onTasksAdded(context, prefs, day)
                val analytics: FirebaseAnalytics = u4.a_2.a()
                val event = if (inBackground) "add_routines_background" else "add_routines_foreground"
                val bundle = Bundle()
                bundle.putString("item_count", routines.size.toString())
                analytics.a(bundle, event)
            }
        }

        /**
         * Copies the tasks returned by DateQuery(previousText, 1) for the previous day onto `day`,
         * at most once per day. It does nothing unless copy_uncompleted is set, and that
         * preference defaults to off.
         */
        @JvmStatic
        suspend fun copyUncompletedTasks(
            context: Context,
            date: LocalDate?,
            manager: AlarmManager?,
            database: AppDatabase?,
            preferences: SharedPreferences?,
            inBackground: Boolean
        ) {
            val prefs = preferences ?: context.getSharedPreferences("data", Context.MODE_PRIVATE)
            if (!prefs.getBoolean("copy_uncompleted", false)) {
                return
            }
            val day = date ?: LocalDate.now()
            val alarmManager = manager ?: context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val db = database ?: AppDatabase.getInstance(context)
            val checkDao = db.taskDao()
            val dateText = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            // The marker written at the end makes this true, so a repeated call for the same day
            // returns here instead of duplicating tasks.
            val alreadyCopied = n4.a_2.h0(checkDao.db, DateQuery(dateText, 0), true, true) as Boolean
            if (alreadyCopied) {
                return
            }
            val remind = prefs.getBoolean("task_reminder", true)
            val scheduler: (Long) -> Unit = { reminderTime -> alarmManager.scheduleTaskReminder(context, reminderTime) }
            val previousDao = db.taskDao()
            val previousDate = day.minusDays(1L)
            val previousText = previousDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            val tasks = n4.a_2.h0(previousDao.db, DateQuery(previousText, 1), true, true) as List<*>
            for (item in tasks) {
                val task = item as TaskEntry
                val steps = n4.a_2.h0(db.taskDao().db, TaskIdQuery(task.id, 11), true, true) as List<*>
                val taskDao = db.taskDao()
                val taskDate = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                n4.a_2.g0(
                    taskDao.db,
                    UncompletedTaskCopy(taskDao, task, taskDate, steps, remind, scheduler, null)
                )
            }
            if (tasks.isNotEmpty()) {
                TaskNotifier.onTasksAdded(context, prefs, day)
                val analytics: FirebaseAnalytics = u4.a_2.a()
                val event = if (inBackground) "copy_uncompleted_background" else "copy_uncompleted_foreground"
                val bundle = Bundle()
                bundle.putString("item_count", tasks.size.toString())
                analytics.a(bundle, event)
            }
            // The day is marked even when nothing was copied, and only after every copy has been
            // inserted.
            val markDao = db.taskDao()
            val markText = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            n4.a_2.h0(markDao.db, DateQuery(markText, 2), false, true)
        }

        /**
         * Converts only the types Bundle can hold, and a null object gives null. Unsupported
         * values are passed to N2.j_2.g and left out rather than failing the whole conversion.
         */
        @JvmStatic
        fun jsonToBundle(jsonObject: JSONObject?): Bundle? {
            if (jsonObject == null) {
                return null
            }

            val keys = jsonObject.keys()
            val result = Bundle()

            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject.opt(key)

                // opt returns JSONObject.NULL, not null, for an explicit JSON null, so such values
                // reach the final branch and are left out.
                if (value == null) {
                    continue
                }

                when (value) {
                    is Boolean -> result.putBoolean(key, value)
                    is Double -> result.putDouble(key, value)
                    is Int -> result.putInt(key, value)
                    is Long -> result.putLong(key, value)
                    is String -> result.putString(key, value)
                    is JSONObject -> result.putBundle(key, jsonToBundle(value))
                    is JSONArray -> {
                        val array = value
                        // An empty array puts no key at all.
                        if (array.length() == 0) {
                            continue
                        }
                        // The first non-null element decides the type of the whole array. For
                        // example, [null, 2, "x"] becomes a double array, and "x" turns into NaN
                        // through optDouble.
                        val firstValue =
                            (0 until array.length()).find { !array.isNull(it) }
                                ?.let { array.opt(it) }
                        if (firstValue == null) {
                            N2.j_2.g("Expected JSONArray with at least 1 non-null element for key:$key")
                        } else if (firstValue is JSONObject) {
                            val bundles =
                                Array(array.length()) {
                                    if (array.isNull(it)) {
                                        return@Array null
                                    }
                                    return@Array jsonToBundle(array.optJSONObject(it))
                                }
                            result.putParcelableArray(key, bundles)
                        } else if (firstValue is Number) {
                            // Every number, Int and Long included, is stored as a double; null
                            // entries become NaN.
                            val doubles = DoubleArray(array.length()) { array.optDouble(it) }
                            result.putDoubleArray(key, doubles)

                        } else if (firstValue is CharSequence) {
                            // Null entries stay null in the string array.
                            val strings =
                                Array(array.length())
                                {
                                    if (array.isNull(it)) {
                                        return@Array null
                                    }
                                    return@Array array.optString(it)
                                }
                            result.putStringArray(key, strings)

                        } else if (firstValue is Boolean) {
                            // Null and non-boolean entries become false.
                            val booleans = BooleanArray(array.length()) { array.optBoolean(it) }
                            result.putBooleanArray(key, booleans)

                        } else {
                            N2.j_2.g("JSONArray with unsupported type " + firstValue.javaClass.canonicalName + " for key:" + key)
                        }
                    }
                    else -> {
                        N2.j_2.g("Unsupported type for key:$key")
                    }
                }
            }

            return result
        }

        /**
         * The bundle nested under the com.google.ads.mediation.admob.AdMobAdapter key takes
         * precedence over the top-level extras. Missing, empty or unrecognised values all map to
         * SCAR_REQUEST_TYPE_UNSPECIFIED.
         */
        @JvmStatic
        fun scarRequestTypeOf(data: Bundle): zzfhr {
            val nested: Bundle? = data.getBundle("com.google.ads.mediation.admob.AdMobAdapter")
            val source: Bundle = nested ?: data
            val value = source.getString("query_info_type")

            return when {
                TextUtils.isEmpty(value) -> zzfhr.SCAR_REQUEST_TYPE_UNSPECIFIED
                else -> when (value) {
                    "requester_type_0" -> zzfhr.SCAR_REQUEST_TYPE_ADMOB
                    "requester_type_1" -> zzfhr.SCAR_REQUEST_TYPE_INBOUND_MEDIATION
                    "requester_type_2" -> zzfhr.SCAR_REQUEST_TYPE_GBID
                    "requester_type_3" -> zzfhr.SCAR_REQUEST_TYPE_GOLDENEYE
                    "requester_type_4" -> zzfhr.SCAR_REQUEST_TYPE_YAVIN
                    "requester_type_5" -> zzfhr.SCAR_REQUEST_TYPE_UNITY
                    "requester_type_6" -> zzfhr.SCAR_REQUEST_TYPE_PAW
                    "requester_type_7" -> zzfhr.SCAR_REQUEST_TYPE_GUILDER
                    "requester_type_8" -> zzfhr.SCAR_REQUEST_TYPE_GAM_S2S
                    else -> zzfhr.SCAR_REQUEST_TYPE_UNSPECIFIED
                }
            }
        }

        /**
         * Null or empty gives "unspecified"; a value outside requester_type_0 to requester_type_8
         * is returned unchanged.
         */
        @JvmStatic
        fun requesterTypeNumber(value: String?): String? {
            if (TextUtils.isEmpty(value)) {
                return "unspecified"
            }
            return when (value) {
                "requester_type_0" -> "0"
                "requester_type_1" -> "1"
                "requester_type_2" -> "2"
                "requester_type_3" -> "3"
                "requester_type_4" -> "4"
                "requester_type_5" -> "5"
                "requester_type_6" -> "6"
                "requester_type_7" -> "7"
                "requester_type_8" -> "8"
                else -> value
            }
        }

        /**
         * A null queryInfo or null extras give "unspecified", but extras without query_info_type
         * give null.
         */
        @JvmStatic
        fun getQueryInfoTypeOf(queryInfo: J2.r1_2?): String? {
            val extras = queryInfo?.c ?: return "unspecified"
            return extras.getString("query_info_type")
        }

        /**
         * zzr is checked first and wins. Otherwise the result depends on which of z and E are set:
         * neither gives 1, both give 5, only z gives 3, only E gives 4.
         */
        @JvmStatic
        fun adRequestKind(config: zzfco): Int {
            if (config.zzr) {
                return 2
            }
            val request = config.zzd
            val info = request.z
            val extra = request.E
            if (info == null && extra == null) {
                return 1
            }
            if (info != null && extra != null) {
                return 5
            }
            if (info != null) {
                return 3
            }
            return 4
        }

        /**
         * Does nothing unless the value read for zzbdc.zzhb is true. The report then runs on
         * zzcad.zza, and this method returns at once.
         */
        @JvmStatic
        fun reportInBackground(reporter: zzdsh, action: String, vararg pairs: Pair<*, *>) {
            val flag: zzbct = zzbdc.zzhb
            if (!(J2.t_2.d.c.zzb(flag) as Boolean)) {
                return
            }
            zzcad.zza.execute(B3.x0_2(reporter, action, pairs, 15))
        }

        /**
         * doBeforeTextChanged fires ahead of each edit, so every emitted value is the text as it
         * was before that edit. The listener is removed when collection stops.
         */
        @JvmStatic
        @OptIn(ExperimentalCoroutinesApi::class)
        val EditText.textChanges
            get(): Flow<CharSequence?> = callbackFlow {
                val listener = doBeforeTextChanged { text, _, _, _ ->
                    trySend(text)
                }

                awaitClose { removeTextChangedListener(listener) }
            }

        /**
         * Null or blank text gives null; anything else comes back trimmed.
         */
        @JvmStatic
        fun EditText.trimmedTextOrNull(): String? {
            val text = text ?: return null
            if (text.isBlank()) {
                return null
            }
            return text.trim().toString()
        }

        @JvmStatic
        fun CharSequence.trimmedOrNull(): String? {
            if (isBlank()) {
                return null
            }
            return trim().toString()
        }

        /**
         * A negative index is reported before size is checked. A negative size throws
         * IllegalArgumentException instead of returning a message.
         */
        @JvmStatic
        fun positionIndexMessage(index: Int, size: Int, description: String): String {
            if (index < 0) {
                return app.util.E_2.z("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return app.util.E_2.z("%s (%s) must not be greater than size (%s)", description, index, size)
        }

        @JvmStatic
        fun verifyArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Range errors are checked before order. (-1, 2, 5) throws IndexOutOfBoundsException,
         * while (3, 2, 5) throws IllegalArgumentException.
         */
        @JvmStatic
        fun checkStartEndIndex(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
        }

        /**
         * Valid indexes run from 0 until size. index == size fails here but passes
         * checkPositionIndex.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = app.util.E_2.z("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = app.util.E_2.z("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * The message gives the position of the first null.
         */
        @JvmStatic
        fun checkElementsNotNull(vararg values: Any?) {
            for (i in values.indices) {
                if (values[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        /**
         * A null current accepts found. Otherwise the two must be equal, or parsing fails with
         * value.data in the message.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun requireSameNavType(
            value: TypedValue,
            current: w0.K_2?,
            found: w0.K_2,
            typeName: String,
            foundName: String
        ): w0.K_2 {
            if (current != null && current != found) {
                throw XmlPullParserException("Type is $typeName but found $foundName: ${value.data}")
            }
            return current ?: found
        }

        @JvmStatic
        fun verifyNotNull(value: Any?, message: Any?) {
            if (value == null) {
                throw NullPointerException(message.toString())
            }
        }

        /**
         * Allows index == size, the position just past the last element.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(positionIndexMessage(index, size, "index"))
            }
        }

        /**
         * The message names the first bad value: start outside 0..size, then end outside 0..size,
         * otherwise end before start. (2, 1, 5) reports the end index as less than the start
         * index.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                val message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        app.util.E_2.z("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        positionIndexMessage(end, size, "end index")
                    }
                } else {
                    positionIndexMessage(start, size, "start index")
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        /**
         * Same rules and order as checkStartEndIndex.
         */
        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun verifyState(condition: Boolean, message: Any?) {
            if (!condition) {
                throw IllegalStateException(message.toString())
            }
        }

        /**
         * With two or more elements the list is copied first, so later changes to the source are
         * not visible. The empty and single-element results also reject changes.
         */
        @JvmStatic
        fun <T> toImmutableList(list: List<T>): List<T> {
            return when (list.size) {
                0 -> emptyList()
                1 -> Collections.singletonList(list.first())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        /**
         * The copy goes into a LinkedHashMap, so the source's iteration order is kept.
         */
        @JvmStatic
        fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> {
            return when (map.size) {
                0 -> emptyMap()
                1 -> {
                    val entry = map.entries.first()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }

        @JvmStatic
        fun String.toKey(): o6.c_2 {
            return o6.c_2(this)
        }

        @JvmStatic
        fun buildDefaultLoader(context: Context): S1.k_2 {
            val builder = S1.f_2(context)
            val firstLazy = lazy(S1.d_2(builder, 0))
            val secondLazy = lazy(S1.d_2(builder, 1))
            val thirdLazy = lazy(S1.e_2.a)
            val empty = emptyList<Any>()
            val registry = S1.b_2(empty, empty, empty, empty, empty)
            return S1.k_2(builder.a, builder.b, firstLazy, secondLazy, thirdLazy, registry, builder.c)
        }

        @JvmStatic
        fun findPolymorphicDeserializer(serializer: s7.c_2, decoder: v7.a_2, className: String?) {
            decoder.s()
            val baseClass = serializer.a_3
            w7.b0.k(className, baseClass)
        }

        @JvmStatic
        fun findPolymorphicSerializer(serializer: s7.c_2, encoder: y7.u_2, value: Any) {
            val baseClass = serializer.a_3
            val valueClass = value::class
            w7.b0.k(valueClass.simpleName ?: valueClass.toString(), baseClass)
        }

        /**
         * Unwraps any number of w7.k0_2 layers; any other type gives null.
         */
        @JvmStatic
        fun u7.g_2.capturedKClass(): KClass<*>? {
            if (this is u7.b_2) {
                return this.b
            }
            if (this is w7.k0_2) {
                return this.a.capturedKClass()
            }
            return null
        }

        @JvmStatic
        suspend fun executeWithConnectTimeout(
            connection: HttpURLConnection,
            request: d6.d_2,
            block: W5.a_2
        ): Any? {
            var cause: Throwable
            try {
                return block.invoke(connection)
            } catch (e: Throwable) {
                cause = e
                // yield throws CancellationException when the coroutine was cancelled meanwhile,
                // so a cancelled call reports cancellation rather than the I/O error.
                yield()
            }
            // A SocketTimeoutException, or a ConnectException whose message contains "timed out",
            // is rethrown as ConnectTimeoutException with the original as its cause. The message
            // carries the URL and the configured connect timeout, or "unknown" when none is set.
            val isTimeout = cause is SocketTimeoutException ||
                    (cause is ConnectException && cause.message?.contains("timed out") == true)
            if (isTimeout) {
                val timeouts = request.f.d(V5.g_2.a_3) as Map<*, *>?
                val config = timeouts?.get(X5.N_2.a) as X5.O_2?
                val connectTimeout = config?.b ?: "unknown"
                cause = ConnectTimeoutException(
                    "Connect timeout has expired [url=${request.a}, connect_timeout=$connectTimeout ms]",
                    cause
                )
            }
            throw cause
        }

        /**
         * JSONException is rethrown as IOException. A value equal to JSONObject.NULL matches no
         * branch and fails the write.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonObject(
            jsonWriter: JsonWriter,
            jsonObject: JSONObject,
        ) {
            try {
                jsonWriter.beginObject()
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key: String = iterator.next()
                    when (val value: Any? = jsonObject.get(key)) {
                        is String -> jsonWriter.name(key).value(value)
                        is Number -> jsonWriter.name(key).value(value)
                        is Boolean -> jsonWriter.name(key).value(value)
                        is JSONObject -> writeJsonObject(jsonWriter.name(key), value)
                        is JSONArray -> writeJsonArray(jsonWriter.name(key), value)
                        else -> throw JSONException("unable to write field: $value")
                    }
                }
                jsonWriter.endObject()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonArray(
            jsonWriter: JsonWriter,
            jsonArray: JSONArray,
        ) {
            try {
                jsonWriter.beginArray()
                for (i in 0 until jsonArray.length()) {
                    when (val value: Any = jsonArray.get(i)) {
                        is String -> jsonWriter.value(value)
                        is Number -> jsonWriter.value(value)
                        is Boolean -> jsonWriter.value(value)
                        is JSONObject -> writeJsonObject(jsonWriter, value)
                        is JSONArray -> writeJsonArray(jsonWriter, value)
                        else -> throw JSONException("unable to write field: $value")
                    }
                }
                jsonWriter.endArray()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        /**
         * A null entity gives null. A write failure is passed to N2.j_2.e and also gives null.
         */
        @JvmStatic
        fun toJsonString(jsonEntity: zzfby?): String? {
            if (jsonEntity == null) {
                return null
            }

            val stringWriter = StringWriter()
            try {
                val jsonWriter = JsonWriter(stringWriter)
                writeValue(jsonWriter, jsonEntity)
                jsonWriter.close()
            } catch (e: IOException) {
                N2.j_2.e("Error when writing JSON.", e)
                return null
            }
            return stringWriter.toString()
        }

        /**
         * Throws for a name that no registered feature has. Otherwise returns true if any entry
         * with that name reports a() or b().
         */
        @JvmStatic
        fun hasFeature(feature: String): Boolean {
            // reading a feature constant loads the feature registry before it is queried
            h1.m_2.a
            val matchingFeatures = Collections.unmodifiableSet(h1.c_2.c).filter { (it as h1.c_2).a_3 == feature }

            if (matchingFeatures.isEmpty()) {
                throw RuntimeException("Unknown feature $feature")
            }

            return matchingFeatures.any {
                val apiFeature = it as h1.c_2
                apiFeature.a() || apiFeature.b()
            }

        }

        /**
         * Walks every key except the last, so ["a", "b", "c"] returns the object at a.b. An empty
         * or one-key array returns the input. The result is null once a step is missing or not an
         * object.
         */
        @JvmStatic
        fun optNestedJsonObject(jsonObject: JSONObject?, keys: Array<String>): JSONObject? {
            var currentJsonObject = jsonObject
            for (i in 0 until keys.size - 1) {
                if (currentJsonObject == null) {
                    return null
                }
                currentJsonObject = currentJsonObject.optJSONObject(keys[i])
            }
            return currentJsonObject
        }

        /**
         * A key holding something other than an object is also overwritten with a new empty
         * object.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getOrCreateJsonObject(jsonObject: JSONObject, key: String): JSONObject {
            try {
                return jsonObject.getJSONObject(key)
            } catch (e: JSONException) {
                val newJsonObject = JSONObject()
                jsonObject.put(key, newJsonObject)
                return newJsonObject
            }
        }

        /**
         * JsonReader.nextString also accepts numbers and returns their text, so [1, "a"] gives
         * ["1", "a"].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readStringList(reader: JsonReader): ArrayList<String> {
            val list = ArrayList<String>()
            reader.beginArray()
            while (reader.hasNext()) {
                list.add(reader.nextString())
            }
            reader.endArray()
            return list
        }

        /**
         * Appends to result when one is given, else to a new list. A null array leaves the list
         * unchanged.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToStringList(jsonArray: JSONArray?, result: ArrayList<String>?): List<String> = (result ?: ArrayList()).also { list ->
            if (jsonArray != null) {
                for (index in 0 until jsonArray.length()) {
                    list.add(jsonArray.getString(index))
                }
            }
        }

        /**
         * Numbers are always read as doubles, so 3 comes back as 3.0. A JSON null token throws
         * IllegalStateException through error().
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonArray(reader: JsonReader): JSONArray {
            val list = JSONArray()
            reader.beginArray()
            while (reader.hasNext()) {
                val next = reader.peek()
                when {
                    JsonToken.BEGIN_ARRAY == next -> list.put(readJsonArray(reader))
                    JsonToken.BEGIN_OBJECT == next -> list.put(readJsonObject(reader))
                    JsonToken.BOOLEAN == next -> list.put(reader.nextBoolean())
                    JsonToken.NUMBER == next -> list.put(reader.nextDouble())
                    JsonToken.STRING == next -> list.put(reader.nextString())
                    else -> error("unexpected json token: $next")
                }
            }
            reader.endArray()
            return list
        }

        /**
         * Same token rules as readJsonArray.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonObject(reader: JsonReader): JSONObject {
            val data = JSONObject()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                val next = reader.peek()
                when {
                    JsonToken.BEGIN_ARRAY == next -> data.put(name, readJsonArray(reader))
                    JsonToken.BEGIN_OBJECT == next -> data.put(name, readJsonObject(reader))
                    JsonToken.BOOLEAN == next -> data.put(name, reader.nextBoolean())
                    JsonToken.NUMBER == next -> data.put(name, reader.nextDouble())
                    JsonToken.STRING == next -> data.put(name, reader.nextString())
                    else -> error("unexpected json token: $next")
                }
            }

            reader.endObject()
            return data
        }

        /**
         * Null and any unsupported type are written as JSON null. Map entries whose key is not a
         * String are skipped.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeValue(writer: JsonWriter, value: Any?) {
            when (value) {
                null -> writer.nullValue()

                is Number -> writer.value(value)
                is Boolean -> writer.value(value)
                is String -> writer.value(value)

                is zzfby -> writeJsonObject(writer, value.zzd)
                is Map<*, *> -> {
                    writer.beginObject()
                    for ((k, v) in value) {
                        when (k) {
                            is String -> writeValue(writer.name(k), v)
                        }
                    }
                    writer.endObject()
                }
                is List<*> -> {
                    writer.beginArray()
                    for (i in value) {
                        writeValue(writer, i)
                    }
                    writer.endArray()
                }
                else -> writer.nullValue()
            }
        }
    }

    /**
     * When the config marks EMAIL_PASSWORD_PROVIDER as enforced, the token is obtained through the
     * helper before continuing; otherwise fetchRecaptchaToken(null) runs first. The config is read
     * under the lock on recaptchaHelper.a, and a null config counts as not enforced.
     */
    open fun signInWithEmailPasswordCaptcha(
        auth: FirebaseAuth,
        email: String?,
        action: RecaptchaAction?,
    ): Task<*> {
        val tokenContinuation = i3.i(16)
        tokenContinuation.b = this
        val recaptchaHelper = auth.g()
        if (recaptchaHelper != null) {
            val enforced = synchronized(recaptchaHelper.a) {
                val config = recaptchaHelper.c as zzahk?
                config != null && config.zzc("EMAIL_PASSWORD_PROVIDER")
            }
            if (enforced) {
                val task = recaptchaHelper.i(email, false, action)
                val next = r1.i(email, recaptchaHelper, action, tokenContinuation)
                return task.continueWithTask(tokenContinuation).continueWithTask(next)
            }
        }
        val task = fetchRecaptchaToken(null)
        val next = g5.s_2()
        next.b = action
        next.c = auth
        next.a = email
        next.d = tokenContinuation
        return task.continueWithTask(next)
    }

    abstract fun fetchRecaptchaToken(key: String?): Task<*>
}
