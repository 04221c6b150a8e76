/*
 * Holds one included entry of a create-payout response; its attributes are typed as currency
 * attributes.
 */
package ru.evdenix.cashback.bonus.data.models

class PostCreatePayoutResponseIncluded(val attributes: CurrencyIncludedAttributesDto?,
                                       val id: String?,
                                       val type: String?)
