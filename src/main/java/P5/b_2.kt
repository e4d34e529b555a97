package P5

import dagger.hilt.internal.GeneratedComponentManager

/** Hilt's GeneratedComponentManager, with the component read through [c]. */
interface b_2 : GeneratedComponentManager<Any> {
    fun c(): Any

    override fun generatedComponent(): Any = c()
}
