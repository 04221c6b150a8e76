/*
 * Click attributes: the click stamp stored as an Int, and the program id.
 */
package ru.evdenix.cashback.bonus.data.models

class ClickAttributesDto(
    val clickStamp: Int?,
    val programId: Int?
)
