/*
 * Holds a node's label, name, title, image, payObjectId and targetId, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class NodeDto(
    val label: String?,
    val name: String?,
    val payObjectId: String?,
    val targetId: String?,
    val title: String?,
    val image: String?
)
