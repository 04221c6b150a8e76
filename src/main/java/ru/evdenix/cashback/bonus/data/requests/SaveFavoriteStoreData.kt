package ru.evdenix.cashback.bonus.data.requests

/**
 * One favorite program reference: its id and the "favorites" type. The response lists the same
 * shape.
 */
class SaveFavoriteStoreData(
    val id: String?,
    val type: String?
)
