package u3;

import dagger.hilt.internal.Preconditions;

/** Static helpers of several libraries under one name; so far Hilt's Preconditions.checkState ({@code g}). */
public final class e_2 {
    private e_2() {}

    public static void g(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }

    // issue 9 (routines): NavHostFragment.findNavController under its short name.
    public static androidx.navigation.NavController r(androidx.fragment.app.Fragment fragment) {
        return androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
    }
}
