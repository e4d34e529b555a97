package J0

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.BaseViewHolder

/** One header row showing [label] above a sheet's list, in the ConcatAdapter the sheet builds. */
fun d_2(label: String): RecyclerView.Adapter<BaseViewHolder> = object : RecyclerView.Adapter<BaseViewHolder>() {
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val text = TextView(parent.context)
        val pad = app.daily_tasks.util.AppUtils.dpToPx(parent.context, 16)
        text.setPadding(pad, pad, pad, pad / 2)
        return BaseViewHolder(text)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder.itemView as TextView).text = label
    }
}
