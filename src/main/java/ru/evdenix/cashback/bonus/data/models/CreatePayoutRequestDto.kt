/*
 * Payout creation envelope, with PostCreatePayoutData held under a nullable data field.
 */
package ru.evdenix.cashback.bonus.data.models

class CreatePayoutRequestDto(
    val data: PostCreatePayoutData?
)
