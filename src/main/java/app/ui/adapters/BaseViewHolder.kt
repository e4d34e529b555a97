package app.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder every list of the app extends. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
