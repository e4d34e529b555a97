package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView

/** Base of the plain (not diffed) list adapters, on BaseViewHolders. */
abstract class CategoryFilterAdapter : RecyclerView.Adapter<BaseViewHolder>()
