/*
 * Packs many small deferred actions into one Runnable: an integer kind picks a branch, and the
 * untyped target and payload are cast to what that branch needs. Branches cover thread setup
 * before a task, completing futures and task sources, recording non-fatal crashes, serial-executor
 * hand-offs, uploads, and cancelling work by id or tag. Others show dialogs, finish jobs and
 * deliver providers late. The two secondary constructors fix the kind for the crash and
 * serial-executor cases. State touched belongs to the target, and a few branches lock on it.
 */
package app.tasks.dispatch

import activity.AnimatorEndListener
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.text.SpannedString
import android.util.Log
import androidx.work.impl.WorkDatabase
import app.crashlog.IntentProcessor
import app.crashlog.WorkStopper
import app.daily_tasks.MainActivity
import app.daily_tasks.adapters.MultiRoleAdapter
import app.daily_tasks.copy.ActionRunner
import app.dialogs.ConfirmDialog
import app.util2.queryDatabase
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.metrics.AppStartTrace
import components.DeferredProvider
import components.DeferredSet
import concurrency.SerialRunner
import constraints.ConstraintListener
import constrainttrackers.ConstraintTracker
import crashlytics.CrashReportCore
import crashlytics.CrashlyticsController
import crashmetadata.EventMetadata
import crashmetadata.MetadataStore
import crashrollouts.RolloutsUpdate
import crashsend.ReportQueue
import dispatchers.HandlerDispatcher
import font.FontCallback
import fragment.FragmentHostActivity
import inject.ValueProvider
import model.WorkIdentity
import model.WorkRunner
import model.WorkSpecDao
import notices.DialogContent
import perfconfig.DeviceCache
import perfmetrics.ApplicationProcessState
import perfmetrics.ProtoMessage
import perfmetrics.ProtoMessageBuilder
import pipeline.BasePipeline
import pipeline.Pipeline
import pipeline.PipelineItem
import room.RoomStatement
import room.SerialTaskExecutor
import samples.SampleSink
import samples.TimedSample
import sessionsetup.ResultSupplier
import transport.Priority
import transportruntime.TransportRuntime
import transportruntime.TransportTarget
import workimpl.ExecutionCallback
import workimpl.WorkDatabaseHandle
import workimpl.WorkProcessor
import workimpl.WorkToken
import workutil.ErrorReporter
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/** Runs one of several small deferred actions; [kind] selects which one. */
class DispatchTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {

    /**
     * Crash form: kind 3, with the core as target and the throwable as payload.
     */
    constructor(core: CrashReportCore, error: Throwable) : this(3, core, error)

    /**
     * Serial-executor form: kind 6, with the executor as target and the task as payload, so the
     * argument order is swapped.
     */
    constructor(task: Runnable, executor: SerialTaskExecutor) : this(6, executor, task)

