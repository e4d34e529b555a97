package app.daily_tasks.adapters

// The rest of MultiRoleAdapter, left out of the build; the class is in src/main/java (same path) with
// the app's category roles (IconSelectListener: a = add, m = update, h = delete). The other kinds are
// copies of library internals (Crashlytics, Room, RecyclerView, Material, fonts, ads, measurement):
// the libraries are what's built. Move an app role's branch there once its screen compiles.

import A0.R0_2
import A0.U_2
import A0.Y1_2

import B3.A_2
import B3.B_2
import B3.C_2
import B3.M0_2
import B3.X_2
import B3.a2_2
import B3.b0
import B3.i
import B3.p0_2
import B3.w0_2

import C1.o1_2

import D1.Category

import F4.l_2

import J0.E0_2
import J0.e0_2
import J0.f0_2

import J1.u_2

import K1.U0_2

import L1.e_2

import L2.n_2

import N2.f_2

import P1.X0_2
import P1.z_2

import Q.h0_2
import Q.p_2

import R.o_2

import android.animation.Animator
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.ui.fragments.NavGesturesFragment

import com.google.android.gms.internal.ads.zzcfe
import com.google.android.gms.internal.ads.zzcgu
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.firebase.analytics.FirebaseAnalytics

import e7.F_2

import g5.s_2

import `j$`.time.LocalDate
import `j$`.util.DesugarCollections
import `j$`.util.Objects
import `j$`.util.concurrent.ConcurrentHashMap

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.EnumMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONException
import org.json.JSONObject

