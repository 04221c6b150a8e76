/*
 * Holds the id, attributes and type of a create-payout request body, each of them nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class PostCreatePayoutData(val id: String?,
                           val attributes: RequestAttributesDto?,
                           val type: String?)
