/*
 * Shows a single header row reading "done of total" through the home_progress string, above the
 * day's tasks. setProgress stores both counts and redraws row 0 only when one of them changed. The
 * row's tap forwards to the HomeCallback. TaskAdapter just renames DetailItemAdapter.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.daily_tasks.R
import app.daily_tasks.util.AppUtils
import home.HomeCallback

/** The selected day's tasks: DetailItemAdapter (its rows' clicks: app.ui.holders.HomeClickListener). */
typealias TaskAdapter = app.anim.DetailItemAdapter

/** The row above the tasks: how many of the day's tasks are done; a tap goes to [callback]. */
class HeaderAdapter(private val callback: HomeCallback) : RecyclerView.Adapter<HeaderAdapter.Holder>() {

    var done = 0
    var total = 0

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setProgress(done: Int, total: Int) {
        /**
         * Returns early when both counts match, so repeated identical updates don't rebind the
         * row.
         */
        if (this.done == done && this.total == total) return
        this.done = done
        this.total = total
        notifyItemChanged(0)
    }

    /**
     * There is always exactly one row, which is why setProgress only notifies position 0.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        // Horizontal padding is 16 dp and vertical padding is half that, so 8 dp above and below.
        val pad = AppUtils.dpToPx(parent.context, 16)
        text.setPadding(pad, pad / 2, pad, pad / 2)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = holder.text.context.getString(R.string.home_progress, done, total)
        holder.text.setOnClickListener { callback.invoke() }
    }
}
