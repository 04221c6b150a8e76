/*
 * Empty event type that parameterizes the photo picker's base view model.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker

class PhotoPickerEvents
