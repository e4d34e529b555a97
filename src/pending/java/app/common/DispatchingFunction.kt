/*
 * Holds further actions for the same callback scheme, each selected by __kind and run on the cast
 * __target. Their work spans SQLite connection setup, load-state footers, alarm scheduling, client
 * plugin installation, engine-job cancellation, URL byte encoding and serial-descriptor building.
 * Most kinds return Unit, but kinds 0, 22 and 27 return display strings, and kinds 1, 3, 4 and 18
 * return the value of the call they forward to. Every kind without its own branch falls into the
 * last branch and is treated as a navigation back-stack entry.
 */
package app.common

// Kinds of DispatchingFunction left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports and private members it needs) once its screen compiles.

import android.os.Bundle
import android.text.SpannedString
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.q_2
import app.anim.EditorAdapter
import app.anim.LoadStateAdapter
import app.coroutine.LoadState
import app.coroutine.LoadStates
import app.crashlog.PendingCall
import app.daily_tasks.MainActivity
import app.daily_tasks.copy.ActionRunner
import app.daily_tasks.receivers.AlarmOperation
import app.daily_tasks.receivers.CancelAlarm
import app.daily_tasks.receivers.ScheduleAlarm
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import app.daily_tasks.ui.bottomsheets.FiltersBottomSheet
import app.daily_tasks.ui.fragments.GuideFragment
import app.daily_tasks.util2.AppUtils
import app.dialogs.ConfirmDialog
import app.dialogs.MonthPickerDialog
import app.menu.SelectionDialog
import app.serialization.Descriptor
import app.serialization.DescriptorKind
import app.serialization.SerialDescriptorBuilder
import app.sync.AlarmViewModel
import app.util.AdUtils
import attributes.AttributeMap
import client.TaskScope
import codec.UrlCodec
import com.google.android.gms.common.internal.r_2
import database.AppThemeBinding
import database.ConnectionManager
import database.ConnectionWrapper
import database.DatabaseConfiguration
import database.DatabaseHost
import dates.DateFormatUtils
import engine.HttpEngine
import io.ktor.utils.io.m_2
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.CancellationException
import jobs.CancellableTask
import jobs.Disposable
import jobs.RequestJob
import kotlin.jvm.internal.e_2
import kotlin.jvm.internal.w_2
import lookups.IndexedValues
import D1.FileEntry
import models.MenuOption
import navigation.BackStackEntry
import navigator.FragmentNavigation
import plugins.ClientPlugin
import plugins.EngineJobLinks
import plugins.PluginKeys
import polymorphic.PolymorphicTypeSerializer
import reflection.TypeProjection
import reflection.Variance
import serializers.ObjectSerializer
import serializers.PrimitiveDescriptors
import serializers.TripleElementSerializer
import sqlite.SqliteConnection
import sqlite.SqliteStatement
import sqlitedb.SupportDatabase
import typechecks.TypeChecks

