package J0

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView.Adapter with the members its subclasses override or call under short names: c item count,
 * d item id, m create holder, l bind holder, s setHasStableIds, g notifyItemChanged.
 */
abstract class W_2 : RecyclerView.Adapter<u0_2>() {
    abstract fun c(): Int

    open fun d(i: Int): Long = RecyclerView.NO_ID

    abstract fun m(parent: ViewGroup, viewType: Int): u0_2

    abstract fun l(holder: u0_2, position: Int)

    fun s(hasStableIds: Boolean) = setHasStableIds(hasStableIds)

    fun g(position: Int) = notifyItemChanged(position)

    override fun getItemCount(): Int = c()

    override fun getItemId(position: Int): Long = d(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): u0_2 = m(parent, viewType)

    override fun onBindViewHolder(holder: u0_2, position: Int) = l(holder, position)
}
