/*
 * Declares loading cashback codes as domain models and adding a code from text, which returns the
 * raw DTO.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.models.CashBackCodeDto
import ru.evdenix.cashback.bonus.domain.models.DomainCacheBackCode

interface CashBackCodeRepository {

  fun getCashBackCodes(): Single<List<DomainCacheBackCode>>

  fun addNewCacheBackCode(text: String): Single<CashBackCodeDto>

}
