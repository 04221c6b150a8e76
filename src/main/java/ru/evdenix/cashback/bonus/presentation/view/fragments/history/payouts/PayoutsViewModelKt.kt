/*
 * Integer status codes passed to the interactor's filtered payout requests.
 */
@file:JvmName("PayoutsViewModelKt")

package ru.evdenix.cashback.bonus.presentation.view.fragments.history.payouts

const val STATUS_IN_PROCESSING = 0
const val STATUS_SUCCESS = 1
const val STATUS_NOT_CONFIRMED = 2
