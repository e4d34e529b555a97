package N5

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Hilt's fragment context wrapper (ViewComponentManager.FragmentContextWrapper, whose constructors are not
 * public): wraps the one FragmentComponentManager makes, so inflaters and the fragment lookup behave as Hilt's.
 */
class j_2 : ContextWrapper {
    constructor(base: Context?, fragment: Fragment) : super(FragmentComponentManager.createContextWrapper(base, fragment))

    constructor(inflater: LayoutInflater, fragment: Fragment) :
        super(FragmentComponentManager.createContextWrapper(inflater, fragment))
}
