/*
 * Declares the network steps of a payout, each returning an Rx Single or a Retrofit Response
 * inside one. The steps pass plain strings between them: node ids, target ids, payout ids and
 * request tokens. A caller feeds these values from one response into the next call, for example a
 * payoutId and an approved token into confirmPayout.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.models.ConfirmSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.CreatePayoutRequestDto
import ru.evdenix.cashback.bonus.data.models.NodesDto
import ru.evdenix.cashback.bonus.data.models.PayNodesDto
import ru.evdenix.cashback.bonus.data.models.PayNodesWithTargetDto
import ru.evdenix.cashback.bonus.data.models.PayoutApproveTypeDto
import ru.evdenix.cashback.bonus.data.models.PayoutDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError

interface PayCloudDataSource {

	fun getPayNodes(): Single<PayNodesDto>

	fun getNextPayoutStep(nodeId: String): Single<NodesDto>

	fun getPayTarget(nextPayoutStep: String): Single<PayNodesWithTargetDto>

	/**
	 * Both validate methods return the raw Retrofit Response. An HTTP error status therefore
	 * arrives as a value, not as an Rx error, and the caller must check it.
	 */
	fun validatePayoutFields(targetId: String, payFields: Map<String, String>): Single<Response<BasicResponseError>>

	fun validatePayoutAmounts(targetId: String, payFields: Map<String, String>): Single<Response<BasicResponseError>>

	fun createPayoutRequest(): Single<CreatePayoutRequestDto>

	fun createPayout(targetId: String): Single<PayoutDto>

	fun getPayoutApproveType(payoutId: String): Single<PayoutApproveTypeDto>

	fun sentSms(payoutId: String?, requestToken: String): Single<Response<BasicResponseError>>

	fun confirmSmsCode(code: String, requestToken: String): Single<ConfirmSmsCodeDto>

	fun confirmPayout(payoutId: String, payoutTokenApproved: String): Single<PayoutDto>
}
