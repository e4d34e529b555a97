package app.coroutine

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.adapters.BaseViewHolder

/**
 * The lists' adapter: a ListAdapter of [T] rows on BaseViewHolders, diffed on a background thread by
 * [diffCallback]. A callback written for a wider row type (DiffCallback compares Any) serves any row type.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseListAdapter<T>(diffCallback: DiffUtil.ItemCallback<in T>) :
    ListAdapter<T, BaseViewHolder>(diffCallback as DiffUtil.ItemCallback<T>) {

    fun getItemAt(position: Int): T = getItem(position)

    // The swipe and drag callbacks read rows by position.
    public override fun getItem(position: Int): T = super.getItem(position)
}
