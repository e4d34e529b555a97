/*
 * Holds six views from an inflated layout and applies their fonts and text styles when the lowest
 * dirty bit is set. The private constructor casts elements 0 to 5 of the bindings array to their
 * view types, and two getters expose labelView and titleView under other names. Dirty bits sit in
 * dirtyFlags under the instance lock: init sets them to 1, Q takes and clears them, and R reports
 * whether any remain.
 */
package app.daily_tasks.databinding

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import Y.e_2
import app.daily_tasks.util.AppUtils
import util.BindingAdapters
import com.google.android.material.textfield.TextInputLayout

class DetailsBinding private constructor(view: View, bindings: Array<Any?>) : e_2(0, view, null) {
   /**
    * Starts with every bit set; init replaces this with 1L, leaving only the bit Q tests.
    */
   private var dirtyFlags: Long = -1

    val scrollView: ScrollView
    val inputLayout: TextInputLayout
    val titleView: TextView
    val subtitleView: TextView
    val valueView: TextView
    val labelView: TextView
    /** TextInputDialog's names for the title and the negative button. */
    val txtTitle: TextView get() = labelView
    val txtNegative: TextView get() = titleView

   init {    
      // Slots do not follow field order: 1 is labelView, 2 valueView and 3 inputLayout. Swapping
      // two TextView slots goes unnoticed, but a slot of a different view type throws
      // ClassCastException.
      scrollView = bindings[0] as ScrollView
       inputLayout = bindings[3] as TextInputLayout
       titleView = bindings[4]  as TextView
       subtitleView = bindings[5] as TextView
       valueView = bindings[2] as TextView
       labelView = bindings[1] as TextView
       scrollView.setTag(null)
       inputLayout.setTag(null)
       titleView.setTag(null)
       subtitleView.setTag(null)
       valueView.setTag(null)
       labelView.setTag(null)
       X(view)
       synchronized (this) {
          dirtyFlags = 1L
       }
       V()
    }

   /**
    * The 6 here must exceed the highest index read in init, which is 5.
    */
   constructor(view: View) : this(view, e_2.U(view, 6, null))

    override fun Q() {
        var dirty: Long
       synchronized (this) {
          dirty = dirtyFlags
          dirtyFlags = 0L
       }

       // With dirty = 1 from init the block runs; once the flags are cleared, a later call finds 0
       // and changes nothing.
       if ((dirty and 1L) != 0L)
       {
           val textInputLayout = inputLayout;
           val context = textInputLayout.getContext();
           val loadRubikFont = AppUtils.loadRubikFont(context, 2);
           textInputLayout.setTypeface(loadRubikFont);
           // getEditText is null when the layout holds no EditText, and the typeface then reaches
           // only the layout.
           val  editText = textInputLayout.getEditText();
           if (editText != null) {
              editText.setTypeface(loadRubikFont);
           }
           BindingAdapters.applyTextStyle(titleView, 2);
           BindingAdapters.applyTextStyle(subtitleView, 2);
           // valueView alone gets style 1; the other three text views get 2.
           BindingAdapters.applyTextStyle(valueView, 1);
           BindingAdapters.applyTextStyle(labelView, 2);
       }    }

    override fun R(): Boolean {
       synchronized (this) {
          if (dirtyFlags != 0L) {
             return true
          }
       }
       return false
    }

    companion object {
      private const val IDLE_FLAG: Int = 0
   }    
}
