/*
 * Implements several reporting interfaces in one class, and what getValue returns is chosen by the
 * constructor's type. getComponents rewraps each named registrar component so it gets a
 * RegistrarFactory carrying that name. getTrimmedStackTrace collapses repeated runs of frames. The
 * companion converts strings and hex text to ByteData and builds a fixed SettingsModel, which
 * buildFromJson returns whatever the JSON holds. then always completes with true, and
 * logAnalyticsEvent only writes a debug line.
 */
package app.crashlog

import android.os.Bundle
import android.util.Log

import bytes.ByteData
import components.ComponentDef
import hex.HexUtils
import logging.LogSink
import registrar.RegistrarFactory
import reporter.Reporter
import reporting.ReportSender
import session.SessionListener
import settings.CacheConfig
import settings.ReportOptions
import settings.SettingsModel
import settings.SettingsProvider
import stacktrace.StackTraceTrimmer

import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpk
import com.google.android.gms.internal.measurement.zzqo
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentRegistrar

import org.json.JSONObject

/**
 * type selects the getValue branch, and any value outside 0 to 12 takes the else branch.
 */
class CrashlyticsHelper(
    val type: Int
    ) : ValueProvider, StackTraceTrimmer, SuccessContinuation<Void?, Boolean>, LogSink, Reporter,
    SettingsProvider, SessionListener, ReportSender {

    fun getComponents(componentRegistrar: ComponentRegistrar): List<ComponentDef> {
        val components = ArrayList<ComponentDef>()
        // Components keep their order, and any component without a name is added unchanged.
        for (component in componentRegistrar.components) {
            var componentRedirect = component
            val name = componentRedirect.name
            if (name != null) {
                // Every field is copied as is except the factory, which is replaced by one built
                // from the name and the original component.
                componentRedirect = ComponentDef(
                    name,
                    componentRedirect.providedInterfaces,
                    componentRedirect.dependencies,
                    componentRedirect.type,
                    componentRedirect.instantiation,
                    RegistrarFactory(0, name, componentRedirect),
                    componentRedirect.publishedEvents
                )
            }
            components.add(componentRedirect)
        }
        return components
    }

    override fun getValue(): Any? {
        // Reading the flag list first makes sure its holder is initialized.
        FlagRegistry.flags
        return when (type) {
            0 -> zzpb.zzh().toInt()
            1 -> zzpb.zzy()
            2 -> zzpb.zzah()
            3 -> zzqo.zzb()
            4 -> zzpb.zzl().toInt()
            5 -> zzpb.zzc().toInt()
            6 -> zzpk.zzc()
            7 -> zzpb.zzi().toInt()
            8 -> zzpb.zzao()
            9 -> zzpb.zzas()
            10 -> zzpb.zzap()
            11 -> zzpb.zzK().toInt()
            12 -> zzpb.zzo().toInt()
            else -> zzpb.zzu().toInt()
        }
    }

    override fun logAnalyticsEvent(bundle: Bundle?) {
        // The bundle is ignored, and the message is written only when DEBUG logging is enabled for
        // the tag.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index of its most recent occurrence, which is where a repeat of
        // the frames between occurrences would start.
        val earliestChunkEndIndexOfRepeatedValue = HashMap<StackTraceElement, Int>()
        val repeatedStackTraceCutoff = 10
        var trimmedStackTraceLength = 0
        var repetitionCount = 1
        val trimmedStackTrace = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var i = 0
        while (i < stackTrace.size) {
            val element = stackTrace[i]

            val lastIndexOfElement = earliestChunkEndIndexOfRepeatedValue[element]
            if (lastIndexOfElement != null) {
                // The candidate repeat is the run of this length starting at i. It must equal the
                // run that starts at the earlier occurrence.
                val length = i - lastIndexOfElement
                val copyIntoIndex = i

                // The bounds check keeps the comparison inside the array, and a run that would
                // pass the end is treated as a normal frame.
                if (copyIntoIndex + length <= stackTrace.size) {
                    var matched = true
                    for (k in 0 until length) {
                        if (stackTrace[lastIndexOfElement + k] != stackTrace[i + k]) {
                            matched = false
                            break
                        }
                    }
                    if (matched) {
                        val remainingLength = i - lastIndexOfElement
                        // The first run is kept, plus repeats while the count stays below 10. For
                        // example, a two-frame chunk repeated 12 times keeps 10 chunks, that is 20
                        // of 24 frames.
                        if (repetitionCount < repeatedStackTraceCutoff) {
                            System.arraycopy(
                                stackTrace,
                                copyIntoIndex,
                                trimmedStackTrace,
                                trimmedStackTraceLength,
                                remainingLength
                            )
                            trimmedStackTraceLength += remainingLength
                            repetitionCount++
                        }
                        // The index is updated even when a repeat is dropped, so the next repeat
                        // is compared against the latest chunk.
                        earliestChunkEndIndexOfRepeatedValue[element] = i
                        i += remainingLength
                        continue
                    }
                }
            }

            trimmedStackTrace[trimmedStackTraceLength] = stackTrace[i]
            trimmedStackTraceLength++
            repetitionCount = 1
            earliestChunkEndIndexOfRepeatedValue[element] = i
            i++
        }
        val result = arrayOfNulls<StackTraceElement>(trimmedStackTraceLength)
        // The input array itself is returned when nothing was dropped.
        if (trimmedStackTraceLength < stackTrace.size) {
            System.arraycopy(trimmedStackTrace, 0, result, 0, result.size)
            return result as Array<StackTraceElement>
        }
        return stackTrace
    }

    companion object {
        private const val TAG: String = "FirebaseCrashlytics"

        fun stringToBytes(s: String): ByteData {
            val bytes = s.toByteArray(Charsets.UTF_8)
            val data = ByteData(bytes)
            // The original string is kept alongside its UTF-8 bytes.
            data.text = s
            return data
        }

        fun hexToBytes(hex: String): ByteData {
            // Odd lengths are rejected. Each character pair gives one byte as digitValue(first) *
            // 16 + digitValue(second), so digit values 1 and 15 give 31.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $hex")
            }

            val bytes = ByteArray(hex.length / 2)
            for (i in bytes.indices) {
                val high = HexUtils.digitValue(hex[i * 2]) shl 4
                val low = HexUtils.digitValue(hex[i * 2 + 1])
                bytes[i] = (high + low).toByte()
            }
            return ByteData(bytes)
        }

        fun createRetryPolicy(source: AppSettingsSource): SettingsModel {
            // source is ignored, the expiry is one hour (3600000 ms) after now, and every other
            // setting is fixed.
            val expiresAt = System.currentTimeMillis() + 3600000L

            return SettingsModel(
                expiresAt,
                CacheConfig(8),
                ReportOptions(true, false, false),
                10.0,
                1.2,
                60
            )
        }
    }

    override fun buildFromJson(settingName: AppSettingsSource, json: JSONObject): SettingsModel {
        // The JSON and the setting name play no part in the result.
        return createRetryPolicy(settingName)
    }

    override fun then(o: Void?): Task<Boolean> {
        // The input is ignored, and an already-completed task holding true is returned.
        return Tasks.forResult(true)
    }
}
