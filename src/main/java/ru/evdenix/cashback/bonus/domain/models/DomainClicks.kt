/*
 * One page of clicks; the list can be reassigned, and next defaults to empty.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainClicks(
    var list: List<DomainClick> = listOf(),
    val next: String = ""
) {}
