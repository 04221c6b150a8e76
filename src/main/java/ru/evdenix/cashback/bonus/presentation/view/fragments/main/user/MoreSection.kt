/*
 * List row pairing a label with a drawable resource icon; clicks report it.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user

import androidx.annotation.DrawableRes

data class MoreSection(val name: String, @DrawableRes val image: Int): MoreItem()
