/*
 * Tracks the picked photos, keyed by content Uri in insertion order, and keeps isSelectionAllowed
 * in step with how many there are. Every mutating method changes the map and then calls
 * updateSelectionAllowed. So the flag turns false once the count reaches maxSelectionLimit (five
 * with the current settings) and turns true again when it drops below: the fifth add gives false,
 * and one remove then gives true.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.entity

import android.net.Uri
import java.util.ArrayList
import java.util.Collections
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.common.PhotoPickerSettings

class Selection {
	// Selected items
	private val mSelectedItems = linkedMapOf<Uri, PhotoItem>()
	val selectedItems: List<PhotoItem>
		get() = Collections.unmodifiableList(ArrayList(mSelectedItems.values))

	// Single or Multiple selection modes
	val canSelectMultiple = PhotoPickerSettings.PHOTO_PICKER_SELECT_MULTIPLE
	val selectedItemSize: Int
		get() = if (canSelectMultiple) mSelectedItems.size else 1
	val maxSelectionLimit: Int
		get() = if (canSelectMultiple) PhotoPickerSettings.PHOTO_PICKER_MAX_COUNT else 1

	// Handle selection state
	var isSelectionAllowed: Boolean = true

	/**
	 * An item whose Uri is already present is replaced, and the size and order stay the same. This
	 * method does not check isSelectionAllowed, so keeping within the limit is up to the caller.
	 */
	fun addSelectedItem(item: PhotoItem) {
		mSelectedItems[item.contentUri] = item
		updateSelectionAllowed()
	}

	fun setSelectedItem(item: PhotoItem) {
		mSelectedItems.clear()
		mSelectedItems[item.contentUri] = item
		updateSelectionAllowed()
	}

	fun removeSelectedItem(item: PhotoItem) {
		mSelectedItems.remove(item.contentUri)
		updateSelectionAllowed()
	}

	fun clearSelectedItems() {
		mSelectedItems.clear()
		updateSelectionAllowed()
	}

	fun isItemSelected(item: PhotoItem): Boolean {
		return mSelectedItems.containsKey(item.contentUri)
	}

	/**
	 * Selection is allowed while the max selection limit is not reached
	 */
	private fun updateSelectionAllowed() {
		if (mSelectedItems.size >= maxSelectionLimit) {
			if (isSelectionAllowed) {
				isSelectionAllowed = false
			}
		} else {
			if (!isSelectionAllowed) {
				isSelectionAllowed = true
			}
		}
	}
}
