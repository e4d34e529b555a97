/*
 * Turns MeasurementManager's executor-and-callback methods into suspend functions. The work sits
 * in companion functions that take the client explicitly, and the open instance methods forward to
 * them with this. Each working call suspends in suspendCancellableCoroutine and hands the manager
 * a SwitchingExecutor(0) and a d_2 built from the continuation. The coroutine stays suspended
 * until that continuation is resumed, and cancelling the coroutine ends the wait.
 */
package app.measurement

import M.d_2
import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementClient2(val mMeasurementManager: MeasurementManager) {
    
    /**
     * These functions read the manager from the client parameter instead of this, so an overriding
     * subclass can still call the shared version.
     */
    companion object {
        /**
         * Makes registration to the attribution reporting API.
         */
        suspend fun registerSourceImpl(client: MeasurementClient2, uri: Uri, event: InputEvent) {
            // The manager call runs inside the block, after the continuation exists. Whatever
            // value resumes it is dropped, and the function returns Unit.
            suspendCancellableCoroutine<Any> { continuation ->
                client.mMeasurementManager.registerSource(
                    uri, event, SwitchingExecutor(0), d_2(continuation))
            }
        }
        
        /**
         * Makes a registration trigger to the attribution reporting API.
         */
        suspend fun registerTriggerImpl(client: MeasurementClient2, uri: Uri) {
            // A trigger takes no InputEvent, so only the URI goes to the manager.
            suspendCancellableCoroutine<Any> { continuation ->
                client.mMeasurementManager.registerTrigger(
                    uri, SwitchingExecutor(0), d_2(continuation))
            }
        }
        
        /**
         * Returns the measurement status.
         */
        suspend fun getMeasurementStatusImpl(client: MeasurementClient2) = suspendCancellableCoroutine<Int> { continuation ->
            client.mMeasurementManager.getMeasurementApiStatus(
                SwitchingExecutor(0), d_2(continuation))
        }
        
        suspend fun executeRequestImpl(client: MeasurementClient2, request: RestoreSucceeded) {
            coroutineScope { }
        }
       
        // Fails before the manager is called.
        suspend fun deleteRegistrationsImpl(client: MeasurementClient2, request: DeletionRequest) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        // Fails before the manager is called.
        suspend fun registerWebSourceImpl(client: MeasurementClient2, request: WebSourceRequest) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        // Fails before the manager is called.
        suspend fun registerWebTriggerImpl(client: MeasurementClient2, request: WebTriggerRequest) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }
    }
    
     open suspend fun registerWebSource(request: WebSourceRequest) {
        registerWebSourceImpl(this, request)
    }
    
     open suspend fun registerWebTrigger(request: WebTriggerRequest) {
        registerWebTriggerImpl(this, request)
    }

    /** Makes a registration source request. */
     open suspend fun registerSource(uri: Uri, event: InputEvent) {
        // The event passed here goes to the platform unchanged with the URI.
        registerSourceImpl(this, uri, event)
    }
   
    /** Makes a registration trigger request. */
     open suspend fun registerTrigger(uri: Uri) {
        registerTriggerImpl(this, uri)
    }
    
     open suspend fun getMeasurementStatus(): Any {
        // The declared type is Any, although the companion yields an Int from
        // suspendCancellableCoroutine<Int>, so callers must cast to read the status.
        return getMeasurementStatusImpl(this)
    }
    
     open suspend fun executeRequest(request: RestoreSucceeded) {
        executeRequestImpl(this, request)
    }
   
     open suspend fun deleteRegistrations(request: DeletionRequest) {
        deleteRegistrationsImpl(this, request)
    }
}
