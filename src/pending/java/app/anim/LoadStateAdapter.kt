/*
 * One adapter with two modes, chosen by the type the private constructor sets. In type 0, data
 * holds a state, and a single footer row appears only when shouldShowFooter accepts it. That row
 * shows txtRetry only for an A0.V_2 state. In type 1 there is always exactly one row, whose label
 * shows message. The first public constructor stores its argument as message with a new
 * A0.X_2(false) as data. The second stores its argument as data and leaves message null.
 */
package app.anim

import app.daily_tasks.actions.HomeFragmentSupplier
import app.daily_tasks.databinding.ProgressOverlayBindingBase
import app.daily_tasks.databinding.SimpleTextBinding2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

class LoadStateAdapter private constructor(val type: Int,
  var data: Any, var message: Serializable?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  constructor(action: A0.q0) : this(0, A0.X_2(false), action)

  constructor(action: HomeFragmentSupplier) : this(1, action, null)

  override fun getItemCount(): Int{
  return  when(type){
      0 -> {
        // Type 0 shows one row or none depending on the state in data, while type 1 always shows
        // one.
        val isFooter = shouldShowFooter(data as A0.Y_2)
        if (isFooter) 1 else 0
      }
      else -> {
        1
      }
    }

  }

  override fun getItemViewType(i: Int): Int {
    return when(type){
    0 -> {
      0
    }

    else-> {
      // Type 1 uses the default view type.
      super.getItemViewType(i)
      }
    }
  }

  override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when(type){
      0->{
        val inflater = LayoutInflater.from(group.context)
        val view = Y.e_2.S(inflater, 2131492977, group, false, null) as ProgressOverlayBindingBase
        FooterViewHolder(this, view)
      }
      else -> {
        val inflater = LayoutInflater.from(group.context)
        val binding = Y.e_2.S(inflater, 2131492982, group, false, null) as SimpleTextBinding2
        ErrorViewHolder(this, binding)
      }
    }

  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when(type){
      0 -> {
        val uiState = data as A0.Y_2
        holder as FooterViewHolder
        // The progress call depends only on whether the state is an A0.W_2. The retry text depends
        // only on whether it is an A0.V_2.
        val isLoading = uiState is A0.W_2
        with(holder.binding) {
          if (isLoading) progressIndicator.d() else progressIndicator.b()
          txtRetry.visibility = if (uiState is A0.V_2) View.VISIBLE else View.GONE
        }
      }
      else -> {
         holder as ErrorViewHolder
        // message is cast to String?, so a Serializable that is not a String throws. A null
        // message, as the second constructor leaves it, gives an empty label.
        holder.binding.label.text = holder.adapter.message as String?
      }
      }
    }
  companion object {
    @JvmStatic
    fun shouldShowFooter(loadState: A0.Y_2): Boolean {
      // Shared with getItemCount(), so the row count and the footer's content agree on which states show it.
      return loadState is A0.W_2 || loadState is A0.V_2
    }
  }
}
