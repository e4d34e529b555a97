/*
 * Lets the user name a category and pick one of ten icons, either for a new entry (item null) or
 * to edit an existing one. onCreate sets iconTint first and then selects the starting icon,
 * because selectIcon tints every drawable with it. selectedIcon is the one piece of selection
 * state. getIconView turns a stored icon number into its view, and getIconNumber turns the
 * selected view back into a number. Typing, the IME Done key, the buttons and the icon clicks are
 * passed to separate listener objects that receive this dialog or its binding.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.daily_tasks.R
import app.daily_tasks.databinding.AbstractFormBinding
import app.daily_tasks.util.getBlendedColor
import androidx.appcompat.app.AppCompatDialog
import keyboard.showKeyboard
import app.daily_tasks.copy.ImeDoneListener
import D1.Category

class IconPickerDialog(
    private val context: Context,
    val item: Category?,
    val iconType: Int,
    val listener: IconSelectListener
) : AppCompatDialog(context, 0) {
    /**
     * This stays 0 until onCreate runs. A filter of colour 0 would make the check marks
     * transparent, so it must be set before the first selectIcon.
     */
    var iconTint: Int = 0
    val ctx: Context get() = context
    lateinit var binding: AbstractFormBinding

    /**
     * This is null until the first selectIcon; after that it is always the view currently showing
     * the check.
     */
    var selectedIcon: ImageView? = null

    companion object {
        @JvmStatic
        fun getIconView(v: AbstractFormBinding, it: Int?): ImageView {
            return when (it) {
                1 -> v.secondIcon
                2 -> v.thirdIcon
                3 -> v.fourthIcon
                4 -> v.fifthIcon
                5 -> v.sixthIcon
                6 -> v.seventhIcon
                7 -> v.eighthIcon
                8 -> v.ninthIcon
                9 -> v.tenthIcon
                else -> v.imgC0
            }
        }
    }

    /**
     * This is the reverse of getIconView, except that imgC0 and no selection both give null. So
     * icon 0 read back from getIconView returns null, not 0.
     */
    fun getIconNumber(v: AbstractFormBinding): Int? {
        return when (selectedIcon) {
            v.secondIcon -> 1
            v.thirdIcon -> 2
            v.fourthIcon -> 3
            v.fifthIcon -> 4
            v.sixthIcon -> 5
            v.seventhIcon -> 6
            v.eighthIcon -> 7
            v.ninthIcon -> 8
            v.tenthIcon -> 9
            else -> null
        }
    }

    fun selectIcon(it: ImageView) {
        // Picking the view that is already selected returns early, so its animation does not
        // replay.
        if (selectedIcon == it)
            return
        val ctx = context
        // Fresh drawables are loaded on each call: an animated one for the new view, an animated
        // one for the old view, and a static check.
        val rippleDrawable = ContextCompat.getDrawable(ctx,
            R.drawable.avd_ripple_5
        ) as AnimatedVectorDrawable
        val old = ContextCompat.getDrawable(ctx,
            R.drawable.avd_ripple_2
        ) as AnimatedVectorDrawable
        val new = ContextCompat.getDrawable(ctx,
            R.drawable.vd_check
        )
        rippleDrawable.colorFilter = PorterDuffColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
        old.colorFilter = PorterDuffColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
        new?.colorFilter = PorterDuffColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
        // The first selection shows the static check without animation; later ones animate both
        // the new and the previous view.
        if (selectedIcon == null) {
            it.setImageDrawable(new)
        } else {
            it.setImageDrawable(rippleDrawable)
            rippleDrawable.start()
            selectedIcon?.setImageDrawable(old)
            old.start()
        }
        // This is updated only after the swap, so the next call animates this view as the old one.
        selectedIcon = it
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This asks for the keyboard to be shown whenever the window gains focus.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        val ctx = context
        binding = AbstractFormBinding.inflate(LayoutInflater.from(ctx))
        setContentView(binding.root)
        val v = binding

        // This must come before either selectIcon call below.
        iconTint = ctx.getBlendedColor(3)
        v.scrollView.background?.colorFilter = PorterDuffColorFilter(iconTint, PorterDuff.Mode.SRC_IN)

        val fields = v.inputLayout
        // Done as the IME action, with no fullscreen editor in landscape.
        fields.editText?.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_DONE
        fields.editText?.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        if (item == null) {
            v.subtitleView.visibility = View.GONE
            selectIcon(v.imgC0)
            fields.editText?.requestFocus()
            fields.editText?.showKeyboard()
        } else {
            fields.editText?.setText(item.name)
            // A null or out-of-range stored icon falls back to imgC0 through getIconView.
            selectIcon(getIconView(v, item.icon))
        }

        fields.editText?.setOnEditorActionListener(ImeDoneListener(v, 1))

        fields.editText?.addTextChangedListener(FieldWatcher(0, fields, this))

        v.messageView.setOnClickListener(DialogClickHandler(v, this))
        v.titleView.setOnClickListener(DismissClickListener(this, 0))
        v.subtitleView.setOnClickListener(DismissClickListener(this, 1))

        // The third argument is a DialogClickHandler code, not the getIconView number. For
        // example, thirdIcon is icon 2 but uses code 0, so the two numberings must not be mixed.
        v.imgC0.setOnClickListener(DialogClickHandler(this, v, 9))
        v.secondIcon.setOnClickListener(DialogClickHandler(this, v, 10))
        v.thirdIcon.setOnClickListener(DialogClickHandler(this, v, 0))
        v.fourthIcon.setOnClickListener(DialogClickHandler(this, v, 1))
        v.fifthIcon.setOnClickListener(DialogClickHandler(this, v, 2))
        v.sixthIcon.setOnClickListener(DialogClickHandler(this, v, 3))
        v.seventhIcon.setOnClickListener(DialogClickHandler(this, v, 4))
        v.eighthIcon.setOnClickListener(DialogClickHandler(this, v, 5))
        v.ninthIcon.setOnClickListener(DialogClickHandler(this, v, 6))
        v.tenthIcon.setOnClickListener(DialogClickHandler(this, v, 7))
    }
}
