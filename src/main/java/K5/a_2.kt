package K5

import dagger.hilt.android.flags.FragmentGetContextFix

/** The app component's answer to Hilt's FragmentGetContextFix flag. */
interface a_2 : FragmentGetContextFix.FragmentGetContextFixEntryPoint
