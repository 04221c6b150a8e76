/*
 * Holds one social type's site, app and web-view links, each defaulting to empty.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainSocialLinkData(
    val typeSocial: String = "",
    val siteLink: String = "",
    val appLink: String = "",
    val webViewLink: String = ""
)
