/*
 * Shows a mixed list of header rows and clickable section rows in a RecyclerView. setData replaces
 * the shared list, and getItemViewType maps each entry's class to a view type. onCreateViewHolder
 * picks the holder for that type, and onBindViewHolder fills it from the entry at the same
 * position. Section holders get the same list object and the click listener current when they are
 * created, so a click looks up its entry by the holder's position.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.evdenix.cashback.bonus.databinding.ItemMoreTitleBinding
import ru.evdenix.cashback.bonus.databinding.ItemSectionBinding

class UserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var _bindingItemSection: ItemSectionBinding? = null
    private val bindingItemSection get() = _bindingItemSection!!

    private var _bindingMoreTitle: ItemMoreTitleBinding? = null
    private val bindingMoreTitle get() = _bindingMoreTitle!!

    /**
     * Passed by reference to each section holder, so clearing and refilling it in setData is seen
     * by existing holders.
     */
    private val moreItems: ArrayList<MoreItem> = ArrayList()

    /**
     * Read when a section holder is created, so holders made earlier keep the old function.
     */
    var onItemClickListener: (MoreItem) -> Unit = {}

    class SectionViewHolder(private val binding: ItemSectionBinding, moreItems: List<MoreItem>, onItemClickListener: (MoreItem) -> Unit): RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 when the holder has no position, so getOrNull returns null
                // and the click is ignored.
                moreItems.getOrNull(adapterPosition)?.let {
                    onItemClickListener.invoke(it)
                }
            }
        }

        fun bind(item: MoreSection) {
            binding.tvSection.text = item.name
            binding.ivSectionIcon.setImageResource(item.image)
        }
    }

    class TitleViewHolder(private var binding: ItemMoreTitleBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(model: MoreTitle) {
            binding.tvItemName.text = model.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        _bindingItemSection = ItemSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        _bindingMoreTitle = ItemMoreTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Any type other than the section type gets a title holder.
        return if(viewType == VIEW_TYPE_ITEM_SECTION) {
            SectionViewHolder(bindingItemSection, moreItems, onItemClickListener)
        } else {
            TitleViewHolder(bindingMoreTitle)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = moreItems[position]

        when (holder) {
            is TitleViewHolder -> {
                if(item is MoreTitle) holder.bind(item)
            }
            is SectionViewHolder -> {
                if(item is MoreSection) holder.bind(item)
            }
        }
    }

    override fun getItemCount() = moreItems.size

    /**
     * The sealed parent makes this when exhaustive without an else branch.
     */
    override fun getItemViewType(position: Int): Int = when (moreItems[position]) {
        is MoreTitle -> VIEW_TYPE_TITLE
        is MoreSection -> VIEW_TYPE_ITEM_SECTION
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<MoreItem>) {
        moreItems.clear()
        moreItems.addAll(data)
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_ITEM_SECTION = 1
    }
}
