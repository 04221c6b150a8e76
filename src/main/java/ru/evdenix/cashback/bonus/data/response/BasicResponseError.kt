/*
 * Throwable carrying a response's nullable error list and nullable error string.
 */
package ru.evdenix.cashback.bonus.data.response

import ru.evdenix.cashback.bonus.data.Error

class BasicResponseError(val errors: List<Error>?, val error: String?): Throwable()
