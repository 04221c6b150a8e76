/*
 * Top-level wrapper whose single data field holds the approval resource.
 */
package ru.evdenix.cashback.bonus.data.models

class RememberPassApproveDto(
    val data: RememberPassApproveDataDto
)
