/*
 * Returns f() or d() of the lazily held k_2, chosen by index. Even indexes from 0 to 14 call f(),
 * and every other index calls d(). lazy.value is read only inside invoke, so constructing this
 * never forces the value.
 */
package app.daily_tasks.actions

import w0.k_2

class SwitchLazyValue(val lazy: Lazy<k_2>, val index: Int) : () -> Any {
    override fun invoke() = when(index) {
        0 -> lazy.value.f()
        1 -> lazy.value.d()
        2 -> lazy.value.f()
        3 -> lazy.value.d()
        4 -> lazy.value.f()
        5 -> lazy.value.d()
        6 -> lazy.value.f()
        7 -> lazy.value.d()
        8 -> lazy.value.f()
        9 -> lazy.value.d()
        10 -> lazy.value.f()
        11 -> lazy.value.d()
        12 -> lazy.value.f()
        13 -> lazy.value.d()
        14 -> lazy.value.f()
        else -> lazy.value.d()
    }

}
