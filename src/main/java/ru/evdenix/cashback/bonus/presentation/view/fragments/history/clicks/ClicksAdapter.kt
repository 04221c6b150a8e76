/*
 * Shows clicked programs as rows with a logo and a click time, and turns a row tap into that row's
 * program id. setData replaces the whole list and redraws every row. Each holder is created once
 * per inflated row and is rebound as RecyclerView recycles it to other positions.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.ListHistoryTransitionsBinding
import ru.evdenix.cashback.bonus.domain.models.DomainClick

class ClicksAdapter(val onItemClickListener: (Int) -> Unit = {}) : RecyclerView.Adapter<ClicksAdapter.ClickHolder>() {
    // This list is public and mutable, so callers can also clear it directly. A change made that
    // way is not shown until setData or another notify call runs.
    val clicks: MutableList<DomainClick> = mutableListOf()
    private var _binding: ListHistoryTransitionsBinding? = null
    private val binding get() = _binding!!

    class ClickHolder(
        private var binding: ListHistoryTransitionsBinding,
        private val onItemClickListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: DomainClick) {
            with(itemView) {
                Glide.with(context)
                    .load(model.logoURL)
                    .placeholder(R.drawable.load_logo)
                    .error(R.drawable.load_logo)
                    .into(binding.imageLogo)
                with(binding) {
                    textData.text = model.clickStamp
                }
                // The listener is set again on every bind, so a recycled row reports the id of its
                // current item rather than the one it first showed.
                setOnClickListener { onItemClickListener(model.programId) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        _binding = ListHistoryTransitionsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ClickHolder(binding, onItemClickListener)
    }

    override fun getItemCount() = clicks.size

    override fun onBindViewHolder(holder: ClickHolder, position: Int) {
        holder.bind(clicks[position])
    }

    fun setData(listItems: List<DomainClick>) {
        clicks.clear()
        clicks.addAll(listItems)
        notifyDataSetChanged()
    }
}
