/*
 * Feeds an expandable list where each promo code is a group row with its title, cashback rate and
 * expiry, plus exactly one child row showing the code itself with a copy action. setListPromocode
 * replaces the backing list and notifies the list, which then calls getGroupView and getChildView
 * by position; both read the same list by group position. Group rows reuse a recycled view when
 * one is passed in, while child rows are inflated fresh on every call.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.promocode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Toast

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.ListPromocodeBinding
import ru.evdenix.cashback.bonus.databinding.ListPromocodeDescrBinding
import ru.evdenix.cashback.bonus.domain.models.DomainPromocode

class ProgramPromocodeExpAdapter(
        private val mListPromocode: MutableList<DomainPromocode> = mutableListOf()
) : BaseExpandableListAdapter() {

    /**
     * Holds only the most recently bound group row, so it is reassigned on every group view.
     */
    private var _bindingListPromocode: ListPromocodeBinding? = null
    /**
     * Throws if read before getGroupView has assigned the backing field, so it is only used inside
     * that method.
     */
    private val bindingListPromocode: ListPromocodeBinding
        get() = _bindingListPromocode!!

    /**
     * Like the group binding, holds only the child row bound last and is replaced on every
     * getChildView call.
     */
    private var _bindingListPromocodeDescr: ListPromocodeDescrBinding? = null
    private val bindingListPromocodeDescr: ListPromocodeDescrBinding
        get() = _bindingListPromocodeDescr!!

    /**
     * Each group has a single child, so the child position itself serves as the item.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return childPosition
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun getGroup(groupPosition: Int): Any = mListPromocode[groupPosition]

    /**
     * Clears and refills the same list instance rather than replacing it, so the reference passed
     * to the constructor stays the one the adapter reads.
     */
    fun setListPromocode(listPromocode: List<DomainPromocode>) {
        mListPromocode.clear()
        mListPromocode.addAll(listPromocode)
        notifyDataSetChanged()
    }

    /**
     * Every promo code expands into exactly one row holding the code and the copy button.
     */
    override fun getChildrenCount(groupPosition: Int): Int = 1

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupCount() =  mListPromocode.size

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Rebinds a recycled row when the list supplies one, otherwise inflates a new row without
        // attaching it, as the list attaches it itself.
        _bindingListPromocode = if (convertView != null) ListPromocodeBinding.bind(convertView) else
            ListPromocodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val item = mListPromocode[groupPosition]
        bindingListPromocode.tvProgramPromocodeName.text = item.promoTitle

        // Builds the rate label: for a program that is not one-rate with rateMaxSize 5 this yields
        // "+ кэшбэк до 5 %", and for a one-rate program "+ кэшбэк 5 %".
        var cashback: String = "+ кэшбэк "
        if (!item.program.isOneRate) {
            cashback += "до "
        }
        cashback += item.program.rateMaxSize
        cashback += " %"
        bindingListPromocode.tvProgramPromocodeCashRate.text = cashback

        val dateTo = "до " + item.promoDateTo
        bindingListPromocode.tvProgramPromocodeDateTo.text = dateTo

        return bindingListPromocode.root
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Always inflates a new row, so child rows are never rebound from convertView.
        _bindingListPromocodeDescr =
            ListPromocodeDescrBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        bindingListPromocodeDescr.textViewPromocode.text = mListPromocode[groupPosition].promocode
        // Captured once here so both listeners copy the code of this group even if the row
        // outlives this call.
        val promo = mListPromocode[groupPosition].promocode

        bindingListPromocodeDescr.cvCopyPromo.setOnClickListener {
            val clipboard = parent.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // The clip label is left empty; only the promo text is placed on the clipboard.
            val clip = ClipData.newPlainText("", promo)
            // If the service cannot be cast to ClipboardManager nothing is copied, yet the toast
            // below is still shown.
            clipboard?.setPrimaryClip(clip)
            val toast =  Toast.makeText(parent.context,parent.context.resources.getString(R.string.promo_copy), Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            toast.show()
        }

        // A long press copies the same way as a tap.
        bindingListPromocodeDescr.cvCopyPromo.setOnLongClickListener{

            val clipboard = parent.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("", promo)
            clipboard?.setPrimaryClip(clip)
            val toast =  Toast.makeText(parent.context,parent.context.resources.getString(R.string.promo_copy), Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            toast.show()
            // Returning true consumes the long press so the tap listener does not also fire
            // afterwards.
            true
        }

        return bindingListPromocodeDescr.root
    }

}
