/*
 * Shows a list of purchase history cards in a RecyclerView, each with a collapsed header (logo,
 * date, amount, status icon) and an expandable detail section. Purchases arrive through setData,
 * which replaces the whole list. Each DomainPurchase stores its own isExpanded flag, so a recycled
 * holder can rebuild the expanded or collapsed state on bind. bind picks the status icons, texts,
 * action button, payout date, cashback rate and conversion icon from the model. Clicks go back to
 * the host through the four constructor callbacks.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.ListHistoryGroupShopBinding
import ru.evdenix.cashback.bonus.domain.models.DomainBasket
import ru.evdenix.cashback.bonus.domain.models.DomainPurchase
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.toDateWithoutTime
import ru.evdenix.cashback.bonus.utils.extentions.visible

/**
 * Values of DomainPurchase.statusId: bind checks the same numbers as literals, and 10 and 15
 * render identically as confirmed.
 */
const val STATUS_PENDING = 0
const val STATUS_AVAILABLE = 1
const val STATUS_NOT_CONFIRMED = 2
const val STATUS_CONFIRMED_2 = 15
const val STATUS_CONFIRMED = 10

/**
 * Arrow rotation in degrees: 0 points the arrow in its default direction for a collapsed card, and
 * 180 flips it for an expanded card or open status info.
 */
private const val ROTATE_DOWN = 0f
private const val ROTATE_UP = 180f

/**
 * Each constructor lambda is a host callback that bind wires to a click, and each defaults to a
 * no-op so the adapter works before the host assigns them.
 */
