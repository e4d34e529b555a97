/*
 * Stores a string in a mutable preferences object as a hand-built suspend lambda of two arguments.
 * invoke makes a fresh copy bound to the preferences through create and runs its body at once; the
 * body never suspends, so the call ends in place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package session.store

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend block that writes [value] into the preferences under StoreKeys.VALUE.
internal class PreferenceSetter(
    val value: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<MutablePreferences, Continuation<Unit>, Any?> {

    /**
     * Set only by create; running invokeSuspend on an instance that create did not produce throws,
     * because the property is still uninitialized.
     */
    lateinit var preferences: MutablePreferences

    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> {
        val setter = PreferenceSetter(value, completion as Continuation<Any?>)
        setter.preferences = receiver as MutablePreferences
        return setter
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        preferences[StoreKeys.VALUE] =
            value
        return Unit
    }

    override fun invoke(
        preferences: MutablePreferences,
        completion: Continuation<Unit>
    ): Any? {
        val pp: PreferenceSetter =
            create(preferences, completion) as PreferenceSetter
        // The body ignores the result it is given.
        pp.invokeSuspend(Result.success(Unit))
        return Unit
    }
}
