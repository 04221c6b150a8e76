package ru.evdenix.cashback.bonus.data.models

/**
 * data is declared non-null, yet an absent key still leaves it null when Gson fills the field.
 */
class UserSubscriptionsDto(
    val data: List<UserSubscriptionDto>
)
