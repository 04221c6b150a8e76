/*
 * Declares the two cashback code calls: fetch the current list of codes, or add one code from
 * entered text.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.models.CashBackCodeDto
import ru.evdenix.cashback.bonus.data.models.CashBackCodesDto

interface CashBackCodeDataSource {
	fun getCacheBackCodes(): Single<CashBackCodesDto>

	fun addNewCacheBackCode(text: String): Single<CashBackCodeDto>
}
