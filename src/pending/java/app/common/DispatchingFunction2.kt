/*
 * Holds the kinds of DispatchingFunction2 that are kept out of the build. invoke matches kind,
 * casts instance to the type that branch expects, and then either performs an action and returns
 * Unit or returns the value it builds. Both properties are fixed at construction, so a given
 * object runs the same branch on every call. Any kind without a branch here, including those
 * handled in the main copy, reaches the else branch, which casts instance to AppDatabase.
 */
package app.common

// Kinds of DispatchingFunction2 left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports and private members it needs) once its screen compiles.

import android.app.job.JobScheduler
import android.os.Build
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.ShareFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.sync.AlarmViewModel
import app.dialogs.DelayedMessageDialog
import app.daily_tasks.databinding.DashboardBinding
import app.daily_tasks.databinding.RepeatFormBindingBase
import e7.O_2
import e7.c0_2
import e7.j0_2
import java.io.File
import java.util.concurrent.Callable
import K0.L
import androidx.lifecycle.Z
import w7.b0

// Runs one of several no-argument callbacks; kind selects which one, instance is what it works on.
class DispatchingFunction2(val instance: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val unit = Unit
        val obj = instance
        // Every cast is unchecked against kind, so an instance of the wrong type throws
        // ClassCastException at its branch's cast, before any work is done.
        when (kind) {
            // Each call returns a fresh iterator over the same array, so repeated invocations
            // start from the first element again.
            0 -> return (obj as Array<Any?>).iterator()
            1 -> {
                (obj as Runnable).run()
                return unit
            }
            // Whatever call() throws propagates out of invoke unchanged, since Kotlin does not
            // require checked exceptions to be declared.
            2 -> return (obj as Callable<*>).call()
            3 -> return (obj as L).e()
            // Kinds 5, 11, 12 and 13 each wrap their screen's context in a new
            // DelayedMessageDialog. Kinds 11 and 13 use requireContext(), which throws
            // IllegalStateException when the fragment is not attached.
            5 -> {
                val context = (obj as TaskBottomSheet).U()
                return DelayedMessageDialog(context)
            }
            7 -> return (obj as r1.l_2).b(":memory:")
            11 -> {
                val context = (obj as RoutinesFragment).requireContext()
                return DelayedMessageDialog(context)
            }
            12 -> {
                val context = (obj as ShareFragment).U()
                return DelayedMessageDialog(context)
            }
            13 -> {
                val context = (obj as SpaceFragment).requireContext()
                return DelayedMessageDialog(context)
            }
            15 -> {
                (obj as P0.g_2).h?.cancel(null)
                return Unit
            }
            17 -> {
                return (obj as AlarmViewModel).executor.a(1)
            }
            18 -> {
                val owner = obj as T0.e_2
                owner.h().j(T0.b_2(owner, 0))
                return Unit
            }
            19 -> {
                val config = obj as X0.h_2
                val str = config.b
                // If config.b is null or config.d is false, the name is passed through as it is,
                // possibly null. Otherwise it is placed under the no-backup files directory: for
                // example, b = "x.db" becomes the absolute path of "x.db" inside
                // getNoBackupFilesDir().
                return if (str == null || !config.d) {
                    X0.g_2(
                        config.a,
                        str,
                        Q.d_2(11),
                        config.c,
                        config.e
                    ).apply {
                        // Both branches apply config.n to the new object before returning it, so
                        // the two paths differ only in the name argument.
                        setWriteAheadLoggingEnabled(config.n)
                    }
                } else {
                    X0.g_2(
                        config.a,
                        File(
                            config.a.getNoBackupFilesDir(),
                            config.b
                        ).absolutePath,
                        Q.d_2(11),
                        config.c,
                        config.e
                    ).apply {
                        setWriteAheadLoggingEnabled(config.n)
                    }
                }
            }
            20 -> {
                (obj as j0_2).T()
                return Unit
            }
            21 -> return (obj as a6.d_2).a()
            22 -> {
                val source = obj as a6.b_2
                return io.ktor.utils.io.H_2.r(c0_2.a, O_2.b, a6.a_2(source.c, source, null), 2)
            }
            // Kind 23 hands back instance unchanged.
            23 -> return obj
            24 -> return Z.f(obj as androidx.lifecycle.j0_2)
            25 -> {
                s1.b_2.a(obj as j1.m_2)
                return Unit
            }
            26 -> {
                val manager = obj as j1.p_2
                val tag = m1.c_2.f
                // On SDK versions below 34 this step is skipped, but the JobScheduler loop below
                // still runs.
                if (Build.VERSION.SDK_INT >= 34) {
                    m1.a_2.b(manager.d).cancelAll()
                }
                val jobScheduler =
                    manager.d.getSystemService("jobscheduler") as JobScheduler
                val jobs = m1.c_2.f(manager.d, jobScheduler)
                // A null or empty job list skips the loop, so no job id is passed to m1.c_2.b.
                if (jobs != null && !jobs.isEmpty()) {
                    for (jobInfo in jobs) {
                        m1.c_2.b(jobScheduler, jobInfo.id)
                    }
                }
                val workDatabase = manager.f
                val systemIdInfoDao = workDatabase.C()
                val __db = systemIdInfoDao.a
                __db.b()
                val systemIdInfoDao_Impl = systemIdInfoDao.n
                val _stmt = systemIdInfoDao_Impl.a()
                // The inner finally calls __db.r() whenever __db.c() has returned, even if
                // _stmt.b() or __db.v() throws. The outer finally always hands _stmt back to i().
                try {
                    __db.c()
                    try {
                        _stmt.b()
                        __db.v()
                    } finally {
                        __db.r()
                    }
                } finally {
                    systemIdInfoDao_Impl.i(_stmt)
                }
                // This call is reached only when the statement block above completes without
                // throwing.
                j1.g_2.b(manager.e, workDatabase, manager.h)
                return Unit
            }
            27 -> {
                val serializer = obj as s7.c_2
                // The descriptor is built from the literal name
                // "kotlinx.serialization.Polymorphic", an empty array, and a DispatchingFunction
                // of kind 23 that wraps this same serializer.
                return u7.b_2(
                    app.util.E_2.i(
                        "kotlinx.serialization.Polymorphic",
                        u7.c_2.f,
                        arrayOf<u7.g_2>(),
                        DispatchingFunction(serializer, 23)
                    ),
                    serializer.a_3
                )
            }
            28 -> {
                val descriptor = obj as u7.h_2
                return b0.e(descriptor, descriptor.j)
            }
            else -> return (obj as AppDatabase).x().a(1)
        }
    }
}
