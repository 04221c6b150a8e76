/*
 * One forgot-password record whose attributes and links are non-null, unlike its id and type.
 */
package ru.evdenix.cashback.bonus.data.models

class ApiForgotPassData(
    val id: String?,
    val type: String?,
    val attributes: ApiForgotPassAttribute,
    val links: LinksDto
)
