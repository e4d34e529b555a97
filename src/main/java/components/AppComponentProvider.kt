package components

import dagger.hilt.internal.GeneratedComponentManager

/** Hilt's component holder, under the name the settings screen implements. */
typealias AppComponentProvider = GeneratedComponentManager<Any>