    /**
     * Each branch casts target and payload to the types that kind expects; a mismatched pair fails
     * with ClassCastException when run.
     */
    override fun run() {
        when (kind) {
            // Applies the listener's thread priority and, when present, its StrictMode policy to
            // the current thread before running the payload, so the payload runs under those
            // settings.
            0 -> {
                val t = target as SuccessListener
                Process.setThreadPriority(t.priority)
                val threadPolicy = t.threadPolicy
                if (threadPolicy != null) StrictMode.setThreadPolicy(threadPolicy)
                (payload as Runnable).run()
            }
            // Completes the future with the callable's result, or with any Exception it threw, so
            // waiters are released in either case.
            1 -> {
                val c = (target as Callable<*>)
                val i = (payload as MultiRoleAdapter).target as ScheduledResultFuture
                try { i.set(c.call()) } catch (e: Exception) { i.setException(e) }
            }
            2 -> {
                (target as CrashlyticsController).processSession(payload as String, false)
            }
            // Records a non-fatal error unless the crash handler is already handling an exception.
            // Milliseconds are divided by 1000, so 5123 ms becomes 5 seconds. When no session is
            // open only a warning is logged.
            3 -> {
                val controller = (target as CrashReportCore).controller
                val thread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val crashHandler = controller.crashHandler
                if (crashHandler == null || !crashHandler.isHandlingException.get()) {
                    val ts = timestamp / 1000L
                    val sessionId = controller.currentSessionId()
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        // The metadata carries the session id, the second-resolution timestamp and
                        // an empty map.
                        val nothing = emptyMap<Any?, Any?>()
                        val lm = EventMetadata(sessionId, ts, nothing)
                        val coordinator = controller.reportCoordinator
                        val message = "Persisting non-fatal event for session $sessionId"
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        // The thread recorded is the one running this task.
                        coordinator.persistEvent(payload as Throwable, thread, "error", lm, false)
                    }
                }
            }
            4 -> {
                (target as FontCallback).onFontRetrieved(payload as Typeface)
            }
            5 -> {
                val t = target as RolloutsUpdate
                (t.store as MetadataStore).writeRollouts(t.key, payload as List<*>?)
            }
            // The executor's next item is scheduled even if the task throws, so the serial queue
            // keeps moving.
            6 -> {
                val asyncOp = payload as Runnable
                val wl = target as SerialTaskExecutor
                try { asyncOp.run() } finally { wl.scheduleNext() }
            }
            // Asks the uploader to send at HIGHEST priority. Any Exception is ignored, and the
            // latch is counted down afterwards either way so a waiter is not left blocked.
            7 -> {
                val m = target as ReportQueue
                try {
                    val transport = m.transport
                    val transportTarget = (transport.delegate as TransportTarget).withPriority(Priority.HIGHEST)
                    TransportRuntime.getInstance().uploader.logAndUpdateState(transportTarget, 1)
                } catch (e: Exception) {}
                val latch = payload as CountDownLatch
                latch.countDown()
            }
            // Queues the runnable, then triggers the runner. If the deque refuses it,
            // IllegalStateException is thrown and nothing is scheduled.
            8 -> {
                val t = target as SerialRunner
                if (!(t.queue as ArrayDeque<Runnable>).offer(payload as Runnable)) throw IllegalStateException("cannot enqueue any more runnables")
                t.scheduleNext()
            }
            // Wraps the listener and the activity in an observer and registers it on the
            // activity's lifecycle.
            9 -> {
                val v = target as FragmentHostActivity
                val t = payload as AnimatorEndListener
                val observer = androidx.lifecycle.q_2(1, t, v)
                v.lifecycleRegistry.addObserver(observer)
            }
            10 -> {
                (target as e7.m_2).C(payload as HandlerDispatcher)
            }
            11 -> {
                (target as IntentProcessor).process(payload as Intent)
            }
            // Completes the task source with the computed value, or with any Exception thrown, so
            // the task completes in either case.
            12 -> {
                val tcs = payload as TaskCompletionSource<Any?>
                val cb = target as ResultSupplier
                try {
                    val instance = cb.compute()
                    tcs.setResult(instance)
                } catch (e: Exception) { tcs.setException(e) }
            }
            // Same run-then-scheduleNext order as kind 6.
            13 -> {
                val asyncOp = payload as Runnable
                val wl = target as SerialTaskExecutor
                try { asyncOp.run() } finally { wl.scheduleNext() }
            }
            14 -> notifyListeners()
            // Stops the work for this token through the stopper's launcher, with the fixed
            // argument 3.
            15 -> {
                ((target as WorkStopper).launcher as WorkRunner).stopWork(payload as WorkToken, 3)
            }
            // Opens the perf shared preferences only when none are cached and a context is given.
            // A repeat call or a null context leaves the cache unchanged.
            16 -> {
                val t = target as DeviceCache
                val it = payload as Context?
                if (t.sharedPreferences == null && it != null) {
                    t.sharedPreferences = it.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            17 -> {
                val unitValue = F6.x_2.a
                ((target as Pipeline) as BasePipeline).deliver(payload as PipelineItem, unitValue)
            }
            // Builds the metric message from the builder before passing it on with the
            // FOREGROUND_BACKGROUND process state.
            18 -> {
                val trace = target as AppStartTrace
                val metric = (payload as ProtoMessageBuilder).build() as ProtoMessage
                trace.b.c(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            // Each listener in the target list receives the tracker's current state, which is read
            // again for every listener.
            19 -> {
                val iterator = (target as List<*>).iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as ConstraintListener).onConstraintChanged((payload as ConstraintTracker).currentState)
                }
            }
            // Cancels the work whose id is the UUID's string form.
            20 -> {
                ErrorReporter.cancel(target as WorkDatabaseHandle, (payload as UUID).toString())
            }
            21 -> {
                // Cancels every unfinished work item tagged "offline_ping_sender_work".
                val dao: WorkSpecDao = (target as WorkDatabase).C()
                val statement = RoomStatement.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                // Binds the tag to the statement's single placeholder, which matches the argument
                // count of 1 given at acquire.
                statement.bindString(1, "offline_ping_sender_work")
                val database = dao.database
                // Fails fast when called inside a suspending transaction, where this blocking
                // query is not allowed.
                database.assertNotSuspendingTransaction()
                val cursor = queryDatabase(database, statement)
                // Ids are collected before any cancel, so the cursor is closed and the statement
                // released first, even if reading fails.
                val ids = try {
                    val list = ArrayList<String>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    cursor.close()
                    statement.release()
                }
                // Each matching id is cancelled through the payload handle; with no matches
                // nothing is cancelled.
                for (id in ids) {
                    ErrorReporter.cancel(payload as WorkDatabaseHandle, id)
                }
            }
            // Records the sample's t value together with its time in the sink.
            22 -> {
                val t = target as SampleSink
                val sample = payload as TimedSample
                t.record(sample.t, sample.time)
            }
            // Shows a confirmation dialog built from the notice. Its action is an ActionRunner of
            // kind 6 holding the activity and the notice, and whether it can be dismissed comes
            // from the item.
            23 -> {
                val item = payload as DialogContent
                val message = SpannedString.valueOf(item.message)
                val activity = target as MainActivity
                val action = ActionRunner(6, activity, item)
                val dialog = ConfirmDialog(
                    activity,
                    item.title,
                    message,
                    item.actionLabel,
                    null, item.dismissible,
                    action,
                )
                dialog.show()
            }
            // Marks the job finished with false, so the scheduler does not reschedule it.
            24 -> {
                val t = target as JobInfoSchedulerService
                t.jobFinished(payload as JobParameters, false)
            }
            25 -> deliverValue()
            else -> {
                // Any other kind, including negatives and 26 or above, adds a provider to the
                // deferred set under the set's lock. While the set's values are null the provider
                // is queued. Once the values exist it is resolved with get() and added.
                val t = target as DeferredSet
                val value = payload as ValueProvider
                synchronized(t) {
                    val publisher = t.values
                    if (publisher == null) {
                        t.pendingProviders.add(value)
                    } else {
                        publisher.add(value.get())
                    }
                }
            }
        }
    }

    /**
     * Tells each registered callback that this work ran, passing false, while holding the
     * processor's lock.
     */
    private fun notifyListeners() {
        val t = target as WorkProcessor
        val event = payload as WorkIdentity
        synchronized(t.lock) {
            for (observer in t.listeners) (observer as ExecutionCallback).onExecuted(event, false)
        }
    }

    /**
     * Installs the provider once, then hands it to the pending handler. The EMPTY check runs
     * outside the lock. Inside it the handler is taken and cleared and the delegate set. The
     * handler is called after the lock is released.
     */
    private fun deliverValue() {
        val t = target as DeferredProvider
        val provider = payload as ValueProvider
        // A second call finds the delegate already replaced and throws IllegalStateException.
        if (t.delegate !== DeferredProvider.EMPTY) throw IllegalStateException("provide() can be called only once.")
        val onInitListener = synchronized(t) {
            val temp = t.handler
            t.handler = null
            t.delegate = provider
            temp
        }
        onInitListener.handle(provider)
    }
}
