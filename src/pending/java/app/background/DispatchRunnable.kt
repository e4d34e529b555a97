/*
 * Runs one of many small jobs chosen by kind, on whatever thread executes it, by casting the three
 * untyped slots to the types that kind reads, so every caller must fill owner, client and data in
 * that kind's order. The jobs load an emoji font on a given executor, process an intent and then
 * complete a task, compute a value unless a flag is set, and report or start work through a
 * WorkTracker. Others finish fragment and view transitions, cancel work by unique name, or send
 * one performance metric. Any kind not matched in run() logs a personalization assignment.
 */
package app.background

// Kinds of DispatchRunnable left out of the build (WorkManager, emoji font and messaging internals); the class
// is in src/main/java (same path) with the Drive kinds 0 and 1.

import analytics.AnalyticsBridge
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.work.impl.WorkDatabase
import bundles.BundleUtils
import callbacks.LoadCallback
import com.google.android.gms.common.internal.r_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.SessionManager
import configdata.ConfigSnapshot
import deps.ComponentSource
import emoji.FontLoaderTask
import futures.FutureHolder
import futures.ResultCompleter
import helpers.SharedHelpers
import messaging.IntentProcessingService
import metadata.ExecutorLoadCallback
import metadata.FontMetadataLoader
import metadata.MetadataLoader
import metrics.DurationMetric
import metrics.LogContext
import metrics.PerfMetric
import metrics.RequestMetric
import metrics.StatusMetric
import model.DriveFileInfo
import personalization.PersonalizationLogger
import session.SessionData
import sqlite.BoundQuery
import transition.AnimationEntry
import transition.PendingOperation
import transition.TransitionController
import transport.TransportDispatcher
import utils.WorkUtils
import work.ExecutionCallback
import work.StartToken
import work.WorkController
import work.WorkTracker
import work.WorkerHandle
import workcore.WorkLogger
import workdata.ExtraParams
import workdata.Holder
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several background tasks, selected by [kind]. */
class DispatchRunnable : Runnable {
    val kind: Int
    val owner: Any?
    val client: Any?
    val data: Any?

    constructor(owner: Any?, client: Any?, data: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.client = client
        this.data = data
    }

    /**
     * Always builds kind 5: the flag becomes owner, the completer client and the lambda data.
     */
    constructor(onSuccess: AtomicBoolean, callbackToFutureAdapter: ResultCompleter, computeNext: () -> Any?) : this(onSuccess, callbackToFutureAdapter, computeNext, 5)

    /**
     * Reorders its arguments so that kind 3 finds the task in owner, the service in client and the
     * intent in data.
     */
    constructor(service: IntentProcessingService, intent: Intent, taskCompletionSource: TaskCompletionSource<*>) : this(taskCompletionSource, service, intent, 3)

    /**
     * Kind 2. A font config is built from the task's font request, the loader's executor is set to
     * executorService, and load() is started with a callback that holds both the future and the
     * executor.
     */
    private fun initEmojiFont() {
        val emojiCompatConfig = owner as FontLoaderTask
        val future = client as LoadCallback
        val executorService = data as ThreadPoolExecutor

        try {
            val fontRequest = emojiCompatConfig.fontRequest
            val fontRequestEmojiCompatConfig = SharedHelpers.createFontConfig(fontRequest)
            if (fontRequestEmojiCompatConfig == null) {
                // Thrown inside the try, so a missing config reaches future.onFailure like any
                // other failure.
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            } else {
                val metadataRepoLoader = fontRequestEmojiCompatConfig.metadataLoader as FontMetadataLoader
                // Setting the field under the loader's lock means any code that reads it under the
                // same lock sees executorService before load() starts.
                synchronized(metadataRepoLoader.lock) {
                    metadataRepoLoader.executor = executorService
                }
                (fontRequestEmojiCompatConfig.metadataLoader as MetadataLoader).load(ExecutorLoadCallback(future, executorService))
            }
        } catch (t: Throwable) {
            // Any Throwable, from building the config or from load() itself, is reported once and
            // ends with the executor shut down, so it accepts no new tasks.
            future.onFailure(t)
            executorService.shutdown()
        }
    }

