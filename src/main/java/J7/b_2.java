package J7;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** Static helpers of several libraries under one name; so far Hilt's FragmentGetContextFix flag ({@code N}). */
public final class b_2 {
    private b_2() {}

    public static boolean N(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
