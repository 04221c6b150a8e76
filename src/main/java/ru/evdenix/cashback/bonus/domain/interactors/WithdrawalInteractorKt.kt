/*
 * HTTP status codes shared by the payout interactor.
 */
@file:JvmName("WithdrawalInteractorKt")

package ru.evdenix.cashback.bonus.domain.interactors

/**
 * validateAllPayoutFields uses this to decide whether to check amounts.
 */
const val ACCEPTED_RESPONSE_CODE = 202
const val NO_CONTENT_RESPONSE_CODE = 204
