/*
 * Shows photo items in a RecyclerView and loads each thumbnail from its content URI with Glide.
 * updateItemList replaces the adapter's list and redraws everything. onBindViewHolder reads that
 * list by position, attaches a click callback carrying the item and hands the item to the holder.
 * The holder builds a cache key from the MediaStore version, the URI and dateTaken, so a cached
 * thumbnail is reused only while all three stay the same.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker

import android.content.Context
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Option
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import ru.evdenix.cashback.bonus.databinding.ItemPhotoPickerBinding
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.entity.PhotoItem

class PhotoPickerAdapter(
    private val mListPhoto: MutableList<PhotoItem> = mutableListOf(),
    private val onItemClickListener: (View, PhotoItem) -> Unit
) : RecyclerView.Adapter<PhotoPickerAdapter.PhotoPickerViewHolder>() {

    /**
     * Holds the binding inflated most recently, and each new holder keeps its own reference to it.
     */
    private var _binding: ItemPhotoPickerBinding? = null

    private val mBinding: ItemPhotoPickerBinding get() = _binding!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoPickerViewHolder {
        _binding = ItemPhotoPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoPickerViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: PhotoPickerViewHolder, position: Int) {
        val item = mListPhoto[position]

        holder.apply {
            // Set again on every bind, so a recycled view reports the item it now shows, not the
            // item it showed before.
            itemView.setOnClickListener {
                onItemClickListener(itemView, item)
            }

            bind(item)
        }
    }

    override fun getItemCount(): Int {
        return mListPhoto.size
    }

    fun updateItemList(listPhoto: List<PhotoItem>) {
        mListPhoto.run {
            clear()
            addAll(listPhoto)
        }

        notifyDataSetChanged()
    }

    class PhotoPickerViewHolder(private val binding: ItemPhotoPickerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(photoItem: PhotoItem) {
            binding.run {
                val context = root.context

                loadPhotoThumbnail(context, photoItem)
            }
        }

        private fun loadPhotoThumbnail(context: Context, photoItem: PhotoItem) {
            // The thumbnail call asks for an 85%-size preview alongside the full load.
            Glide.with(context)
                .load(photoItem.contentUri)
                .thumbnail(0.85f)
                .signature(getGlideSignature(binding.root.context, photoItem, ""))
                .apply(RequestOptions.option(THUMBNAIL_REQUEST, true))
                .into(binding.iconThumbnail)
        }

        /**
         * With the empty prefix, the key is the version, URI and dateTaken joined together. A new
         * MediaStore version or dateTaken gives a new key and forces a fresh load.
         */
        private fun getGlideSignature(context: Context, photoItem: PhotoItem, prefix: String) =
            ObjectKey(MediaStore.getVersion(context) + prefix + photoItem.contentUri
                    + photoItem.dateTaken)
    }

    companion object {
        private const val EXTRA_MEDIASTORE_THUMB = "android.provider.extra.MEDIASTORE_THUMB"
        val THUMBNAIL_REQUEST = Option.memory(EXTRA_MEDIASTORE_THUMB, false)
    }
}
