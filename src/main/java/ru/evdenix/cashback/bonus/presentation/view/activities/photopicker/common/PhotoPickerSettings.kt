/*
 * Holds fixed photo picker settings: a log tag, a five-photo cap and multi-select switched on.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.common

object PhotoPickerSettings {

    // Debug
    const val TAG_LOG = "PhotoPicker"

    // Photo
    const val PHOTO_PICKER_MAX_COUNT = 5
    const val PHOTO_PICKER_SELECT_MULTIPLE = true
}
