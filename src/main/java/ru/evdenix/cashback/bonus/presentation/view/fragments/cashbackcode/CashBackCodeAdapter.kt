/*
 * Shows cashback codes as RecyclerView rows. setData replaces the held list and redraws
 * everything. onCreateViewHolder inflates one item binding per row, and onBindViewHolder passes
 * each row's model to its holder. The holder fills in the logo, name, expiry and description, and
 * forwards clicks to onItemClickListener. Each holder captures the listener when it is created, so
 * the listener must be assigned before rows are first created.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.cashbackcode

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.ItemCachebackCodeBinding
import ru.evdenix.cashback.bonus.domain.models.DomainCacheBackCode

class CashBackCodeAdapter : RecyclerView.Adapter<CashBackCodeAdapter.CacheBackCodeHolder>() {

    companion object {
        /**
         * Alpha applied to rows whose code is inactive; active rows are drawn at full opacity 1.
         */
        const val IS_NOT_ACTIVE_OPACITY_CARD_VIEW = 0.4F
    }

    private fun getBinding(): ItemCachebackCodeBinding {
        return _binding!!
    }
    /**
     * Holds only the binding inflated most recently in onCreateViewHolder; each holder keeps its
     * own binding for later binds.
     */
    private var _binding: ItemCachebackCodeBinding? = null

    var onItemClickListener: (DomainCacheBackCode) -> Unit = {}

    private val codes = mutableListOf<DomainCacheBackCode>()

    class CacheBackCodeHolder(
        private val binding: ItemCachebackCodeBinding,
        private val onItemClickListener: (DomainCacheBackCode) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: DomainCacheBackCode) {
            // Both branches set isEnabled and alpha because holders are recycled, so a row last
            // bound to an inactive code must be reset when rebound to an active one.
            with(itemView) {
                // The same placeholder drawable shows while the logo loads and stays if the load
                // fails.
                Glide.with(context)
                    .load(model.logo).placeholder(R.drawable.load_logo).error(R.drawable.load_logo)
                    .into(binding.ivLogoCacheBackCodeProgram)
                binding.tvNameCashBackCode.text = model.name
                if (!model.isActive) {
                    isEnabled = false
                    alpha = IS_NOT_ACTIVE_OPACITY_CARD_VIEW
                } else {
                    isEnabled = true
                    alpha = 1F
                }
                binding.tvExpireDate.text = model.expired
                binding.tvDescriptionProgram.text = model.programDescription

                // The listener is reinstalled on every bind so a click reports the model bound
                // now, not one from before recycling; rows disabled above do not fire it on touch.
                setOnClickListener {
                    onItemClickListener.invoke(model)
                }
            }
        }
    }

    /**
     * No per-item diffing: every row is redrawn, and an empty list clears the screen.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<DomainCacheBackCode>) {
        codes.clear()
        codes.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = codes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CacheBackCodeHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        _binding = ItemCachebackCodeBinding.inflate(inflater, parent, false)
        return CacheBackCodeHolder(getBinding(), onItemClickListener)
    }

    override fun onBindViewHolder(holder: CacheBackCodeHolder, position: Int) {
        holder.bind(codes[position])
    }
}
