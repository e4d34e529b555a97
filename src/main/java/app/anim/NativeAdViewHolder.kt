package app.anim

import androidx.recyclerview.widget.RecyclerView
import app.daily_tasks.databinding.AbstractNativeAdBinding
import app.ui.adapters.AdsConsentStore

/** The native ad row of a list header. */
class NativeAdViewHolder(val adapter: AdsConsentStore, val binding: AbstractNativeAdBinding) :
    RecyclerView.ViewHolder(binding.root)