    /**
     * Kind 6. Blocks on the worker's future to learn whether the work needs rescheduling, then
     * under the tracker's lock drops the worker and informs every listener.
     */
    private fun notifyExecuted() {
        val workManagerImpl = owner as WorkTracker
        val opFuture = client as FutureHolder
        val workerWrapper = data as WorkerHandle
        // Stays true if the wait is interrupted or the future failed, so listeners are then told
        // to reschedule.
        var needsScheduling = true
        try {
            needsScheduling = opFuture.future.get() as Boolean
        } catch (e: InterruptedException) {
            // Ignored
        } catch (e: ExecutionException) {
            // Ignored
        }
        synchronized(workManagerImpl.lock) {
            val workGenerationalId = WorkUtils.generationalId(workerWrapper.workSpec)
            val workSpecId = workGenerationalId.workSpecId

            // The identity check removes the entry only if it is still this worker, so a different
            // worker registered under the same id is kept.
            if (workManagerImpl.getWorker(workSpecId) == workerWrapper) {
                workManagerImpl.removeWorker(workSpecId)
            }
            WorkLogger.get().debug(WorkTracker.TAG, WorkTracker::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + needsScheduling)

            // Listeners run while the lock is held, after the worker has already been removed.
            for (executionListener in workManagerImpl.listeners) {
                (executionListener as ExecutionCallback).onExecuted(workGenerationalId, needsScheduling)
            }
        }
    }

