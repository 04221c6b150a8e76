package ru.evdenix.cashback.bonus.data.models

/**
 * One subscription of the user; only its id is read.
 */
class UserSubscriptionDto(
    val id: String?
)
