/*
 * Describes one picked image by its content Uri and file paths, with media fields that default to
 * zero or empty when unknown. An item counts as valid only when both its file path and its
 * thumbnail path are non-empty.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.entity

import android.net.Uri

data class PhotoItem(
    val contentUri: Uri,
    val path: String,
    val thumbPath: String,
    val imageId: Long = 0L,
    val bucketId: Int = 0,
    val bucketName: String = "",
    val dateTaken: Long = 0L,
    val orientation: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val size: Long = 0L
) {
	val isValid: Boolean
		get() = path.isNotEmpty() && thumbPath.isNotEmpty()

	/**
	 * Prints isValid first, computed at the time of the call, then every constructor field, with
	 * string values in quotes.
	 */
	override fun toString(): String {
        return "PhotoItem(" +
            "isValid='" + isValid + '\'' +
            ", contentUri='" + contentUri + '\'' +
            ", path='" + path + '\'' +
            ", thumbPath='" + thumbPath + '\'' +
            ", imageId=" + imageId +
            ", bucketId=" + bucketId +
            ", bucketName='" + bucketName + '\'' +
            ", dateTaken=" + dateTaken +
            ", orientation=" + orientation +
            ", width=" + width +
            ", height=" + height +
            ", size=" + size +
            ')'
    }
}
