/*
 * Shows subscriptions as rows, each with a label and a switch. When a switch is toggled, the
 * adapter flips that item's selected flag in its own list and reports the item through
 * onItemClickListener. setData replaces the whole list and redraws every row.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.subscriptions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import ru.evdenix.cashback.bonus.databinding.ItemSubscriptionBinding
import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel

class SubscriptionsAdapter : RecyclerView.Adapter<SubscriptionsAdapter.SubscriptionsHolder>() {
    private var _binding: ItemSubscriptionBinding? = null
    private val binding: ItemSubscriptionBinding get() = _binding!!
    private val data = mutableListOf<SubscriptionPresModel>()
    var onItemClickListener: (SubscriptionPresModel) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionsHolder {
        _binding =
            ItemSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is captured when the holder is created, so assigning onItemClickListener
        // later does not reach holders that already exist.
        return SubscriptionsHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: SubscriptionsHolder, position: Int) {
        holder.bind(data[position])
    }

    fun setData(data: List<SubscriptionPresModel>) {
        // Copies the items into the adapter's own list, so later changes to the caller's list
        // object do not affect the rows.
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    inner class SubscriptionsHolder(
        private val binding: ItemSubscriptionBinding,
        private val onItemClickListener: (SubscriptionPresModel) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The position is read when the switch changes. getOrNull skips the callback when the
         * holder has no valid position, such as -1.
         */
        private val listener = CompoundButton.OnCheckedChangeListener { _, _ ->
            data.getOrNull(adapterPosition)?.let {
                it.isSelected = !it.isSelected
                onItemClickListener.invoke(it)
            }
        }

        fun bind(model: SubscriptionPresModel) {
            with(binding) {
                tvSubscriptionType.text = model.label
                // The listener is removed before isChecked is set. Otherwise binding a recycled
                // row would fire it and flip the model's selected flag.
                vSwitch.setOnCheckedChangeListener(null)
                vSwitch.isChecked = model.isSelected
                vSwitch.setOnCheckedChangeListener(listener)
            }
        }

    }
}
