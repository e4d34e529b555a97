/*
 * Invoked as a no-argument function, runs one small action chosen by kind on the bound receiver.
 * The actions are setting or clearing a flag, testing the current thread, shutting a database
 * down, reloading, or notifying. The thread tests return a Boolean, and every other kind returns
 * Unit.
 */
package app.coroutine

import android.os.Looper
import android.os.RemoteException
import android.util.Log
import androidx.room.coroutines.ConnectionPool
import app.callbacks.Notifier
import app.work.Reloader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference whose body is selected by [kind].
 */
class CloseAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any {
    override fun invoke(): Any {
        // Kind 0 sets the flag to true, while kinds 1 and 2 both set it to false.
        if (kind == 0) {
            (receiver as FlagHolder).flag.update(true)
        } else if (kind == 1) {
            (receiver as FlagHolder).flag.update(false)
        } else if (kind == 2) {
            (receiver as FlagHolder).flag.update(false)
        } else if (kind == 3) {
            // Kinds 3 and 4 report whether the current thread's name starts with the given prefix.
            return Thread.currentThread().name.startsWith("Firebase Background Thread #")
        } else if (kind == 4) {
            return Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
        } else if (kind == 5) {
            // True only when called off the main thread.
            return !Looper.getMainLooper().isCurrentThread
        } else if (kind == 6) {
            // Kind 6 fails with UninitializedPropertyAccessException if the scope or connection
            // manager was never set; otherwise it ends by closing the ConnectionPool.
            val database = receiver as K0.D_2
            val scope = database.a
                ?: throw UninitializedPropertyAccessException("lateinit property coroutineScope has not been initialized")
            e7.F_2.g(scope, null)
            val client = database.j().i
            // compareAndSet lets only the first caller flip the flag from false to true, so this
            // teardown runs at most once.
            if (client != null && client.e.compareAndSet(false, true)) {
                val tracker = client.b
                val observer = client.i
                val lock = tracker.e
                // The observer is removed while the lock is held; unlock sits in finally so a
                // failing removal cannot leave the lock held.
                lock.lock()
                val wrapper: K0.u_2?
                try {
                    wrapper = tracker.d.remove(observer) as K0.u_2?
                } finally {
                    lock.unlock()
                }
                if (wrapper != null) {
                    val triggers = tracker.c
                    if (triggers.h.h(wrapper.b)) {
                        I4.u0_2.H(K0.j_2(tracker, null))
                    }
                }
                try {
                    val service = client.g
                    if (service != null) {
                        service.q(client.j, client.f)
                    }
                } catch (e: RemoteException) {
                    // A RemoteException here is only logged, so unbinding and closing the pool
                    // still run.
                    Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e)
                }
                client.c.unbindService(client.k)
            }
            val connectionManager = database.e
                ?: throw UninitializedPropertyAccessException("lateinit property connectionManager has not been initialized")
            (connectionManager.f as ConnectionPool).close()
        } else if (kind == 7) {
            (receiver as Reloader).reload()
        } else if (kind == 8) {
            (receiver as Notifier).notifyChanged()
        } else {
            (receiver as Notifier).notifyChanged()
        }
        return Unit
    }
}
