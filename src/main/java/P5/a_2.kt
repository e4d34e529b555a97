package P5

import dagger.hilt.internal.GeneratedComponent

/** Hilt's GeneratedComponent: every component of app/ads carries it, so EntryPoints can read it. */
interface a_2 : GeneratedComponent