class MultiRoleAdapter : zzr,
    b0,
    D4.a_2,
    SuccessContinuation<N4.c_2?, Void?>,
    p_2,
    o_2,
    E0_2,
    T3.p_2,
    e_2,
    zzcgu,
    L3.a_2,
    u_2,
    N.b_2,
    V0.b_2,
    f_2
{
    // Selects which role this instance plays.
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    companion object {
        @Volatile
        @JvmField
        var instance: MultiRoleAdapter? = null
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(map: EnumMap<M0_2, i?>) {
        this.kind = 3
        val enumMap = EnumMap<M0_2, i?>(M0_2::class.java)
        this.target = enumMap
        enumMap.putAll(map)
    }

    constructor(openHelper: W0.d_2) {
        this.kind = 25
        this.target = openHelper
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> this.target = EnumMap<M0_2, i?>(M0_2::class.java)
            7 -> this.target = B6.a_2()
            10 -> this.target = if (Build.VERSION.SDK_INT >= 24) E.h_2() else C_2(15)
            13 -> this.target = null
            23 -> {
                this.target = ConcurrentHashMap<Any?, Any?>()
                AtomicInteger(0)
            }

            else -> this.target = HashSet<Any?>()
        }
    }

    constructor(settingsDirs: L4.c_2) {
        this.kind = 28
        val file = settingsDirs.c as File
        this.target = File(file, "com.crashlytics.settings.json")
    }

    constructor(settingsTask: l_2?, str: String?) {
        this.kind = 11
        this.target = settingsTask
    }

    constructor(context: Context, uri: Uri) {
        this.kind = 24
        val acquireUnstableContentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(uri)
        this.target = acquireUnstableContentProviderClient
    }

    fun dispatchRequest(request: A0.a2_2) {
        val router = (this.target as R0_2).e
        val matched: Y1_2? = if (request is Y1_2) request else null
        val wrapper = U_2(request)
        (router.b as s_2).s(matched, wrapper)
    }

    override fun b(fileName: String): V0.a_2 {
        val openHelper = this.target as W0.d_2
        return N0.a_2(openHelper.Z())
    }

    fun setStatus(purpose: M0_2, source: i?) {
        val enumMap: EnumMap<M0_2, i?> = this.target as EnumMap<M0_2, i?>
        enumMap.put(purpose, source)
    }

    override fun a(category: Category) {
        when (this.kind) {
            else -> {
                val taskSheet = this.target as TaskBottomSheet
                taskSheet.t().lifecycleScope.launch(block = U0_2(taskSheet, category, null))
            }
        }
    }

    override fun m(category: Category) {
        when (this.kind) {
            else -> throw IllegalStateException("New category can't be updated".toString())
        }
    }

    override fun h(category: Category) {
        when (this.kind) {
            else -> throw IllegalStateException("New category can't be deleted".toString())
        }
    }

    fun setStatusFromCode(purpose: M0_2, code: Int) {
        val source: i
        if (code != -30) {
            if (code == -20) {
                source = i.API
            } else if (code == -10) {
                source = i.MANIFEST
            } else if (code != 0) {
                source = if (code != 30) {
                    i.UNSET
                } else {
                    i.INITIALIZATION
                }
            } else {
                source = i.API
            }
        } else {
            source = i.TCF
        }
        val enumMap: EnumMap<M0_2, i?> = this.target as EnumMap<M0_2, i?>
        enumMap.put(purpose, source)
    }

    override fun zza(z: Boolean, code: Int, str: String?, str2: String?) {
        val webView: zzcfe? = (this.target as L2.j_2).c
        if (webView != null) {
            webView.zzaa()
        }
    }

    override fun f(str: String?, code: Int, error: IOException?, body: ByteArray?, headers: Map<String?, List<String?>?>?) {
        val callback = this.target as a2_2
        callback.t(str, code, error, body, headers)
    }

    override fun g(): Int {
        val layoutManager = this.target as e0_2
        return layoutManager.o - layoutManager.E()
    }

    override fun l(view: View): Int {
        val layoutParams = view.getLayoutParams() as f0_2
        return e0_2.C(view) - layoutParams.topMargin
    }

    override fun t(view: View): Int {
        val layoutParams = view.getLayoutParams() as f0_2
        val bottomMargin = layoutParams.bottomMargin
        return e0_2.y(view) + bottomMargin
    }

    override fun r(): Int {
        val layoutManager = this.target as e0_2
        return layoutManager.H()
    }

    override fun p(index: Int): View? {
        val layoutManager = this.target as e0_2
        return layoutManager.u(index)
    }

    @Throws(IOException::class)
    override fun e(jsonWriter: JsonWriter) {
        jsonWriter.name("params").beginObject()
        val body = this.target as ByteArray
        val length = body.size
        val encodeToString = Base64.encodeToString(body, 0)
        if (length < 10000) {
            jsonWriter.name("body").value(encodeToString)
        } else {
            val digest: String? = N2.e_2.d(encodeToString, "MD5")
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest)
            }
        }
        jsonWriter.name("bodylength").value(length.toLong())
        jsonWriter.endObject()
    }

    override fun then(settings: N4.c_2?): Task<Void?> {
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        val controller = (this.target as l_2).e
        return Tasks.whenAll(F4.n_2.a(controller), controller.m.g(controller.e.a, null))
    }

    override fun zza(level: Int, message: String?, args: List<Any?>, first: Boolean, second: Boolean) {
        val logSink: X_2
        val logger = this.target as p0_2
        when (level - 1) {
            0 -> {
                val monitor = (logger.a as w0_2).p
                w0_2.k(monitor)
                logSink = monitor.t
            }

            1 -> if (first) {
                val monitor = (logger.a as w0_2).p
                w0_2.k(monitor)
                logSink = monitor.n
            } else if (!second) {
                val monitor = (logger.a as w0_2).p
                w0_2.k(monitor)
                logSink = monitor.o
            } else {
                val monitor = (logger.a as w0_2).p
                w0_2.k(monitor)
                logSink = monitor.f
            }

            3 -> {
                val monitor = (logger.a as w0_2).p
                w0_2.k(monitor)
                logSink = monitor.u
            }

            4 -> if (first) {
                val monitor = (logger.a as w0_2).p
                w0_2.k(monitor)
                logSink = monitor.q
            } else if (!second) {
                val monitor = (logger.a as w0_2).p
                w0_2.k(monitor)
                logSink = monitor.r
            } else {
                val monitor = (logger.a as w0_2).p
                w0_2.k(monitor)
                logSink = monitor.p
            }

            else -> {
                val monitor = (logger.a as w0_2).p
                w0_2.k(monitor)
                logSink = monitor.s
            }
        }
        when (args.size) {
            1 -> logSink.b(args.get(0), message)
            2 -> logSink.c(args.get(0), message, args.get(1))
            3 -> logSink.d(message, args.get(0), args.get(1), args.get(2))
            else -> logSink.a(message)
        }
    }

    fun readCachedSettings(): JSONObject? {
        val loggable = Log.isLoggable("FirebaseCrashlytics", 3)
        if (loggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = this.target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            val content = F4.g_2.i(stream)
            return JSONObject(content)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            F4.g_2.b(stream, "Error while closing settings cache file.")
        }
    }

    @Throws(JSONException::class)
    fun parseSettings(jsonObject: JSONObject): N4.c_2 {
        val version = jsonObject.getInt("settings_version")
        val transform: N4.e_2
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = A_2(25)
        } else {
            transform = B_2(25)
        }
        return transform.a(this.target as B_2, jsonObject)
    }

    override fun c(view: View): Boolean {
        val swipeDismissBehavior = this.target as SwipeDismissBehavior<*>
        val canSwipeDismissView = swipeDismissBehavior.s(view)
        if (canSwipeDismissView) {
            val isRtl: Boolean = view.getLayoutDirection() == 1
            val direction = swipeDismissBehavior.d
            val towardsStart = direction == 0 && isRtl || (direction == 1 && !isRtl)
            view.offsetLeftAndRight(if (towardsStart) -view.getWidth() else view.getWidth())
            view.setAlpha(0.0f)
            val listener = swipeDismissBehavior.b
            if (listener != null) {
                listener.v(view)
            }
            return true
        }
        return false
    }

    override fun j(view: View?, insets: h0_2, padding: n_2?): h0_2 {
        val bottomAppBar = this.target as BottomAppBar
        if (bottomAppBar.k0) {
            bottomAppBar.q0 = insets.a()
        }
        val leftChanged: Boolean
        if (bottomAppBar.l0) {
            leftChanged = bottomAppBar.s0 != insets.b()
            bottomAppBar.s0 = insets.b()
        } else {
            leftChanged = false
        }
        var rightChanged = false
        if (bottomAppBar.m0) {
            rightChanged = bottomAppBar.r0 != insets.c()
            bottomAppBar.r0 = insets.c()
        }
        if (!leftChanged && !rightChanged) {
            return insets
        }
        val animator: Animator? = bottomAppBar.g0
        if (animator != null) {
            animator.cancel()
        }
        val animator2: Animator? = bottomAppBar.f0
        if (animator2 != null) {
            animator2.cancel()
        }
        bottomAppBar.E()
        bottomAppBar.D()
        return insets
    }

    override fun n(view: View?, insets: h0_2): h0_2 {
        val appBarLayout = this.target as AppBarLayout
        val newInsets: h0_2? = if (appBarLayout.getFitsSystemWindows()) insets else null
        if (!Objects.equals(appBarLayout.n, newInsets)) {
            appBarLayout.n = newInsets
            appBarLayout.setWillNotDraw(!(appBarLayout.y != null && appBarLayout.getTopInset() > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    override fun o(bundle: Bundle?) {
        val connector = this.target as s4.c_2
        connector.a("clx", "_ae", bundle)
    }

    fun snapshot(): Set<Any?> {
        synchronized(this.target as HashSet<*>) {
            return DesugarCollections.unmodifiableSet(this.target as HashSet<Any?>)
        }
    }

    override fun d(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client: ContentProviderClient? = this.target as ContentProviderClient?
        client ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun close() {
        val client: ContentProviderClient? = this.target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    override fun toString(): String {
        if (this.kind != 3) {
            return super.toString()
        }
        val sb = StringBuilder("1")
        for (purpose in M0_2.values()) {
            var source: i? = (this.target as EnumMap<M0_2, i?>).get(purpose)
            if (source == null) {
                source = i.UNSET
            }
            sb.append(source.a)
        }
        return sb.toString()
    }

}
