/*
 * Shows a static credits dialog: three names from authors go into the second to fourth text views
 * and a contact address into the fifth, over the same tinted, transparent-window layout used by
 * the other dialogs.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.daily_tasks.databinding.AbstractScrollBinding
import app.daily_tasks.util.getBlendedColor
import androidx.appcompat.app.AppCompatDialog

class CreditsDialog(private val context: Context) : AppCompatDialog(context, 0) {
    lateinit var binding: AbstractScrollBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val ctx = context
        binding = AbstractScrollBinding.inflate(LayoutInflater.from(ctx))
        setContentView(binding.root)
        val v = binding
        // SRC_IN recolours the background with the blended colour while keeping its alpha.
        v.scrollRoot.background?.colorFilter = PorterDuffColorFilter(ctx.getBlendedColor(3), PorterDuff.Mode.SRC_IN)
        // authors is a property initializer, so it is filled during construction, before onCreate
        // runs, even though it is declared below; indices 0 to 2 need all three entries.
        v.secondText.text = authors[0]
        v.thirdText.text = authors[1]
        v.fourthText.text = authors[2]
        v.fifthText.text = "translate@mail.example"
    }

    val authors = arrayOf(
        "Alex Sample",
        "Jamie Example",
        "Robin Placeholder",
    )
}
