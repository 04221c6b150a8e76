/*
 * Declares how a cash-back codes response DTO is turned into a list of domain cash-back codes.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.models.CashBackCodesDto
import ru.evdenix.cashback.bonus.domain.models.DomainCacheBackCode

interface CacheBackCodeMapper {

    fun mapCacheBackCodesToDomainCacheBackCode(cashBackCodes: CashBackCodesDto): List<DomainCacheBackCode>
}
