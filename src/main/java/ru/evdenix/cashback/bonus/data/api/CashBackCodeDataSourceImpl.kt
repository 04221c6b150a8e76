/*
 * Sends both cashback code calls through the shared InternalApiService.internalApi client and
 * returns its Single unchanged. The class holds no state of its own.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.models.CashBackCodeDto
import ru.evdenix.cashback.bonus.data.models.CashBackCodesDto
import ru.evdenix.cashback.bonus.data.requests.CacheBackCode
import ru.evdenix.cashback.bonus.data.requests.CacheBackCodeRequest
import ru.evdenix.cashback.bonus.data.requests.CodeName
import ru.evdenix.cashback.bonus.service.InternalApiService

class CashBackCodeDataSourceImpl : CashBackCodeDataSource {
	override fun getCacheBackCodes(): Single<CashBackCodesDto> {
		return InternalApiService.internalApi.getCacheBackCodes()
	}

	override fun addNewCacheBackCode(text: String): Single<CashBackCodeDto> {
		// The text is wrapped in CodeName, then in CacheBackCode with the fixed type string
		// cashback_codes, then in CacheBackCodeRequest.
		return InternalApiService.internalApi.addCacheBackCode(CacheBackCodeRequest(CacheBackCode(CodeName(text), "cashback_codes")))
	}
}
