/*
 * Returns the analytic-domain request from the internal API as a Single, with no logic of its own.
 */
package ru.evdenix.cashback.bonus.domain.interactors

import io.reactivex.Single

import ru.evdenix.cashback.bonus.data.models.AnalyticDto
import ru.evdenix.cashback.bonus.service.InternalApiService

class AnalyticInteractor {

    fun getAnalyticDomain(): Single<AnalyticDto> {
        return InternalApiService.getInternalApi().getAnalyticDomain()
    }

}
