/*
 * Attributes for a goto request: a link id, a device name and an open-app flag.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiProgramGotoBodyAttr(
    val linkId: Int = -1000,
    val device: String = "android",
    val openApp: Boolean = true
)
