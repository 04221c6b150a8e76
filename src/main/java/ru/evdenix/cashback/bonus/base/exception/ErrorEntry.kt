package ru.evdenix.cashback.bonus.base.exception

/**
 * These defaults fill in a title or message the caller leaves out. Callers name the message
 * description, message or content; a null counts as left out.
 */
data class ErrorEntry(
    val errorTitle: String,
    val errorMessage: String
) {
    constructor(
        title: String? = null,
        description: String? = null,
        message: String? = null,
        content: String? = null
    ) : this(title ?: "Ошибка", description ?: message ?: content ?: "Что-то пошло не так")
}
