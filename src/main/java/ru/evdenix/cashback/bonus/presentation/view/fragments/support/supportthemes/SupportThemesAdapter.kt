/*
 * Shows support topics in a RecyclerView, one row per topic showing its label, and reports which
 * topic the user tapped. setData replaces the whole list and redraws every row. Each holder keeps
 * the click listener that was current when the holder was created.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.supportthemes

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evdenix.cashback.bonus.databinding.ItemListSupportTicketThemeBinding
import ru.evdenix.cashback.bonus.domain.models.SupportTopicsPresModel

class SupportThemesAdapter : RecyclerView.Adapter<SupportThemesAdapter.SupportThemesHolder>() {

    var onItemClickListener: (model: SupportTopicsPresModel) -> Unit = {}

    private var _binding: ItemListSupportTicketThemeBinding? = null
    private val binding get() = _binding!!

    private val data: MutableList<SupportTopicsPresModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportThemesHolder {
        _binding = ItemListSupportTicketThemeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The current onItemClickListener is captured here, so it must be assigned before rows are
        // first created; holders built earlier keep the previous one.
        return SupportThemesHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: SupportThemesHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<SupportTopicsPresModel>) {
        // Refilling the adapter's own list, not keeping the caller's, means later changes to the
        // passed list do not reach the rows.
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    inner class SupportThemesHolder(
        private val binding: ItemListSupportTicketThemeBinding,
        private val onItemClickListener: (model: SupportTopicsPresModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: SupportTopicsPresModel) {
            binding.tvItemTicketTheme.text = model.label
            itemView.setOnClickListener { onItemClickListener.invoke(model) }
        }
    }
}
