package app.anim

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.daily_tasks.databinding.IconLabelBinding
import app.ui.adapters.BaseViewHolder
import model.DetailItem

/**
 * The step sheet's chips: one per field the step has (1 its time, 4 its priority), with the field's text;
 * the chip's icon clears the field ([onClear] gets the chip's id).
 */
class StepChipAdapter(private val onClear: (Int) -> Unit) : ListAdapter<DetailItem, BaseViewHolder>(Diff) {

    class Holder(val binding: IconLabelBinding) : BaseViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        Holder(IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        val binding = (holder as Holder).binding
        binding.label.text = item.label
        binding.icon.setOnClickListener { onClear(item.id) }
    }

    private object Diff : DiffUtil.ItemCallback<DetailItem>() {
        override fun areItemsTheSame(oldItem: DetailItem, newItem: DetailItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: DetailItem, newItem: DetailItem) = oldItem == newItem
    }
}
