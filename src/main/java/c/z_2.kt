package c

import androidx.activity.OnBackPressedCallback

/** An enabled OnBackPressedCallback that hands itself to [onBack] (activity-ktx's addCallback lambda holder). */
class z_2(private val onBack: (Any?) -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack(this)
    }
}
