/*
 * Holds a file's id, original name, status and integer valid_to, all non-null.
 */
package ru.evdenix.cashback.bonus.data.models

class File(
    val id: String,
    val nameOrigin: String,
    val status: String,
    val valid_to: Int
)
