/*
 * Binds a scroll view, a text input layout, three text views and ten icon image views, hands all
 * fifteen to AbstractFormBinding, and applies fonts and text styles to the input and text views
 * when the lowest dirty bit is set. The secondary constructor passes 15 slots and the
 * viewIdToIndex map to e_2.U. The private constructor then casts entries 5 to 14 to ImageView and
 * 0 to 4 to the other view types. Under the instance lock, init sets dirtyFlags to 1, Q takes and
 * clears the flags, and R reports any that are still pending.
 */
package app.daily_tasks.databinding

import android.content.Context
import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import Y.e_2
import app.daily_tasks.util.AppUtils
import util.BindingAdapters
import com.google.android.material.textfield.TextInputLayout

/**
 * Arguments follow AbstractFormBinding's parameter order, not array order. The ten icons from
 * slots 5 to 14 come first, and the three TextViews are passed from slots 3, 2 and 4 in that
 * order.
 */
class ImageGridBinding private constructor(
    view: View,
    bindings: Array<Any?>
) :
    AbstractFormBinding (
        view, bindings[5] as ImageView,
        bindings[6] as ImageView,
        bindings[7] as ImageView,
        bindings[8] as ImageView,
        bindings[9] as ImageView,
        bindings[10] as ImageView,
        bindings[11] as ImageView,
        bindings[12] as ImageView,
        bindings[13] as ImageView,
        bindings[14] as ImageView,
        bindings[0] as ScrollView,
        bindings[1] as TextInputLayout,
        bindings[3] as TextView,
        bindings[2] as TextView,
        bindings[4] as TextView
    ) {
    /**
     * Starts with every bit set; init overwrites it with 1L, so after construction only the bit Q
     * tests is pending.
     */
    var dirtyFlags: Long = -1
    init {
       // Tags are cleared on the scroll view, the input layout and the three text views only; the
       // ten ImageViews keep theirs.
       scrollView.setTag(null)
       inputLayout.setTag(null)
       titleView.setTag(null)
       subtitleView.setTag(null)
       messageView.setTag(null)
       X(view)
       synchronized(this) {
          dirtyFlags = 1L
       }
       V()
    }

    /**
     * viewIdToIndex pairs each icon id with one of indices 5 to 14, the same slots the constructor
     * casts to ImageView.
     */
    constructor(view: View) : this(view, e_2.U(view, 15, viewIdToIndex))

    override fun Q() {
        var dirty: Long
        synchronized(this) {
            // Copying and zeroing under one lock gives Q a snapshot, so a bit set during styling
            // stays for the next call.
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        if (dirty and 1L != 0L)
        {
            val layout: TextInputLayout = this.inputLayout
            val context: Context = layout.getContext()
            val typeface: Typeface = AppUtils.loadRubikFont(context, 2)
            layout.typeface = typeface
            // The EditText may be absent, in which case only the layout gets the typeface.
            val editText = layout.getEditText()
            if (editText != null) {
                editText.typeface = typeface
            }
            BindingAdapters.applyTextStyle(this.titleView, 2)
            BindingAdapters.applyTextStyle(this.subtitleView, 2)
            // All three text views here use style 2.
            BindingAdapters.applyTextStyle(this.messageView, 2)
        }

    }

    /**
     * Returns true while any bit is set, including bits Q never tests.
     */
    override fun R(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Indices start at 5 because slots 0 to 4 hold the scroll view, the input layout and the
         * text views, none of which appear in this map.
         */
        private val viewIdToIndex: SparseIntArray = SparseIntArray().apply {
            put(app.daily_tasks.R.id.firstIcon, 5)
            put(app.daily_tasks.R.id.secondIcon, 6)
            put(app.daily_tasks.R.id.thirdIcon, 7)
            put(app.daily_tasks.R.id.fourthIcon, 8)
            put(app.daily_tasks.R.id.fifthIcon, 9)
            put(app.daily_tasks.R.id.sixthIcon, 10)
            put(app.daily_tasks.R.id.seventhIcon, 11)
            put(app.daily_tasks.R.id.eighthIcon, 12)
            put(app.daily_tasks.R.id.ninthIcon, 13)
            put(app.daily_tasks.R.id.tenthIcon, 14)
        }
    }
}
