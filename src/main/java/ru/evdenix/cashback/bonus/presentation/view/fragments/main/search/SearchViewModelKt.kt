/*
 * Sets MINIMUM_TYPED_SYMBOLS, the search length threshold that SearchViewModel.onTextChanged
 * reads.
 */
@file:JvmName("SearchViewModelKt")

package ru.evdenix.cashback.bonus.presentation.view.fragments.main.search

const val MINIMUM_TYPED_SYMBOLS = 2
