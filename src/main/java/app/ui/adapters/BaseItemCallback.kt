package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil

/** The lists' item comparison (DiffUtil's item callback). */
typealias BaseItemCallback<T> = DiffUtil.ItemCallback<T>
