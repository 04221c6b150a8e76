/*
 * The message joins the entry's title and message with a space, newline, space separator.
 */
package ru.evdenix.cashback.bonus.base.exception

class ServerException(
    val errorEntry: ErrorEntry = ErrorEntry()
) : Throwable(errorEntry.errorTitle.plus(" \n ").plus(errorEntry.errorMessage))
