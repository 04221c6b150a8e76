/*
 * Header row that holds only text and is drawn by the title holder.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user

data class MoreTitle(val title: String): MoreItem()
