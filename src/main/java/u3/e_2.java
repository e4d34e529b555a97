package u3;

import dagger.hilt.internal.Preconditions;

/** Static helpers of several libraries under one name; Hilt's Preconditions.checkState ({@code g}),
 * NavHostFragment.findNavController ({@code r}). */
public final class e_2 {
    private e_2() {}

    public static void g(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }

    public static androidx.navigation.NavController r(androidx.fragment.app.Fragment fragment) {
        return androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
    }
}
