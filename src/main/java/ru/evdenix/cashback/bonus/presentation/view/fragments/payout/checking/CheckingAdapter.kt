/*
 * Shows the checked payout data as a list of label and value rows. Each pair's first string goes
 * into the section-name view and its second into the data view; the row list itself comes from
 * DataAdapter's data.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.checking

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evdenix.cashback.bonus.databinding.ItemCheckingPayoutDataSectionBinding
import ru.evdenix.cashback.bonus.presentation.view.base.DataAdapter

class CheckingAdapter: DataAdapter<Pair<String, String>, CheckingAdapter.CheckingHolder>() {

    /**
     * Holds the binding of the row most recently inflated; each CheckingHolder keeps its own
     * binding, so binding rows never reads this field.
     */
    private var _binding: ItemCheckingPayoutDataSectionBinding? = null
    private val binding get() = _binding!!

    class CheckingHolder(private val binding: ItemCheckingPayoutDataSectionBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(pair: Pair<String, String>) {
            binding.tvSectionName.text = pair.first
            binding.tvCheckingData.text = pair.second
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckingHolder {
        _binding = ItemCheckingPayoutDataSectionBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return CheckingHolder(binding)
    }

    override fun onBindViewHolder(holder: CheckingHolder, position: Int) {
        holder.bind(data[position])
    }
}
