/*
 * Holds the data part of a create-payout response: its id, its type and nullable payout
 * attributes.
 */
package ru.evdenix.cashback.bonus.data.models

class PostCreatePayoutResponseData(val attributes: PayoutAttributesDto?,
                                   val id: String?,
                                   val type: String?)
