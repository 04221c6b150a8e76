/*
 * Shows support tickets in a RecyclerView. The adapter holds a mutable list of TicketsPresentModel
 * that setData replaces wholesale before redrawing, and each ListTicketHolder fills one card's
 * text views from one model. A tap on a card passes that ticket's id and status to the
 * OnItemClickListener given at construction, so the hosting screen decides what happens next.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.listticket

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evdenix.cashback.bonus.databinding.CardTicketMessageFromUserBinding
import ru.evdenix.cashback.bonus.domain.models.TicketsPresentModel

class ListTicketAdapter(
    private val mData: MutableList<TicketsPresentModel> = mutableListOf(),
    private val mCallback: OnItemClickListener
) : RecyclerView.Adapter<ListTicketAdapter.ListTicketHolder>() {

    /**
     * Holds the binding most recently inflated by onCreateViewHolder; each new holder receives
     * that instance and keeps its own reference.
     */
    private var _binding: CardTicketMessageFromUserBinding? = null
    private val binding get() = _binding!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListTicketHolder {
        _binding = CardTicketMessageFromUserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ListTicketHolder(binding)
    }

    /**
     * The count comes from mData, so it changes only when setData rewrites the list.
     */
    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: ListTicketHolder, position: Int) {
        holder.bind(mData[position], mCallback)
    }

    /**
     * Copies the given items into mData instead of keeping the caller's list. No diff is computed,
     * so notifyDataSetChanged rebinds every row, and an empty list leaves nothing shown.
     */
    fun setData(data: List<TicketsPresentModel>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(ticketId: String, status: String)
    }

    class ListTicketHolder(
        private val binding: CardTicketMessageFromUserBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: TicketsPresentModel, callback: OnItemClickListener) {
            with (binding) {
                textOrder.text = "Заявка № ${model.id}"
                textStatus.text = model.status
                textTheme.text = model.theme
                textFrom.text = model.lastMessageFromUser
                textMessage.text = model.lastMessage
                tvDate.text = model.date
            }

            // The listener is set again on each bind, so a recycled holder reports the model it
            // currently shows, not an earlier one.
            itemView.setOnClickListener { callback.onItemClick(model.id, model.status) }
        }
    }
}
