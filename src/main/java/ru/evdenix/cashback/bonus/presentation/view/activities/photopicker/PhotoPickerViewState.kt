/*
 * Immutable screen state holding the photo list, compared by content as a data class.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker

import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.entity.PhotoItem

data class PhotoPickerViewState(
    val listPhoto: List<PhotoItem>
)
