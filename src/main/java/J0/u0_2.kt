package J0

/** RecyclerView's ViewHolder under its short name. */
typealias u0_2 = androidx.recyclerview.widget.RecyclerView.ViewHolder
