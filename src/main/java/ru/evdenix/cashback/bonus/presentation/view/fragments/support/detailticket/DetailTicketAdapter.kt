/*
 * Shows a ticket conversation in a RecyclerView using three row layouts: a first-message row, a
 * support reply, and a user message that may list attachments. setData replaces the whole list and
 * redraws every row. For each position, getItemViewType checks the item's concrete type, and for
 * TicketMessagesPresentModel also its messageFromUser flag. onCreateViewHolder turns that type
 * into a matching holder. onBindViewHolder then picks a branch by holder class and casts the item
 * to the model that holder expects, so the type chosen for a position must agree with the item's
 * class. Taps on attachments go out through the OnClickListener passed to the constructor.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.detailticket

import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.ItemFirstMessageBinding
import ru.evdenix.cashback.bonus.databinding.ItemMessageSupportBinding
import ru.evdenix.cashback.bonus.databinding.ItemMessageUserBinding
import ru.evdenix.cashback.bonus.domain.models.AttachmentPresentModel
import ru.evdenix.cashback.bonus.domain.models.FirstMessage
import ru.evdenix.cashback.bonus.domain.models.TicketMessage
import ru.evdenix.cashback.bonus.domain.models.TicketMessagesPresentModel
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.visible

class DetailTicketAdapter(val callback: OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * onCreateViewHolder has no branch naming this value. It reaches the else branch, so any
         * view type other than 1 or 2 gets a first-message row.
         */
        private const val FIRST_MESSAGE = 0

        private const val VIEW_TYPE_FROM_SUPPORT = 1
        private const val VIEW_TYPE_FROM_USER = 2
    }

    /**
     * Each of these fields keeps only the binding most recently inflated for its layout, because
     * the next inflate overwrites it. Every holder keeps its own binding, so the getters are used
     * only to hand the fresh binding to the new holder. checkNotNull throws IllegalStateException
     * if a getter is read before any inflate.
     */
    private var _bindingFirstMessage: ItemFirstMessageBinding? = null
    private val bindingFirstMessage get() = checkNotNull(_bindingFirstMessage)

    private var _bindingMessageSupport: ItemMessageSupportBinding? = null
    private val bindingMessageSupport get() = checkNotNull(_bindingMessageSupport)

    private var _bindingMessageUser: ItemMessageUserBinding? = null
    private val bindingMessageUser get() = checkNotNull(_bindingMessageUser)

    /**
     * Owned by the adapter and changed only by setData. The position arguments index straight into
     * it.
     */
    private val data: MutableList<TicketMessage> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FROM_SUPPORT -> {
                _bindingMessageSupport = ItemMessageSupportBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SupportMessageHolder(bindingMessageSupport)
            }
            VIEW_TYPE_FROM_USER -> {
                _bindingMessageUser = ItemMessageUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                UserMessageHolder(bindingMessageUser)
            }
            else -> {
                _bindingFirstMessage = ItemFirstMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FirstMessageHolder(bindingFirstMessage)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserMessageHolder -> {
                // This cast is safe only because getItemViewType gave this position a user type,
                // which happens only for TicketMessagesPresentModel items.
                holder.bind(data[position] as TicketMessagesPresentModel, callback)
            }
            is SupportMessageHolder -> {
                holder.bind(data[position] as TicketMessagesPresentModel)
            }
            is FirstMessageHolder -> {
                holder.bind(data[position] as FirstMessage)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only because every TicketMessage is one of
        // these two types.
        return when (data[position]) {
            is TicketMessagesPresentModel -> {
                if ((data[position] as TicketMessagesPresentModel).messageFromUser) {
                    VIEW_TYPE_FROM_USER
                } else {
                    VIEW_TYPE_FROM_SUPPORT
                }
            }
            is FirstMessage -> {
                FIRST_MESSAGE
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Copies the incoming elements into the adapter's own list, so later changes to the caller's
     * list are not seen until the next call. notifyDataSetChanged rebinds all rows, because no
     * item-level diff is computed.
     */
    fun setData(data: List<TicketMessage>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    class UserMessageHolder(private val binding: ItemMessageUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * with(itemView) supplies the context used to build the attachment views in code.
         */
        fun bind(model: TicketMessagesPresentModel, callback: OnClickListener) = with(itemView) {

            // The message is parsed as HTML, so its markup shows as styled text rather than
            // literal tags.
            binding.tvUserMessage.text = Html.fromHtml(model.message)
            binding.tvUserDateSending.text = model.createStamp

            if (model.attachments.isNotEmpty()) {
                binding.llAttachUser.visible()
                // Holders are recycled, so attachment rows from a previous bind must be removed or
                // they would pile up under the new message.
                binding.llAttachUser.removeAllViews()
                for (item in model.attachments) {
                    val layoutParamsText = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Adds a 4 sp top and bottom margin to each attachment row. The value is
                    // converted to pixels and truncated by toInt, so a scaled density of 2.0 gives
                    // 8 px.
                    layoutParamsText.setMargins(
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            4f,
                            context.resources.displayMetrics
                        ).toInt(),
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            4f,
                            context.resources.displayMetrics
                        ).toInt()
                    )
                    val parentLayout = LinearLayout(context)
                    parentLayout.orientation = LinearLayout.HORIZONTAL
                    // The icon is 24 sp tall, converted to pixels the same way, and wraps its
                    // width.
                    val layoutParamsIcon = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            24f,
                            context.resources.displayMetrics
                        ).toInt()
                    )
                    val icon = ImageView(context)
                    icon.setImageResource(R.drawable.ic_arrow_right)
                    icon.layoutParams = layoutParamsIcon
                    parentLayout.addView(icon)

                    // The text is the row's only weighted child, so any spare width in the row
                    // goes to it rather than to the icon.
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        16f
                    )

                    val txt = TextView(context)
                    txt.gravity = Gravity.CENTER_VERTICAL
                    txt.text = item.name
                    txt.layoutParams = layoutParams
                    parentLayout.addView(txt)
                    parentLayout.layoutParams = layoutParamsText
                    binding.llAttachUser.addView(parentLayout)
                    // The listener captures this loop's item, so each row reports its own
                    // attachment.
                    parentLayout.setOnClickListener {
                        callback.onAttachClick(item)
                    }
                }
            } else {
                // Hiding the container keeps a recycled holder from showing attachment rows left
                // by an earlier message.
                binding.llAttachUser.gone()
            }
        }
    }

    class SupportMessageHolder(private val binding: ItemMessageSupportBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Support rows show the author name but take no callback and show no attachments.
         */
        fun bind(model: TicketMessagesPresentModel) {
            binding.tvSupportMessage.text = Html.fromHtml(model.message)
            binding.tvSupportName.text = model.messageAuthor
            binding.tvSupportDateSending.text = model.createStamp
        }
    }

    class FirstMessageHolder(private val binding: ItemFirstMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: FirstMessage) {
            // The first row shows only the model's fields value.
            binding.tvMessage.text = model.fields
        }

    }

    /**
     * The adapter calls this only from UserMessageHolder, when an attachment row is tapped.
     */
    interface OnClickListener {
        fun onAttachClick(attachFile: AttachmentPresentModel)
    }

}
