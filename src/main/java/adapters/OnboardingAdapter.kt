package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.daily_tasks.R

/**
 * The guide's pages (list_item_guide_0..3), plus the managing-tabs page for the languages that have
 * it; showing that page first calls [onTips], once, which inserts the tip tasks.
 */
class OnboardingAdapter(
    private val managingTabsAvailable: Boolean,
    private val appLanguage: String,
    private val onTips: () -> Unit
) : RecyclerView.Adapter<OnboardingAdapter.Holder>() {

    private var tipsAdded = false

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = if (managingTabsAvailable) 5 else 4

    override fun getItemViewType(position: Int): Int = minOf(position, 3)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = when (viewType) {
            0 -> R.layout.list_item_guide_0
            1 -> R.layout.list_item_guide_1
            2 -> R.layout.list_item_guide_2
            else -> R.layout.list_item_guide_3
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // pager pages fill the pager
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (managingTabsAvailable && position == 4 && !tipsAdded) {
            tipsAdded = true
            onTips()
        }
    }
}
