/*
 * A two-argument Kotlin suspend lambda bound to one MeasurementClient2. create builds a new
 * instance for each call, carrying the same client and storing the coroutine scope argument in
 * scope. invoke goes through create and then runs invokeSuspend on that new instance, with Unit as
 * the resumed result.
 */
package app.measurement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import s3.b_2;

public final class MeasurementSuspendLambda extends SuspendLambda implements Function2 {
    public final MeasurementClient2 client;

    public Object scope;

    public MeasurementSuspendLambda(MeasurementClient2 client, Continuation continuation) {
        // The 2 is the lambda's arity, which matches Function2's scope and continuation arguments.
        super(2, continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        b_2.Q(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        throw null;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MeasurementSuspendLambda measurementSuspendLambda = new MeasurementSuspendLambda(this.client, continuation);
        // scope is set after construction, so invokeSuspend reads the scope given to this create
        // call rather than the one held by the instance create was called on.
        measurementSuspendLambda.scope = obj;
        return measurementSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((MeasurementSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }
}
