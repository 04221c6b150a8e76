/*
 * Pairs a nullable payout response data object with a nullable list of its included entries.
 */
package ru.evdenix.cashback.bonus.data.models

class PayoutDto(val data: PostCreatePayoutResponseData?,
                val included: List<PostCreatePayoutResponseIncluded>?)
