/*
 * Wraps one DomainOAuthData; the no-argument form holds a default one, which fails isDataValid.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainOAuthDataEntity(
    val data: DomainOAuthData = DomainOAuthData()
)
