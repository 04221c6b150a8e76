package ru.evdenix.cashback.bonus.store

import ru.evdenix.cashback.bonus.store.googleplay.GooglePlayStoreImpl

/**
 * getStore always returns a new GooglePlayStoreImpl.
 */
object StoreFactory {

    // Менеджер реализующий определенную логику инициализации SDK
    // работа по SDK с определенным store к примеру Google play
    fun getStore(): StoreApi = GooglePlayStoreImpl()
}
