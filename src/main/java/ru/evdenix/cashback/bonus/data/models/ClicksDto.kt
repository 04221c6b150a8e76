/*
 * Click list response: click records, included program_misc records and a links object.
 */
package ru.evdenix.cashback.bonus.data.models

class ClicksDto(
    val data: List<ClickDto>?,
    val included: List<ClickIncludedDto>?,
    val links: LinksDto?
)
