/*
 * Binds help section titles from DataAdapter's data into rows by position, and reports a tapped
 * row's own title to the callback given at construction.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.evdenix.cashback.bonus.databinding.ItemHelpBinding
import ru.evdenix.cashback.bonus.presentation.view.base.DataAdapter

/**
 * Список разделов помощи; по нажатию отдает название раздела
 */
class HelpAdapter(
    private val onSectionClick: (String) -> Unit
) : DataAdapter<String, HelpAdapter.HelpHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpHolder {
        val binding = ItemHelpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HelpHolder(binding)
    }

    override fun onBindViewHolder(holder: HelpHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * The holder is inner so it can reach the adapter's onSectionClick.
     */
    inner class HelpHolder(
        private val binding: ItemHelpBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(section: String) {
            binding.tvHelpSection.text = section
            // The listener is set again on each bind, so a recycled row reports the title it shows
            // now, not the one it held before.
            itemView.setOnClickListener { onSectionClick(section) }
        }
    }
}
