/*
 * Runs further kinds of deferred action through the same function-object shape. Kind 3 removes a
 * text watcher from an EditText, kind 5 cuts the path out of a URL, and kind 6 logs a message
 * action, opens its link and may finish the main activity. Kind 7 builds an enum descriptor from
 * an enum serializer, and every other kind maps a descriptor's alternative JSON names to element
 * indices. Kinds 3 and 6 return Unit; the rest return a String, a descriptor or a map. The
 * file-level suppression lets the code use declarations that kotlinx.serialization keeps internal,
 * such as EnumDescriptor, JsonException and namingStrategy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Kinds of app.daily_tasks.copy.ActionRunner left out of the build; the class with kinds 1 and 4 (pending routines)
// is in src/main/java (same path). Move a kind's branch there (with its imports) once its screen compiles.

package app.daily_tasks.copy

import app.anim.TaskItemAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.room.RoomRawQuery
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.actions.BackupImportCoroutine
import com.google.firebase.crashlytics.FirebaseCrashlytics
import database.DaoPagingSource
import database.QueryBinder
import app.dialogs.DelayedMessageDialog
import io.ktor.http.Url
import D1.FileEntry
import models.MessageAction
import D1.RTask
import app.sync.AlarmViewModel as PendingRoutinesViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.namingStrategy

/**
 * Runs one of several deferred actions, selected by [kind], on [receiver] with [payload].
 */
class ActionRunner(
    private val kind: Int,
    private val receiver: Any?,
    private val payload: Any?,
) : () -> Any? {
    /**
     * The opt-in is needed because the serialization branches use experimental APIs such as
     * JsonNames.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        return when (kind) {
            3 -> {
                // Unregisters the text watcher referenced as payload from this text field.
                (receiver as EditText).removeTextChangedListener(payload as InputTextWatcher)
                Unit
            }
            5 -> {
                // Encoded path of the URL, without query and fragment.
                if ((receiver as ArrayList<*>).isNotEmpty()) {
                    val url = payload as Url
                    val urlString = url.toString()
                    // The length of the protocol name plus 3 skips the scheme and "://", so for
                    // https the search starts at index 8. The first slash found after that ends
                    // the host. With no such slash, the result falls through to the empty string.
                    val pathStart = urlString.indexOf('/', url.protocol.name.length + 3)
                    if (pathStart != -1) {
                        // The path stops at the first '?' or '#' after it, or runs to the end when
                        // there is neither.
                        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart)
                        if (pathEnd == -1) {
                            return urlString.substring(pathStart)
                        }
                        return urlString.substring(pathStart, pathEnd)
                    }
                }
                ""
            }
            6 -> {
                val activity = receiver as MainActivity
                val analytics = activity.firebaseAnalytics
                val action = payload as MessageAction
                // With no analytics the event is skipped, but the link and finish steps still run.
                if (analytics != null) {
                    val bundle = Bundle()
                    bundle.putString("identifier", action.identifier)
                    analytics.logEvent("bd_mg_action", bundle)
                }

                val url = action.url
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    // Links that fail Patterns.WEB_URL are skipped silently. Any Throwable from
                    // parsing or starting the activity, such as ActivityNotFoundException when no
                    // app can view the link, goes to Crashlytics instead of propagating.
                    try {
                        val uri = Uri.parse(url)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (throwable: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                }

                // The finish happens after any attempt to open the link, whether or not that
                // attempt succeeded.
                if (action.finishActivity) {
                    activity.finish()
                }
                Unit
            }
            7 -> {
                // Descriptor of an enum serializer whose elements carry no annotations.
                val serializer = receiver as EnumSerializer<*>
                val values = serializer.values
                val descriptor = EnumDescriptor(payload as String, values.size)
                for (value in values) {
                    // Elements are added in the order of values, so each element's index matches
                    // its position in that array.
                    descriptor.addElement(value.name)
                }
                descriptor
            }
            else -> {
                // Maps the alternative JSON names of the elements to their indices.
                val map = LinkedHashMap<String, Int>()
                val json = payload as Json
                val descriptor = receiver as SerialDescriptor
                descriptor.namingStrategy(json)
                for (i in 0 until descriptor.elementsCount) {
                    // singleOrNull yields null when an element has no JsonNames or more than one,
                    // so such an element adds no names.
                    descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()?.names?.forEach { name ->
                        val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // The same name seen twice, whether on two elements or twice on one,
                        // throws. For example, "id" on element 0 and again on element 2 fails at
                        // element 2, naming both elements.
                        if (map.containsKey(name)) {
                            throw JsonException(
                                "The suggested name '" + name + "' for " + entity + " " + descriptor.getElementName(i) +
                                    " is already one of the names for " + entity + " " +
                                    descriptor.getElementName(map.getValue(name)) + " in " + descriptor
                            )
                        }
                        map[name] = i
                    }
                }
                // An empty result is returned as emptyMap() rather than the empty LinkedHashMap;
                // otherwise the map keeps its names in insertion order.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
