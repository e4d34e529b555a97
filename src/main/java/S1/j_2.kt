package S1

import app.daily_tasks.MainActivity
import app.util.ErrorReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** The start's background work must not end the app: what fails there is recorded as a crash report. */
class j_2(private val activity: MainActivity) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorReporter.getInstance().recordException(exception)
    }
}