@SuppressLint("NotifyDataSetChanged")
class PurchaseAdapter(
    var onGotoGetMoneyClickListener: (() -> Unit) = { },
    var onGotoSupportClickListener: (() -> Unit) = { },
    var onItemClickListener: ((ArrayList<DomainBasket>) -> Unit) = {},
    var onConversionInfoClickedListener: (() -> Unit) = {},
) : RecyclerView.Adapter<PurchaseAdapter.PurchaseHolder>() {
    // Holds the binding most recently inflated. The non-null getter below throws if it is read
    // before the first onCreateViewHolder, and it is only read right after assignment there.
    private var _bindingGroup: ListHistoryGroupShopBinding? = null
    private val bindingGroup get() = _bindingGroup!!

    // Backing list for all positions, and also the store for each card's expanded state through
    // DomainPurchase.isExpanded.
    val purchases: MutableList<DomainPurchase> = mutableListOf()

    // Inflates a fresh card layout for every holder, so each holder keeps its own binding and does
    // not depend on the shared field afterwards.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseHolder {
        _bindingGroup = ListHistoryGroupShopBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // These lambdas set the expanded flag on the purchase at the given index.
        return PurchaseHolder(bindingGroup, { purchases[it].isExpanded = true },
            { purchases[it].isExpanded = false })
    }

    override fun onBindViewHolder(holder: PurchaseHolder, position: Int) {
        holder.bind(purchases[position])
    }

    override fun getItemCount(): Int = purchases.size

    // Replaces the entire contents and redraws every row. Expanded flags come from the given
    // models, so a new list starts in whatever state those objects carry.
    fun setData(listItems: List<DomainPurchase>) {
        purchases.clear()
        purchases.addAll(listItems)
        notifyDataSetChanged()
    }

    // Inner class, so it can read the adapter's purchases list and the host callbacks directly.
    inner class PurchaseHolder(
        private val bindingGroup: ListHistoryGroupShopBinding,
        private val onExpandCard: ((Int) -> Unit),
        private val onCollapseCard: ((Int) -> Unit)
    ) : RecyclerView.ViewHolder(bindingGroup.root) {

        /**
         * Restores the expand state first, then fills every view. Each branch sets both visibility
         * and text, so a recycled view does not keep values from the previous purchase.
         */
        fun bind(model: DomainPurchase) {
            if (!model.isExpanded) collapseCard()
            else expandCard()

            // The same logo drawable is shown while the image loads and when loading fails.
            Glide.with(itemView.context)
                .load(model.programLogoPath)
                .placeholder(R.drawable.load_logo)
                .error(R.drawable.load_logo)
                .into(bindingGroup.imageLogo)
            bindingGroup.textData.text = model.saleStamp
            bindingGroup.textSumma.text = model.amount

            // Статус покупки
            when (model.statusId) {
                // Pending: no action button. Status 1 shows the payout button and status 2 shows
                // the support button, and the click handler below routes on the same two codes.
                0 -> {
                    bindingGroup.imageStatus.setImageResource(R.drawable.ic_pending)
                    bindingGroup.cvHistoryChildShop.imageStatusChild.setImageResource(R.drawable.ic_pending)
                    bindingGroup.cvHistoryChildShop.textStatus.text =
                        itemView.context.getString(R.string.purchase_status_pending)
                    bindingGroup.cvHistoryChildShop.tvStatusInfo.text =
                        itemView.context.getString(R.string.status_info_pending, model.programName)
                    bindingGroup.cvHistoryChildShop.btnStatusAction.gone()
                }

                1 -> {
                    bindingGroup.imageStatus.setImageResource(R.drawable.ic_available)
                    bindingGroup.cvHistoryChildShop.imageStatusChild.setImageResource(R.drawable.ic_available)
                    bindingGroup.cvHistoryChildShop.textStatus.text =
                        itemView.context.getString(R.string.purchase_status_available)
                    bindingGroup.cvHistoryChildShop.tvStatusInfo.text =
                        itemView.context.getString(R.string.status_info_available)
                    bindingGroup.cvHistoryChildShop.btnStatusAction.text =
                        itemView.context.getString(R.string.get_button)
                    bindingGroup.cvHistoryChildShop.btnStatusAction.visible()
                }

                2 -> {
                    bindingGroup.imageStatus.setImageResource(R.drawable.ic_not_confirmed)
                    bindingGroup.cvHistoryChildShop.imageStatusChild.setImageResource(R.drawable.ic_not_confirmed)
                    bindingGroup.cvHistoryChildShop.textStatus.text =
                        itemView.context.getString(R.string.purchase_status_not_confirmed)
                    bindingGroup.cvHistoryChildShop.tvStatusInfo.text =
                        itemView.context.getString(R.string.status_info_not_confirmed)
                    bindingGroup.cvHistoryChildShop.btnStatusAction.text =
                        itemView.context.getString(R.string.support_button)
                    bindingGroup.cvHistoryChildShop.btnStatusAction.visible()
                }

                10, 15 -> {
                    bindingGroup.imageStatus.setImageResource(R.drawable.ic_confirmed)
                    bindingGroup.cvHistoryChildShop.imageStatusChild.setImageResource(R.drawable.ic_confirmed)
                    bindingGroup.cvHistoryChildShop.textStatus.text =
                        itemView.context.getString(R.string.purchase_status_confirmed)
                    bindingGroup.cvHistoryChildShop.tvStatusInfo.text =
                        itemView.context.getString(R.string.status_info_confirmed)
                    bindingGroup.cvHistoryChildShop.btnStatusAction.gone()
                }
            }

            // Отображение даты moneyStamp
            if (model.statusId != 2) {
                // The payout date is shown only for statuses other than 2, and only when
                // moneyStamp parses as an Int that the date extension can format.
                if (!model.moneyStamp.isNullOrEmpty()) {
                    // A non-numeric value such as "abc" becomes -1 and hides the row. A literal
                    // "-1" is treated the same way.
                    val moneyStampRaw = model.moneyStamp.toIntOrNull() ?: -1
                    if (moneyStampRaw != -1) {
                        try {
                            bindingGroup.cvHistoryChildShop.textMoneyStamp.text =
                                moneyStampRaw.toDateWithoutTime()
                            bindingGroup.cvHistoryChildShop.llMoneyStampContainer.visibility =
                                View.VISIBLE
                        } catch (e: Exception) {
                            bindingGroup.cvHistoryChildShop.llMoneyStampContainer.visibility =
                                View.GONE
                        }
                    } else {
                        // Text is cleared as well as hidden so a recycled card never carries
                        // another purchase's date.
                        bindingGroup.cvHistoryChildShop.llMoneyStampContainer.visibility = View.GONE
                        bindingGroup.cvHistoryChildShop.textMoneyStamp.text = ""
                    }
                } else {
                    bindingGroup.cvHistoryChildShop.llMoneyStampContainer.visibility = View.GONE
                    bindingGroup.cvHistoryChildShop.textMoneyStamp.text = ""
                }
            } else {
                bindingGroup.cvHistoryChildShop.llMoneyStampContainer.visibility = View.GONE
                bindingGroup.cvHistoryChildShop.textMoneyStamp.text = ""
            }

            bindingGroup.cvHistoryChildShop.textShopName.text = model.programName
            bindingGroup.cvHistoryChildShop.textNumer.text = model.orderId
            bindingGroup.cvHistoryChildShop.textCashbackValut.text = model.cashback

            // Иконка конвертации
            if (model.isShowingConversionInfo) {
                bindingGroup.cvHistoryChildShop.ivConversionInfo.visible()
                bindingGroup.cvHistoryChildShop.ivConversionInfo.setOnClickListener {
                    onConversionInfoClickedListener.invoke()
                }
            } else {
                bindingGroup.cvHistoryChildShop.ivConversionInfo.gone()
            }

            // Ставка
            if (model.cashbackRate.isEmpty()) {
                bindingGroup.cvHistoryChildShop.textStavka.gone()
                bindingGroup.cvHistoryChildShop.llGotoBasket.visible()
            } else {
                bindingGroup.cvHistoryChildShop.textStavka.visible()
                bindingGroup.cvHistoryChildShop.llGotoBasket.gone()
                bindingGroup.cvHistoryChildShop.textStavka.text = model.cashbackRate
            }

            // Events
            bindingGroup.llDynamicCard.setOnClickListener {
                // The toggle reads the model's flag, which expandCard and collapseCard keep in
                // sync by writing to the purchase at this holder's position.
                if (!model.isExpanded) expandCard()
                else collapseCard()
            }
            bindingGroup.cvHistoryChildShop.llGotoBasket.setOnClickListener {
                onItemClickListener.invoke(model.listBasket)
            }
            bindingGroup.cvHistoryChildShop.imageArrowInfoStatus.setOnClickListener {
                // The status info opens only when it is GONE. VISIBLE or INVISIBLE both close it,
                // so the toggle always ends in one of the two defined states.
                when (bindingGroup.cvHistoryChildShop.llStatusInfoContainer.visibility) {
                    View.VISIBLE -> hideStatusInfo()
                    View.GONE -> showStatusInfo()
                    else -> hideStatusInfo()
                }
            }
            bindingGroup.cvHistoryChildShop.btnStatusAction.setOnClickListener {
                // Only statuses 1 and 2 have an action. For the other handled statuses the button
                // is hidden in bind, so this click is not reachable for them.
                when (model.statusId) {
                    1 -> onGotoGetMoneyClickListener.invoke()
                    2 -> onGotoSupportClickListener.invoke()
                }
            }
        }

        /**
         * Updates the view and the stored flag together, so the next bind or click sees the card
         * as expanded.
         */
        private fun expandCard() {
            bindingGroup.cvHistoryChildShop.root.visible()
            bindingGroup.btnArrowExpanderDown.rotation = 180F
            purchases[layoutPosition].isExpanded = true
        }

        /**
         * Mirror of expandCard: hides the details, resets the arrow and stores the collapsed state
         * for this position.
         */
        private fun collapseCard() {
            bindingGroup.cvHistoryChildShop.root.gone()
            bindingGroup.btnArrowExpanderDown.rotation = 0F
            purchases[layoutPosition].isExpanded = false
        }

        /**
         * Status info visibility is not stored in the model, so a recycled card keeps whatever
         * state its views last had.
         */
        private fun showStatusInfo() {
            bindingGroup.cvHistoryChildShop.llStatusInfoContainer.visible()
            bindingGroup.cvHistoryChildShop.imageArrowInfoStatus.rotation = 180F
        }

        private fun hideStatusInfo() {
            bindingGroup.cvHistoryChildShop.llStatusInfoContainer.gone()
            bindingGroup.cvHistoryChildShop.imageArrowInfoStatus.rotation = 0F
        }
    }

    companion object {
        private const val TAG_LOG = "PurchaseAdapter"
    }

}
