/*
 * Coroutine body that passes the held AlarmSettings to initialize on the BackupManager obtained
 * through the fragment's intentDelegate. create makes a fresh copy for each launch, and invoke
 * runs that copy at once. invokeSuspend has no suspension points, so it finishes in one step and
 * returns Unit.
 */
package app.daily_tasks.actions;

import app.background.AlarmSettings;
import app.background.BackupManager;
import app.daily_tasks.ui.fragments.AccountFragment;
import app.util.ErrorReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AccountSubscriptionJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AccountFragment fragment;
    public final AlarmSettings subscription;

    public AccountSubscriptionJob(AccountFragment accountFragment, AlarmSettings alarmSettings, Continuation completion) {
        super(2, completion);
        this.fragment = accountFragment;
        this.subscription = alarmSettings;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AccountSubscriptionJob(fragment, subscription, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The scope argument is only cast, never stored. The copy carries the same fragment and
        // settings as this instance.
        AccountSubscriptionJob job = (AccountSubscriptionJob) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Passes the resume value to throwOnFailure before any work is done, the usual first step
        // of a coroutine body.
        ErrorReporter.throwOnFailure(result);
        ((BackupManager) this.fragment.intentDelegate.getValue()).initialize(this.subscription);
        return Unit.INSTANCE;
    }
}
