/*
 * Generic response wrapper holding a payload of type T and a nullable error list.
 */
package ru.evdenix.cashback.bonus.data.response

import ru.evdenix.cashback.bonus.data.Error

class BasicResponse<T>(val errors: List<Error>?, val data: T)
