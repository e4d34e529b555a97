/*
 * Mutable holder for one Delegate reference, which stays null until a caller assigns it.
 */
package coroutines.state;

import delegation.Delegate;

public final class CoroutineHolder {
    public Delegate delegate;
}
