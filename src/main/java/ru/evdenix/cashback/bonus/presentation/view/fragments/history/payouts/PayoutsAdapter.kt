/*
 * Shows payout history rows in a RecyclerView, each with a summary line and a detail card that
 * opens or closes. The adapter owns the payouts list, which setData replaces whole. It gives each
 * holder two callbacks that write the expanded flag back into the list item at the holder's
 * position. bind reads that flag to restore the card state when a row is drawn or recycled, maps
 * the status code to an icon and label, fills the text fields and loads the icon through Glide.
 * Clicks toggle the card by the same flag.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.payouts

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.HistoryGetMoneyGroupBinding
import ru.evdenix.cashback.bonus.domain.models.DomainPayout
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.visible

/**
 * Адаптер для паттерна раскрывающегося списка.
 */
class PayoutsAdapter : RecyclerView.Adapter<PayoutsAdapter.GettingMoneyHolder>() {

    /**
     * Holds the binding of the row most recently created in onCreateViewHolder; each holder keeps
     * its own reference, so this one is read only there.
     */
    private var _bindingGroup: HistoryGetMoneyGroupBinding? = null
    private val bindingGroup get() = _bindingGroup!!
    private val payouts = mutableListOf<DomainPayout>()

    /**
     * Binds one payout to a row and toggles its detail card, reporting every open or close through
     * the callbacks by layout position.
     */
    class GettingMoneyHolder(
        private val bindingGroup: HistoryGetMoneyGroupBinding,
        private val onExpandCard: (Int) -> Unit,
        private val onCollapseCard: (Int) -> Unit
    ) : RecyclerView.ViewHolder(bindingGroup.root) {

        fun bind(model: DomainPayout) {
            val context = itemView.context

            // Restores the card to the state stored in the model, since a recycled holder may
            // still show the previous row's state; the callback also writes the same flag back at
            // this position.
            if (!model.isExpanded) {
                collapseCard()
            } else {
                expandCard()
            }

            // Codes 0 and 10 show as in processing, 1 as success, and 2 and 5 as not confirmed;
            // any other code leaves the icons and status text as they were last set on this
            // holder.
            when (model.statusId) {
                0 -> {
                    bindingGroup.ivStatusPayout.setImageResource(R.drawable.ic_pending)
                    bindingGroup.cvChildPayouts.ivStatusPayoutChild.setImageResource(R.drawable.ic_pending)
                    bindingGroup.cvChildPayouts.tvStatusPayout.text = context.getString(R.string.payout_status_in_processing)
                }
                1 -> {
                    bindingGroup.ivStatusPayout.setImageResource(R.drawable.ic_available)
                    bindingGroup.cvChildPayouts.ivStatusPayoutChild.setImageResource(R.drawable.ic_available)
                    bindingGroup.cvChildPayouts.tvStatusPayout.text = context.getString(R.string.payout_status_success)
                }
                2, 5 -> {
                    bindingGroup.ivStatusPayout.setImageResource(R.drawable.ic_not_confirmed)
                    bindingGroup.cvChildPayouts.ivStatusPayoutChild.setImageResource(R.drawable.ic_not_confirmed)
                    bindingGroup.cvChildPayouts.tvStatusPayout.text = context.getString(R.string.payout_status_not_confirmed)
                }
                10 -> {
                    bindingGroup.ivStatusPayout.setImageResource(R.drawable.ic_pending)
                    bindingGroup.cvChildPayouts.ivStatusPayoutChild.setImageResource(R.drawable.ic_pending)
                    bindingGroup.cvChildPayouts.tvStatusPayout.text = context.getString(R.string.payout_status_in_processing)
                }
            }

            bindingGroup.tvDatePayout.text = model.payoutStamp
            bindingGroup.tvSumPayout.text = model.amount

            bindingGroup.cvChildPayouts.tvAccountNum.text = model.account
            bindingGroup.cvChildPayouts.tvSumPayoutChild.text = model.amount
            bindingGroup.cvChildPayouts.tvCommissionPayout.text = model.commission
            bindingGroup.cvChildPayouts.tvAccountName.text = model.name

            // Glide loads the icon from model.iconPath asynchronously and crops it to fill the
            // view.
            Glide.with(context)
                .load(model.iconPath)
                .centerCrop()
                .into(bindingGroup.ivIconPayout)

            // The model's flag decides the toggle, and expandCard and collapseCard update that
            // flag through the adapter callbacks, so a second click on an open card closes it.
            bindingGroup.llDynamicCardPayouts.setOnClickListener {
                if (!model.isExpanded) {
                    expandCard()
                } else {
                    collapseCard()
                }
            }
        }

        // Turns the arrow to 180 degrees, shows the detail card and records the open state for the
        // row at layoutPosition.
        private fun expandCard() {
            bindingGroup.btnArrowExpanderDownPayout.rotation = ROTATE_UP
            bindingGroup.cvChildPayouts.root.visible()
            onExpandCard(layoutPosition)
        }

        private fun collapseCard() {
            bindingGroup.btnArrowExpanderDownPayout.rotation = ROTATE_DOWN
            bindingGroup.cvChildPayouts.root.gone()
            onCollapseCard(layoutPosition)
        }
    }

    companion object {
        private const val ROTATE_DOWN = 0f
        private const val ROTATE_UP = 180f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GettingMoneyHolder {
        _bindingGroup = HistoryGetMoneyGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The lambdas index the adapter's current list by the position the holder reports, so they
        // write into whichever payout is shown there at call time.
        return GettingMoneyHolder(bindingGroup, { payouts[it].isExpanded = true }, { payouts[it].isExpanded = false })
    }

    override fun getItemCount(): Int = payouts.size

    override fun onBindViewHolder(holder: GettingMoneyHolder, position: Int) {
        holder.bind(payouts[position])
    }

    /**
     * Replaces the whole list and redraws every row; each row's expanded flag comes with the items
     * passed in.
     */
    fun setData(listItems: List<DomainPayout>) {
        payouts.clear()
        payouts.addAll(listItems)
        notifyDataSetChanged()
    }
}
