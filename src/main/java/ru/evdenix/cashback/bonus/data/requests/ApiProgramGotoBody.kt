/*
 * Envelope that pairs the goto type tag with link-opening attributes.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiProgramGotoBody(
    val type: String = "goto",
    val attributes: ApiProgramGotoBodyAttr
)
