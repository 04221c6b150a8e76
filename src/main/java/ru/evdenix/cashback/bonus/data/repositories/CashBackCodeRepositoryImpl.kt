/*
 * Fetches codes from CashBackCodeDataSource and converts them to domain models with
 * CacheBackCodeMapper. A newly added code is passed back as the data source's DTO without any
 * mapping.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.api.CashBackCodeDataSource
import ru.evdenix.cashback.bonus.data.api.CashBackCodeDataSourceImpl
import ru.evdenix.cashback.bonus.data.mappers.CacheBackCodeMapper
import ru.evdenix.cashback.bonus.data.mappers.CacheBackCodeMapperImpl
import ru.evdenix.cashback.bonus.data.models.CashBackCodeDto
import ru.evdenix.cashback.bonus.domain.models.DomainCacheBackCode

class CashBackCodeRepositoryImpl(
  private val cashBackCodeDataSource: CashBackCodeDataSource = CashBackCodeDataSourceImpl(),
  private val cacheBackCodeMapper: CacheBackCodeMapper = CacheBackCodeMapperImpl()
) : CashBackCodeRepository {

  override fun getCashBackCodes(): Single<List<DomainCacheBackCode>> {
    // The mapper runs inside map, so a data source error reaches the subscriber unchanged and the
    // mapper only ever sees a successful result.
    return cashBackCodeDataSource.getCacheBackCodes().map { domains -> cacheBackCodeMapper.mapCacheBackCodesToDomainCacheBackCode(domains) }
  }

  override fun addNewCacheBackCode(text: String): Single<CashBackCodeDto> {
    return cashBackCodeDataSource.addNewCacheBackCode(text);
  }

}
