/*
 * Declares the payout calls: loading pay nodes or the next step, resolving a pay target,
 * validating fields and amounts, creating a payout, sending and confirming an SMS code, and
 * confirming the payout with an approval token. Every method returns an RxJava Single except the
 * balance, which is a SingleSource of DBUserBalance database entities.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance
import ru.evdenix.cashback.bonus.data.models.ConfirmSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.CreatePayoutRequestDto
import ru.evdenix.cashback.bonus.data.models.PayNodesWithTargetDto
import ru.evdenix.cashback.bonus.data.models.PayoutApproveTypeDto
import ru.evdenix.cashback.bonus.data.models.PayoutDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel

interface PayRepository {

  fun getPayNodes(): Single<PayNodesPresentModel>
  fun createPayoutRequest(): Single<CreatePayoutRequestDto>
  fun getAccountBalance(): SingleSource<List<DBUserBalance>>
  fun getPayoutApproveType(payoutId: String): Single<PayoutApproveTypeDto>
  fun getNextPayoutStep(nodeId: String): Single<PayNodesPresentModel>
  fun getPayTarget(nextPayoutStep: String): Single<PayNodesWithTargetDto>
  /**
   * Both validation calls take the same target id and field map and return a raw Retrofit
   * Response, so callers must check its status themselves.
   */
  fun validatePayoutFields(targetId: String, payFields: Map<String, String>): Single<Response<BasicResponseError>>
  fun validatePayoutAmounts(targetId: String, payFields: Map<String, String>): Single<Response<BasicResponseError>>
  fun createPayout(targetId: String): Single<PayoutDto>
  /**
   * payoutId is nullable here, unlike in getPayoutApproveType and confirmPayout.
   */
  fun sentSmsCode(payoutId: String?, requestToken: String): Single<Response<BasicResponseError>>
  fun confirmSmsCode(code: String, requestToken: String): Single<ConfirmSmsCodeDto>
  fun confirmPayout(payoutId: String, payoutTokenApproved: String): Single<PayoutDto>

}
