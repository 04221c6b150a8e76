/*
 * Groups social link entries; the no-argument constructor gives an empty list.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainSocialLinkEntity(
    val listData: List<DomainSocialLinkData> = emptyList()
)
