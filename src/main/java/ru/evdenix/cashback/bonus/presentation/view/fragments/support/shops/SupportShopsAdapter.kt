/*
 * Shows user programs in a RecyclerView as rows with the program name. Clicking a row passes that
 * program's name and id to onItemClickListener. DiffUtil matches rows by id and treats a row as
 * unchanged when its name is the same.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.shops

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.evdenix.cashback.bonus.databinding.ItemSupportShopBinding
import ru.evdenix.cashback.bonus.domain.models.UserProgram

class SupportShopsAdapter :
    ListAdapter<UserProgram, SupportShopsAdapter.SupportShopsHolder>(DiffCallback()) {

    /**
     * Holds only the binding inflated most recently; each holder keeps its own reference.
     */
    private var _binding: ItemSupportShopBinding? = null

    private val binding: ItemSupportShopBinding get() = _binding!!

    /**
     * Each holder takes this function when it is created, so a later assignment does not reach
     * holders that already exist.
     */
    var onItemClickListener: (name: String, id: String) -> Unit = { _, _ -> }

    class SupportShopsHolder(
        private val binding: ItemSupportShopBinding,
        private val onItemClickListener: (name: String, id: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: UserProgram) {
            binding.tvShopName.text = model.name

            // The listener is set again on each bind, so a recycled row reports the model bound to
            // it now.
            itemView.setOnClickListener {
                onItemClickListener(model.name, model.id)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportShopsHolder {
        _binding = ItemSupportShopBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SupportShopsHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: SupportShopsHolder, position: Int) {
        holder.bind(
            getItem(position)
        )
    }

    private class DiffCallback : DiffUtil.ItemCallback<UserProgram>() {

        override fun areItemsTheSame(oldItem: UserProgram, newItem: UserProgram): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UserProgram, newItem: UserProgram): Boolean {
            // Name is the only field the row shows, so it is the only field compared.
            return oldItem.name == newItem.name
        }
    }

}
