package J0

/** RecyclerView's ConcatAdapter under its short name. */
typealias d_2 = androidx.recyclerview.widget.ConcatAdapter
