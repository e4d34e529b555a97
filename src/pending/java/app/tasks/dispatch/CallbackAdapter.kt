/*
 * Implements several single-method callback interfaces in one class, so one instance per integer
 * type code can stand in for many small callbacks. Only create, apply and then read the type. The
 * other overrides behave the same for every code. create maps a code to an executor or to a
 * registrar factory call on the container. apply turns a crash report or a session event into
 * bytes. then maps code 23 to 403.
 */
package app.tasks.dispatch

import activityresult.ActivityResultCallback
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.view.View
import app.coroutine.ViewModelProviderLazy
import app.daily_tasks.adapters.ValueMapper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentFactory
import crashmodel.CrashReport
import reportjson.ReportJsonTransform
import sessions.SessionEvent
import sessionsetup.SessionEvents
import transport.Transformer
import useragent.VersionExtractor
import viewcompat.OnApplyWindowInsetsListener
import viewcompat.WindowInsetsCompat
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.ScheduledExecutorService

/** Serves several callback interfaces in one class; [type] selects the behaviour. */
class CallbackAdapter(@JvmField val type: Int) : ComponentFactory, OnFailureListener, OnApplyWindowInsetsListener, ActivityResultCallback, Transformer, Continuation<Any?, Any?>, VersionExtractor, ValueMapper {

    /**
     * Codes 0 to 3 return executors, and codes 6, 7 and 19 to 22 pass the container to a registrar
     * factory. Any other code, including 4, 5 and 8 to 18, falls through to the perf registrar.
     */
    override fun create(container: ViewModelProviderLazy): Any? = when (type) {
        0 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
        1 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        2 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        3 -> MainThreadExecutor.INSTANCE
        6 -> FirebaseSessionsRegistrar.b(container)
        7 -> FirebaseSessionsRegistrar.a(container)
        19 -> TransportRegistrar.c(container)
        20 -> TransportRegistrar.b(container)
        21 -> TransportRegistrar.a(container)
        22 -> FirebaseInstallationsRegistrar.a(container)
        else -> FirebasePerfRegistrar.a(container)
    }

    /**
     * Returns the target SDK version as decimal text, so 34 becomes "34". It falls back to an
     * empty string when the context has no application info.
     */
    override fun extract(it: Context): String {
        val applicationInfo: ApplicationInfo? = it.applicationInfo
        if (applicationInfo != null) {
            return applicationInfo.targetSdkVersion.toString()
        }
        return ""
    }

    /**
     * Only logs the failure of the settings fetch; nothing is rethrown or retried.
     */
    override fun onFailure(it: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", it)
    }

    override fun onActivityResult(result: Any?) {
        result as Boolean
    }

    /**
     * Type 16 encodes a crash report to JSON text and returns its UTF-8 bytes. Every other type
     * treats the input as a session event and writes it through the session encoder into an
     * in-memory stream.
     */
    override fun apply(it: Any?): Any? = when (type) {
        16 -> {
            val json = ReportJsonTransform.ENCODER.encode(it as CrashReport)
            json.toByteArray(Charset.forName("UTF-8"))
        }
        else -> {
            val event = it as SessionEvent
            val encoder = SessionEvents.ENCODER
            val stream = ByteArrayOutputStream()
            try {
                // An IOException is swallowed, so the result holds whatever bytes were written
                // before the failure, possibly none.
                encoder.encode(event, stream)
            } catch (e1: IOException) {}
            stream.toByteArray()
        }
    }

    /**
     * Copies the selected inset edges into the view's padding and returns CONSUMED so the insets
     * are not passed further. A null view throws.
     */
    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        val b = insets.impl.getInsets(519)
        v!!.setPadding(b.left, b.top, b.right, b.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * The task is not read: type 23 yields 403 and any other type yields -1.
     */
    override fun then(it: Task<Any?>): Any? = when (type) {
        23 -> 403
        else -> -1
    }
}