// One callback object whose behaviour is chosen by __kind; __target is the captured receiver.
class DispatchingFunction(val __target: Any?, val __kind: Int) : (Any?) -> Any? {
    /**
     * A wrong target or selection type for the kind surfaces as ClassCastException. No branch
     * keeps state between calls.
     */
    override fun invoke(selection: Any?): Any? = when (__kind) {
        // Compares by identity, not equality. A collection that contains itself prints a
        // placeholder for that element instead of recursing into its own toString.
        0 -> if (selection === (__target as ReadOnlyCollection)) "(this Collection)" else selection.toString()

        // The connection is only cast; the pending call's result becomes the return value.
        1 -> {
            val handler = selection as SqliteConnection
            (__target as PendingCall).call()
        }

        11 -> {
            val option = selection as MenuOption?
            val dialog = __target as SelectionDialog
            // The listener runs before the dialog is dismissed and may receive null.
            dialog.onSelected.invoke(option)
            dialog.dismiss()
            Unit
        }

        12 -> {
            val value = selection as AlarmOperation
            val viewModel = __target as AlarmViewModel
            // Only the two shown operation types act on the alarm manager. Any other operation is
            // ignored.
            when (value) {
                is ScheduleAlarm -> {
                    AppUtils.scheduleAlarm(
                        viewModel.alarmManager,
                        viewModel.appContext,
                        value.alarm
                    )
                }
                is CancelAlarm -> {
                    AppUtils.cancelAlarm(
                        viewModel.alarmManager,
                        viewModel.appContext,
                        value.alarm
                    )
                }

                else -> Unit
            }
            Unit
        }

        13 -> {
            val state = selection as TaskScope
            // Fetches the installed-plugins map from the scope's attributes, creating it on first
            // use, so every plugin installed into this scope records into the same map.
            val state2 = state.attributes.computeIfAbsent(PluginKeys.installedPlugins, AppThemeBinding(2)) as AttributeMap
            // The !! throws NullPointerException when no configuration was registered under this
            // plugin's key.
            val location = state.config.pluginConfigurations[(__target as ClientPlugin).getKey()]!!
            // Steps run in a fixed order: prepare builds the plugin data from its configuration,
            // install attaches it to the scope, and only then is it recorded. A failing install
            // therefore leaves nothing recorded.
            val data = (__target as ClientPlugin).prepare(location as (Any?) -> Any?)
            (__target as ClientPlugin).install(data, state)
            state2.put((__target as ClientPlugin).getKey(), data)
            Unit
        }

        14 -> {
            val it = selection as Throwable?
            (__target as HttpEngine).close()
            Unit
        }

        15 -> {
            val cause = selection as Throwable?
            val logger = EngineJobLinks.logger
            val requestJob = __target as RequestJob
            // A failed engine job cancels the request with a CancellationException whose cause is
            // the original error, so callers can still see why. A normal completion completes the
            // request instead of cancelling it.
            if (cause != null) {
                logger.trace("Cancelling request because engine Job failed with error: $cause")
                val exception = CancellationException("Engine failed")
                exception.initCause(cause)
                requestJob.cancel(exception)
            } else {
                logger.trace("Cancelling request because engine Job completed")
                requestJob.complete()
            }
            Unit
        }

        16 -> {
            selection as Throwable?
            (__target as Disposable).dispose()
            Unit
        }

        17 -> {
            val it = selection as Throwable?
            (__target as CancellableTask).cancel(null)
            Unit
        }

        18 -> {
            (__target as IndexedValues).valueAt(selection as Int)
        }

        19 -> {
            val char = selection as Byte
            var string = this.__target as StringBuilder
            // Encodes one byte into the target builder. A space (byte 32) always becomes "%20". A
            // byte found in neither safe set is percent-encoded, and a byte in either set is
            // appended as its own character.
            if (char == 32.toByte()) {
                string.append("%20")
            } else if (char !in UrlCodec.safeBytes && char !in UrlCodec.extraSafeBytes) {
                string.append(UrlCodec.percentEncode(char))
            } else {
                string.append(char.toInt().toChar())
            }
            Unit
        }

        2 -> {
            val value = selection as SupportDatabase
            (__target as ConnectionManager).database = value
            Unit
        }

        20 -> {
            val cause = selection as Throwable?

            if (cause != null) {
                val channel = __target as m_2
                if (!channel.k()) {
                    channel.d(cause)
                }
            }
            Unit
        }

        21 -> {
            selection as Throwable?
            (__target as CompletionCallback).invoke()
            Unit
        }

        22 -> {
            val descriptor = selection as TypeProjection
            __target as w_2
            val v = descriptor.variance
            // A null variance denotes a star projection and renders as "*". Otherwise the type
            // text gets "in " or "out " prepended, or stays bare when invariant: an IN projection
            // whose type text is "String" gives "in String".
            if (v == null) {
                "*"
            } else {
                val type = descriptor.type
                // Type references use their own rendering, and any other type falls back to
                // toString.
                val reference = if (TypeChecks.isTypeReference(type)) type as w_2 else null
                val string1 = reference?.b(true) ?: type.toString()
                when (v) {
                    Variance.INVARIANT -> string1
                    Variance.IN -> "in $string1"
                    Variance.OUT -> "out $string1"
                }
            }
        }

        23 -> {
            val buildSerialDescriptor = selection as SerialDescriptorBuilder
            val subclasses = __target as PolymorphicTypeSerializer
            // The polymorphic descriptor gets two elements in order: "type", a plain string, and
            // "value", a contextual descriptor named after the base class inside
            // kotlinx.serialization.Polymorphic<...>.
            SerialDescriptorBuilder.addElement(
                buildSerialDescriptor,
                "type",
                PrimitiveDescriptors.string
            )
            val valueDescriptor = AdUtils.createSerialDescriptorOfKind(
                "kotlinx.serialization.Polymorphic<" + (subclasses.baseClass as e_2).f() + ">",
                DescriptorKind.CONTEXTUAL,
                arrayOf<Descriptor>()
            )
            SerialDescriptorBuilder.addElement(buildSerialDescriptor, "value", valueDescriptor)
            Unit
        }

        26 -> {
            selection as SerialDescriptorBuilder
            this.__target as ObjectSerializer
            Unit
        }

        27 -> {
            val position = selection as Int
            val property = __target as Descriptor
            // Describes element position as "name: serialName". An element 0 named "id" whose
            // descriptor's serial name is "kotlin.Int" yields "id: kotlin.Int".
            property.getElementName(position) + ": " + property.getElementDescriptor(position).getSerialName()
        }

        28 -> {
            val buildSerialDescriptor = selection as SerialDescriptorBuilder
            val pair = __target as TripleElementSerializer
            // Elements are added as first, second and third, so their indices 0, 1 and 2 follow
            // this call order.
            SerialDescriptorBuilder.addElement(buildSerialDescriptor, "first", pair.first.getDescriptor())
            SerialDescriptorBuilder.addElement(buildSerialDescriptor, "second", pair.second.getDescriptor())
            SerialDescriptorBuilder.addElement(buildSerialDescriptor, "third", pair.third.getDescriptor())
            Unit
        }

        3 -> {
            val it = selection as DatabaseConfiguration
            (__target as DatabaseHost).createHelper(it)
        }

        4 -> {
            selection as SqliteConnection

            (__target as () -> Any?).invoke()
        }

        5 -> {
            val connection = selection as SqliteStatement

            (__target as (Any?) -> Any?).invoke(ConnectionWrapper(connection))
            Unit
        }

        7 -> {
            val newState = selection as LoadStates

            val other = (__target as LoadStateAdapter).data
            val localLoadState: LoadState = newState.append

            // Acts only when the append state changed, so an unchanged state sends no
            // notification. Whether the footer shows before and after decides the notification:
            // hidden-to-shown inserts row 0, shown-to-hidden removes it, shown-to-shown rebinds
            // it. The new state is stored last, so shouldShowFooter sees the old value first.
            if (other != localLoadState) {
                val displaysFooterBefore = LoadStateAdapter.shouldShowFooter(other)
                val displaysFooterAfter = LoadStateAdapter.shouldShowFooter(localLoadState)
                when {

                    displaysFooterBefore && !displaysFooterAfter -> __target.adapter.notifyRangeRemoved(
                        0,
                        1
                    )

                    displaysFooterAfter && !displaysFooterBefore -> __target.adapter.notifyRangeInserted(
                        0,
                        1
                    )

                    displaysFooterBefore && displaysFooterAfter -> {
                        __target.notifyItemChanged(0)
                    }
                }
                (__target as LoadStateAdapter).data = localLoadState
            }
            Unit
        }

        // kinds 8 and 9 (filters date, month picker day) are in src/main/java.
        else -> {
            // Every kind without its own branch lands here and returns the value of q_2(2,
            // navigation, entry).
            val entry = selection as BackStackEntry

            val navigation = __target as FragmentNavigation

            q_2(2, navigation, entry)
        }
    }
}
