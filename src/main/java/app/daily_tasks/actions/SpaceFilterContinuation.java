/*
 * Suspend lambda that forwards each search text it receives to the space fragment as its query.
 * invoke makes a new instance through create that holds the text, then runs its body at once with
 * Unit. The query is therefore updated before invoke returns, and the lambda never suspends.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.SpaceFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SpaceFilterContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create; it is typed Object but read back as a CharSequence.
     */
    public Object text;
    public final SpaceFragment fragment;

    public SpaceFilterContinuation(SpaceFragment spaceFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = spaceFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SpaceFilterContinuation spaceFilterContinuation = new SpaceFilterContinuation(this.fragment, continuation);
        spaceFilterContinuation.text = obj;
        return spaceFilterContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast makes invoke accept only CharSequence input; anything else throws
        // ClassCastException before the fragment is touched.
        SpaceFilterContinuation spaceFilterContinuation = (SpaceFilterContinuation) create((CharSequence) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        spaceFilterContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CharSequence charSequence = (CharSequence) this.text;
        SpaceFragment spaceFragment = this.fragment;
        spaceFragment.setSearchQuery(charSequence);
        return Unit.INSTANCE;
    }
}