    override fun run() {
        when (kind) {
            2 -> initEmojiFont()
            3 -> {
                val intent = data as Intent
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = owner as TaskCompletionSource<Any?>
                val service = client as IntentProcessingService
                // The finally completes the task with null even if processIntent throws; that
                // exception still propagates out of run() afterwards.
                try {
                    service.processIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
            4 -> {
                val callbackToFutureAdapter = client as ResultCompleter
                @Suppress("UNCHECKED_CAST")
                val computeNext = data as () -> Any?
                if (!(owner as AtomicBoolean).get()) {
                    try {
                        callbackToFutureAdapter.set(computeNext.invoke())
                    } catch (e: Throwable) {
                        callbackToFutureAdapter.setException(e)
                    }
                }
            }
            // Same steps as kind 4; this is the kind the AtomicBoolean constructor creates.
            5 -> {
                val callbackToFutureAdapter = client as ResultCompleter
                @Suppress("UNCHECKED_CAST")
                val computeNext = data as () -> Any?
                if (!(owner as AtomicBoolean).get()) {
                    try {
                        callbackToFutureAdapter.set(computeNext.invoke())
                    } catch (e: Throwable) {
                        callbackToFutureAdapter.setException(e)
                    }
                }
            }
            6 -> notifyExecuted()
            7 -> {
                // Only the first element of the holder is used, as the tracker that starts the
                // work.
                val workHolder = owner as Holder
                (workHolder.first as WorkTracker).startWork(client as StartToken, data as ExtraParams)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val pendingOperations = owner as ArrayList<PendingOperation>
                val operation = client as PendingOperation
                // The contains check lets each operation be handled at most once: after removal, a
                // later run for the same operation does nothing.
                if (pendingOperations.contains(operation)) {
                    pendingOperations.remove(operation)
                    val view = operation.fragment.view
                    r_2.d(view, operation.state)
                }
            }
            9 -> {
                val viewTransitionDispatcher = owner as TransitionController
                val viewTransition = data as AnimationEntry
                viewTransitionDispatcher.container.endViewTransition(client as View)
                viewTransition.complete()
            }
            10 -> {
                val firebaseSessionsDependencies = owner as SessionManager
                val dispatcherReceiver = client as Context
                val applicationInfo = data as SessionData
                SessionManager.b(firebaseSessionsDependencies, dispatcherReceiver, applicationInfo)
            }
            // Collects the ids of work specs attached to the unique name in client whose state is
            // outside the listed values, then cancels each one through the WorkController in data.
            11 -> {
                val workTagDao = (owner as WorkDatabase).C()
                // The 1 sizes the query for one bound argument, filled at index 1 below.
                val query = BoundQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                query.bindString(1, client as String)
                val workDatabase_Impl = workTagDao.db
                workDatabase_Impl.prepareQuery()
                val cursor = WorkUtils.query(workDatabase_Impl, query)
                // All ids are read before any cancel, and the finally closes the cursor and
                // releases the query even if reading a row throws; an empty result cancels
                // nothing.
                val workSpecRefs = try {
                    val count = cursor.count
                    val list = ArrayList<String>(count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }

                for (workSpecRef in workSpecRefs) {
                    SharedHelpers.cancelWork(data as WorkController, workSpecRef)
                }
            }
            // Kinds 12, 13 and 14 differ only in which metric is set on the new PerfMetric before
            // the builder is sent with the LogContext.
            12 -> {
                val feedbackSource = owner as TransportDispatcher
                val builder = PerfMetric.newBuilder()
                builder.prepare()
                PerfMetric.setStatusMetric(builder.instance as PerfMetric, client as StatusMetric)
                feedbackSource.send(builder, data as LogContext)
            }
            13 -> {
                val feedbackSource = owner as TransportDispatcher
                val builder = PerfMetric.newBuilder()
                builder.prepare()
                PerfMetric.setDurationMetric(builder.instance as PerfMetric, client as DurationMetric)
                feedbackSource.send(builder, data as LogContext)
            }
            14 -> {
                val feedbackSource = owner as TransportDispatcher
                val builder = PerfMetric.newBuilder()
                builder.prepare()
                PerfMetric.setRequestMetric(builder.instance as PerfMetric, client as RequestMetric)
                feedbackSource.send(builder, data as LogContext)
            }
            else -> {
                // Logs a personalization assignment for key only when the analytics bridge exists,
                // both JSON objects are non-empty, the key has metadata and its choiceId is
                // non-empty; otherwise nothing happens.
                val personalizationLogger = owner as PersonalizationLogger
                val key = client as String
                val remoteConfigComponent = data as ConfigSnapshot

                val abtIntegrationHelper = personalizationLogger.holder
                // get() may return null when no analytics bridge is available, and then nothing is
                // logged.
                val connector = (abtIntegrationHelper.first as ComponentSource).get() as AnalyticsBridge?
                if (connector != null) {
                    val metadata = remoteConfigComponent.personalizationMetadata
                    if (metadata.length() >= 1) {
                        val variants = remoteConfigComponent.values
                        if (variants.length() >= 1) {
                            val variant = metadata.optJSONObject(key)
                            if (variant != null) {
                                val choiceId = variant.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    @Suppress("UNCHECKED_CAST")
                                    val prefs = abtIntegrationHelper.second as MutableMap<String, String>
                                    // Comparing and storing under one lock on the map means a
                                    // given key and choiceId are logged at most once in a row: if
                                    // the map holds key → c1 and choiceId is c1, run() returns;
                                    // with c2 the map becomes c2 and both events are sent.
                                    synchronized(prefs) {
                                        if (choiceId != prefs[key]) {
                                            prefs[key] = choiceId
                                        } else {
                                            return
                                        }
                                    }

                                    // Missing entries fall back to optString's empty string, and
                                    // armIndex to -1.
                                    val value = variants.optString(key)
                                    val bundle = BundleUtils.withString("arm_key", key)
                                    bundle.putString("arm_value", value)
                                    bundle.putString("personalization_id", variant.optString("personalizationId"))
                                    bundle.putInt("arm_index", variant.optInt("armIndex", -1))
                                    bundle.putString("group", variant.optString("group"))

                                    // The first event carries the full assignment; the second
                                    // carries only choiceId under _fpid.
                                    connector.logEvent("fp", "personalization_assignment", bundle)
                                    val bundle2 = Bundle()
                                    bundle2.putString("_fpid", choiceId)
                                    connector.logEvent("fp", "_fpc", bundle2)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
