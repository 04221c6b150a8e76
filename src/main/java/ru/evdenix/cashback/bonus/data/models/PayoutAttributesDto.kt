/*
 * Holds the attribute fields of a payout, every one nullable, so any of them may read as null;
 * payFields is typed Any?, so callers must check its shape at runtime.
 */
package ru.evdenix.cashback.bonus.data.models

class PayoutAttributesDto(val account: String?,
                          val amount: String?,
                          val commission: String?,
                          val payFields: Any?,
                          val payObjectId: Int?,
                          val payoutStamp: Int?,
                          val statusId: Int?,
                          val targetId: Int?)
