/*
 * Pairs a name with a file string; both are required and immutable.
 */
package ru.evdenix.cashback.bonus.domain.models

data class AttachmentPresentModel(
    val name: String,
    val file: String,
)
