/*
 * Wraps a nullable list of SaveFavoriteStoreData entries as its data field.
 */
package ru.evdenix.cashback.bonus.data.models

import ru.evdenix.cashback.bonus.data.requests.SaveFavoriteStoreData

class SaveFavoriteStoreDto(
    val data: List<SaveFavoriteStoreData>?
)
