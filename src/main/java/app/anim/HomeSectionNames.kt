package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.widget.RadioGroup
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.DispatchingFunction
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.GuideFragment
import app.daily_tasks.databinding.ConstraintBindingBase
import app.daily_tasks.databinding.ImageRowBindingBase2
import app.daily_tasks.databinding.MonthViewBindingBase
import app.daily_tasks.databinding.RadioGroupBindingBase

/* The guide's rows (HomeSectionAdapter): their holders, the language row's listener and the rows' animation loop. */

/** The first sample task of a row, under the name HomeSectionAdapter reads. */
val ConstraintBindingBase.clTask1 get() = rootLayout
val ImageRowBindingBase2.clTask1 get() = container
val ImageRowBindingBase2.txtTitle1 get() = titleView
val ImageRowBindingBase2.image get() = imageFrame

class LanguageRadioViewHolder(val adapter: HomeSectionAdapter, val binding: RadioGroupBindingBase) : RecyclerView.ViewHolder(binding.root)

class CalendarViewHolder(val binding: MonthViewBindingBase) : RecyclerView.ViewHolder(binding.root)

/** Plays the next part of a row's loop after a pause, while the row is shown. */
fun interface AnimationCallback {
    fun onAnimationEnd(next: AnimatorSet)
}

class TaskTwoViewHolder(val adapter: HomeSectionAdapter, val binding: ConstraintBindingBase) : RecyclerView.ViewHolder(binding.root) {
    val target = AnimationCallback { next -> adapter.handler.postDelayed({ if (itemView.isAttachedToWindow) next.start() }, 1000L) }
}

/** The swipe row shows again (between loops, too). */
class TaskThreeViewHolder(val adapter: HomeSectionAdapter, val binding: ImageRowBindingBase2) : RecyclerView.ViewHolder(binding.root) {
    val target = AnimationCallback { next ->
        showSwipeRow(binding)
        adapter.handler.postDelayed({ if (itemView.isAttachedToWindow) next.start() }, 1000L)
    }
}

private fun showSwipeRow(binding: ImageRowBindingBase2) {
    binding.container.translationX = 0f
    binding.imageFrame.alpha = 1f
    binding.divider.translationX = 0f
    binding.divider.alpha = 1f
}

/** Hands [next] to [callback] when a set ends: [index] 0 the forward swap, 1 its reverse, 2 the swipe row. */
class AnimatorEndListener(val callback: AnimationCallback, val next: AnimatorSet, val index: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = callback.onAnimationEnd(next)
}

/** The swipe row's steps (0 appear, 1 slide, 2 divider): the appear step puts the row back where the last loop left it. */
class StepAnimatorListener(val binding: ImageRowBindingBase2, val step: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (step == 0) showSwipeRow(binding)
    }
}

/** The language row: stores the picked language, applies it to the app and tells the guide (which may add the tip tasks). */
class LanguageChangeListener(val adapter: HomeSectionAdapter) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val language = when (checkedId) {
            R.id.radioOption2 -> "it"
            R.id.radioOption3 -> "pt"
            R.id.radioOption4 -> "es"
            else -> "en"
        }
        // The guide saves and applies the language (DispatchingFunction kind 10).
        DispatchingFunction(group.findFragment<GuideFragment>(), 10).invoke(language)
        adapter.listener()
    }
}
