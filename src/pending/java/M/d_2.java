/*
 * Bridges an OutcomeReceiver callback to the continuation a and resumes it at most once.
 * compareAndSet lets only the first onResult or onError through, later callbacks are dropped, and
 * toString reports whether an outcome has arrived.
 */
package M;

import android.os.OutcomeReceiver;

import e7.m_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class d_2 extends AtomicBoolean implements OutcomeReceiver {
    public final m_2 a;

    public d_2(m_2 continuation) {
        super(false);
        this.a = continuation;
    }

    public final void onError(Throwable error) {
        if (compareAndSet(false, true)) {
            a.resumeWith(s3.b_2.n(error));
        }
    }

    public final void onResult(Object result) {
        if (compareAndSet(false, true)) {
            a.resumeWith(result);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
