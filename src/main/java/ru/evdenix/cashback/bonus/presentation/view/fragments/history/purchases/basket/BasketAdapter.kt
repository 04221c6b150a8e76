/*
 * Shows a list of DomainBasket rows in a RecyclerView. setData replaces the held list and
 * refreshes everything. onCreateViewHolder inflates one row binding per holder. onBindViewHolder
 * hands the item at the position to BasketHolder, which copies each of the item's fields into its
 * text views.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases.basket

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evdenix.cashback.bonus.databinding.ItemListBasketBinding
import ru.evdenix.cashback.bonus.domain.models.DomainBasket

class BasketAdapter : RecyclerView.Adapter<BasketAdapter.BasketHolder>() {

    /**
     * Holds the binding from the latest onCreateViewHolder call only; each holder keeps the
     * binding it was built with.
     */
    private var _binding: ItemListBasketBinding? = null
    private val binding get() = _binding!!
    /**
     * The adapter's own copy of the rows; later changes to a caller's list don't show until
     * setData is called again.
     */
    private val data = mutableListOf<DomainBasket>()

    class BasketHolder(private val binding: ItemListBasketBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(basket: DomainBasket) = with(itemView) {
            with(binding) {
                tvItemBasketArticle.text = basket.article
                tvItemBasketName.text = basket.name
                tvItemBasketPrice.text = basket.price
                tvItemBasketQuantity.text = basket.quantity
                tvItemBasketAmount.text = basket.amount
                tvItemBasketCashbackRate.text = basket.cashbackRate
                tvItemBasketCashback.text = basket.cashback
                tvItemBasketStatus.text = basket.statusId
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketHolder {
        _binding = ItemListBasketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BasketHolder(binding)
    }

    override fun onBindViewHolder(holder: BasketHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    /**
     * Clears, then copies, so an empty list empties the view; notifyDataSetChanged redraws every
     * row because no diff is computed.
     */
    fun setData(list: List<DomainBasket>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }
}
