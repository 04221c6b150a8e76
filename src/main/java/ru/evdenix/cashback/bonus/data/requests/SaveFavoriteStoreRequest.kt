/*
 * Holds a non-null list of SaveFavoriteStoreData as data, so one body carries many entries.
 */
package ru.evdenix.cashback.bonus.data.requests

class SaveFavoriteStoreRequest(
    val data: List<SaveFavoriteStoreData>
)
