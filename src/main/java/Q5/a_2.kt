package Q5

import dagger.internal.DoubleCheck
import javax.inject.Provider

/** Dagger's DoubleCheck: [a] makes a provider that creates its object once and then returns that one. */
object a_2 {
    @JvmStatic
    fun a(provider: Provider<Any>): c_2 {
        val once: Provider<Any> = DoubleCheck.provider(provider)
        return object : c_2 {
            override fun get(): Any = once.get()
        }
    }
}
