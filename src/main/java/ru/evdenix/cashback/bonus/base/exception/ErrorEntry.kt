package ru.evdenix.cashback.bonus.base.exception

/**
 * These defaults fill in a title or message the caller leaves out.
 */
data class ErrorEntry(
    val errorTitle: String = "Ошибка",
    val errorMessage: String = "Что-то пошло не так"
)
