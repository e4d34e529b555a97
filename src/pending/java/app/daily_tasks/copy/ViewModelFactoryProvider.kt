/*
 * Works as a no-argument function whose action is picked by the integer kind fixed at
 * construction. Kinds 0 to 22 each build a Hilt view-model factory for one screen: 0 to 9 for
 * bottom sheets and 10 to 22 for fragments. Each of these casts owner to that screen and payload
 * to a Lazy. Kind 23 detaches an observer from a shared registry, and any other kind runs a
 * dispatch task for a work id and then schedules work. Because every branch casts owner and
 * payload, passing values that do not match the kind throws ClassCastException.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.BackupOptionsBottomSheet
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.daily_tasks.ui.bottomsheets.CategoryFilterBottomSheet
import app.daily_tasks.ui.bottomsheets.FiltersBottomSheet
import app.daily_tasks.ui.bottomsheets.MenuBottomSheet
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.ui.fragments.AppThemeFragment
import app.daily_tasks.ui.fragments.ExplorerFragment
import app.daily_tasks.ui.fragments.GuideFragment
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.NavGesturesFragment
import app.daily_tasks.ui.fragments.RemindersFragment
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.SettingsFragment
import app.daily_tasks.ui.fragments.ShareFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.observers.Observer
import app.observers.ObserverHolder
import app.tasks.adapters.RunnableAdapter
import app.tasks.dispatch.DispatchTask
import app.work.Schedulers
import app.work.WorkDatabaseHandle
import app.daily_tasks.util2.AppUtils
import java.util.UUID

/**
 * kind, owner and payload are fixed when the provider is built, so each instance performs the same
 * branch on every call.
 */
class ViewModelFactoryProvider(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
) : () -> Any? {

    /**
     * Each call reads the payload's lazy value again; the first read runs the Lazy's initializer
     * and later reads reuse it. Kinds from 23 up return Unit rather than a factory.
     */
    override fun invoke(): Any? {
        return when (this.kind) {
            // Example: kind 0 casts owner to BackupOptionsBottomSheet and passes its T() result
            // along with the value reached through the payload's lazy value; branches 1 to 22
            // repeat this with a different owner class.
            0 -> AppUtils.getHiltViewModelFactory(
                (this.owner as BackupOptionsBottomSheet).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            1 -> AppUtils.getHiltViewModelFactory(
                (this.owner as BackupsBottomSheet).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            2 -> AppUtils.getHiltViewModelFactory(
                (this.owner as CategoriesBottomSheet).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            3 -> AppUtils.getHiltViewModelFactory(
                (this.owner as CategoryFilterBottomSheet).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            4 -> AppUtils.getHiltViewModelFactory(
                (this.owner as FiltersBottomSheet).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            5 -> AppUtils.getHiltViewModelFactory(
                (this.owner as MenuBottomSheet).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            6 -> AppUtils.getHiltViewModelFactory(
                (this.owner as NewTaskBottomSheet).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            7 -> AppUtils.getHiltViewModelFactory(
                (this.owner as PendingRoutinesBottomSheet).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            8 -> AppUtils.getHiltViewModelFactory(
                (this.owner as StepBottomSheet).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            9 -> AppUtils.getHiltViewModelFactory(
                (this.owner as TaskBottomSheet).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            // From this kind to 22 the owners are fragments; passing a fragment with a sheet kind,
            // or the reverse, fails its cast.
            10 -> AppUtils.getHiltViewModelFactory(
                (this.owner as AccountFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            11 -> AppUtils.getHiltViewModelFactory(
                (this.owner as AppThemeFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            12 -> AppUtils.getHiltViewModelFactory(
                (this.owner as ExplorerFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            13 -> AppUtils.getHiltViewModelFactory(
                (this.owner as GuideFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            14 -> AppUtils.getHiltViewModelFactory(
                (this.owner as HomeFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            15 -> AppUtils.getHiltViewModelFactory(
                (this.owner as NavGesturesFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            16 -> AppUtils.getHiltViewModelFactory(
                (this.owner as RemindersFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            17 -> AppUtils.getHiltViewModelFactory(
                (this.owner as RemoveAdsFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            18 -> AppUtils.getHiltViewModelFactory(
                (this.owner as RoutinesFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            19 -> AppUtils.getHiltViewModelFactory(
                (this.owner as SettingsFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            20 -> AppUtils.getHiltViewModelFactory(
                (this.owner as ShareFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            21 -> AppUtils.getHiltViewModelFactory(
                (this.owner as SpaceFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            22 -> AppUtils.getHiltViewModelFactory(
                (this.owner as StepsFragment).T(),
                (this.payload as Lazy<w0.k_2>).value.o.m as androidx.lifecycle.c0_2
            )

            23 -> {
                // The registry is reached through the holder, so every observer removed through
                // the same holder works on one shared observer collection guarded by
                // registry.lock.
                val registry = (this.owner as ObserverHolder).registry
                val observer = this.payload as Observer
                // Stop tracking once the last observer has been removed
                synchronized(registry.lock) {
                    // remove reports whether the observer was present, so removing one twice, or
                    // one never added, does nothing; tracking stops only on the removal that
                    // leaves the collection empty.
                    if (registry.observers.remove(observer) && registry.observers.isEmpty()) {
                        registry.stopTracking()
                    }
                }
                // The branch returns Unit, so a caller using this kind gets no factory back.
                Unit
            }

            else -> {
                // Every kind not listed above lands here, for example 24 or -1, so owner must be a
                // WorkDatabaseHandle and payload a UUID.
                val workManagerImpl = this.owner as WorkDatabaseHandle
                val workDatabase = workManagerImpl.workDatabase
                val task = DispatchTask(20, workManagerImpl, this.payload as UUID)
                // The dispatch task runs inside runInTransaction on the work database, so its
                // writes are made in one transaction before any scheduling starts.
                workDatabase.runInTransaction(RunnableAdapter(task, 1))
                // Scheduling is called only after the transaction returns, with the handle's
                // configuration, its database and its scheduler list.
                Schedulers.schedule(
                    workManagerImpl.configuration,
                    workManagerImpl.workDatabase,
                    workManagerImpl.schedulers
                )
                // Like the observer branch, this returns Unit rather than a value.
                Unit
            }
        }
    }
}
