/*
 * Feeds a pager of banner images as an endless-looking loop. The adapter always reports
 * Integer.MAX_VALUE items and wraps each position back into the banner list by taking it modulo
 * the list's size. setData replaces the list and redraws every position. Each holder loads its
 * banner image with Glide and passes taps to the click listener, except on banners whose programId
 * is 0, which are left unclickable.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.program

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide


import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.ImageSliderLayoutItemBinding
import ru.evdenix.cashback.bonus.domain.models.DomainBanner

/**
 * This is the virtual item count given to RecyclerView, and its half is the position that shows
 * banner 0.
 */
const val VIEW_PAGER_ITEMS = Integer.MAX_VALUE

/**
 * The listener is a var, but each holder keeps the function it was given when it was created, so a
 * replacement reaches only holders created afterwards.
 */
class BannerStoreAdapter(
    var onItemClickListener: (DomainBanner) -> Unit = {},
) : RecyclerView.Adapter<BannerStoreAdapter.BannerAdapterViewHolder>() {

    private var _binding: ImageSliderLayoutItemBinding? = null
    private val binding get() = _binding!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerAdapterViewHolder {
        _binding =
            ImageSliderLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BannerAdapterViewHolder(binding, onItemClickListener)
    }

    // When the list is empty nothing is bound, so a recycled view keeps whatever it showed last.
    override fun onBindViewHolder(holder: BannerAdapterViewHolder, position: Int) {
        val count = data.size

        if (count > 0) {
            // The middle of the virtual range maps to the first banner, so the pager can scroll both ways
            val realPosition = Math.floorMod(position - VIEW_PAGER_ITEMS / 2, count)
            // With 3 banners, position 1073741823 (the middle) shows banner 0, position 1073741822
            // gives 2 and shows banner 2, and position 1073741824 shows banner 1.
            holder.bind(data[realPosition])
        }

    }

    // The count stays constant even with no banners, which is why onBindViewHolder checks for an
    // empty list.
    override fun getItemCount(): Int = VIEW_PAGER_ITEMS

    val data: MutableList<DomainBanner> = mutableListOf()

    // The items are copied into the adapter's own list, and a full refresh follows because any
    // virtual position may now map to a different banner.
    fun setData(items: List<DomainBanner>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    class BannerAdapterViewHolder(
        private val binding: ImageSliderLayoutItemBinding,
        private val onItemClickListener: (DomainBanner) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(domainBanner: DomainBanner) {
            with(itemView) {
                if (domainBanner.programId != 0) {
                    setOnClickListener {
                        onItemClickListener.invoke(domainBanner)
                    }
                } else {
                    isClickable = false
                }
            }

            val imagePath = domainBanner.imageUrl
            // The image loads through the application context, and the load_logo drawable shows
            // both while loading and on failure.
            Glide
                .with(MainApp.applicationContext)
                .load(imagePath)
                .placeholder(R.drawable.load_logo)
                .error(R.drawable.load_logo)
                .into(binding.ivAutoImageSlider)
        }
    }
}
