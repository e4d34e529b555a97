package u3;

import dagger.hilt.internal.Preconditions;

/** Static helpers of several libraries under one name; so far Hilt's Preconditions.checkState ({@code g}). */
public final class e_2 {
    private e_2() {}

    public static void g(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }
}
