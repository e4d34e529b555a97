/*
 * Reuses the three-text list_item_backup layout as the paging footer, showing only its first text.
 * The retry label appears on a LoadState.Error and stays blank otherwise. The click listener is
 * set once at creation, so a tap calls retry whatever the current state.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.daily_tasks.databinding.ThreeTextBinding
import app.ui.adapters.BaseViewHolder

/** The load-state row under a paged list: loading, or the error with a tap to retry. */
class LoadStateFooterAdapter(private val retry: () -> Unit) : LoadStateAdapter<BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BaseViewHolder {
        val binding = DataBindingUtil.inflate<ThreeTextBinding>(LayoutInflater.from(parent.context), app.daily_tasks.R.layout.list_item_backup, parent, false)
        binding.rootLayout.setOnClickListener { retry() }
        return BaseViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, loadState: LoadState) {
        // The binding is found again on the item view that DataBindingUtil.inflate produced in
        // onCreateViewHolder, and the !! fails if it is missing.
        val binding = DataBindingUtil.getBinding<ThreeTextBinding>(holder.itemView)!!
        val context = holder.itemView.context
        binding.firstText.text = if (loadState is LoadState.Error) context.getString(app.daily_tasks.R.string.action_retry) else ""
        // The second and third texts of the shared layout are hidden on every bind.
        binding.secondText.visibility = View.GONE
        binding.thirdText.visibility = View.GONE
    }
}
