/*
 * Approval resource with a nullable id and type and required attributes and links.
 */
package ru.evdenix.cashback.bonus.data.models

class RememberPassApproveDataDto(
    val id: String?,
    val type: String?,
    val attributes: ApiRememberPassApproveAttr,
    val links: LinksDto
)
