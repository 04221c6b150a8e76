/*
 * Holds the key the success screen uses for its fragment result on back press.
 */
@file:JvmName("SuccessPayoutFragmentKt")

package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout

const val UPDATE_ACCOUNT_DATA_REQUEST_KEY  = "1112"
