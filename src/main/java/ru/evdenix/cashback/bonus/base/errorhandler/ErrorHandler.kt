/*
 * Passes a ServerException to the listener unchanged, keeping its own title and message. Any other
 * error is replaced by a generic message. The default listener does nothing.
 */
package ru.evdenix.cashback.bonus.base.errorhandler

import ru.evdenix.cashback.bonus.base.exception.ServerException

class ErrorHandler {

    fun proceed(error: Throwable, messageListener: (Throwable) -> Unit = {}) {
        when (error) {
            is ServerException -> messageListener(error)
            else -> messageListener(Throwable("Что-то пошло не так"))
        }
    }

}
