/*
 * Binds a list of Node items into clickable rows that show an optional image and a name. A click
 * hands the row's Node to onItemClickListener.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payoutnodesselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.evdenix.cashback.bonus.databinding.ItemPayNodeBinding
import ru.evdenix.cashback.bonus.domain.models.Node
import ru.evdenix.cashback.bonus.presentation.view.base.DataAdapter
import ru.evdenix.cashback.bonus.utils.extentions.gone

class PayoutNodesSelectionAdapter constructor():
    DataAdapter<Node, PayoutNodesSelectionAdapter.PayNodesSelectionHolder>() {

    private var _binding: ItemPayNodeBinding? = null
    /**
     * Each holder keeps the function it received when it was created. Set this before rows are
     * created, because later reassignments do not reach existing holders.
     */
    var onItemClickListener: (Node) -> Unit = {}

    /**
     * Returns the binding from the most recent onCreateViewHolder call. Reading it before any call
     * throws because of the non-null assertion.
     */
    private val binding: ItemPayNodeBinding
        get() {
            return _binding!!
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayNodesSelectionHolder {
        _binding = ItemPayNodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        return PayNodesSelectionHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: PayNodesSelectionHolder, position: Int) {
        holder.bind(data[position])
    }

    class PayNodesSelectionHolder constructor(
        private val binding: ItemPayNodeBinding,
        val onItemClickListener: (Node) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: Node) {

            // Rows are recycled, so the image view is made visible again here in case an earlier
            // item hid it.
            if (model.image.isNotEmpty()) {
                binding.ivPayNode.visibility = View.VISIBLE
                Glide.with(itemView).load(model.image).into(binding.ivPayNode)
            } else {
                binding.ivPayNode.gone()
            }


            binding.tvPayNode.text = model.name

            itemView.setOnClickListener { onItemClickListener.invoke(model) }
        }

    }
}
