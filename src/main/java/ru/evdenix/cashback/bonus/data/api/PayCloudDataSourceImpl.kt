/*
 * Implements the payout calls by building nested request bodies and passing them to the shared
 * InternalApiService.internalApi client. No method keeps state. Each builds its body from its
 * arguments plus fixed type strings, and createPayout also reads MainApp.finalMapField. Callers
 * carry ids and tokens from one result into the next call, such as the payout id and an approved
 * token into confirmPayout.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.models.ConfirmSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.CreatePayoutRequestDto
import ru.evdenix.cashback.bonus.data.models.NodesDto
import ru.evdenix.cashback.bonus.data.models.PayNodesDto
import ru.evdenix.cashback.bonus.data.models.PayNodesWithTargetDto
import ru.evdenix.cashback.bonus.data.models.PayoutApproveTypeDto
import ru.evdenix.cashback.bonus.data.models.PayoutDto
import ru.evdenix.cashback.bonus.data.requests.Attributes
import ru.evdenix.cashback.bonus.data.requests.ConfirmPayoutRequest
import ru.evdenix.cashback.bonus.data.requests.ConfirmPayoutRequestAttributes
import ru.evdenix.cashback.bonus.data.requests.ConfirmPayoutRequestData
import ru.evdenix.cashback.bonus.data.requests.ConfirmSmsAttributes
import ru.evdenix.cashback.bonus.data.requests.ConfirmSmsData
import ru.evdenix.cashback.bonus.data.requests.ConfirmSmsRequest
import ru.evdenix.cashback.bonus.data.requests.CreatePayoutRequest
import ru.evdenix.cashback.bonus.data.requests.CreatingPayoutRequest
import ru.evdenix.cashback.bonus.data.requests.Data
import ru.evdenix.cashback.bonus.data.requests.SentSmsAttributes
import ru.evdenix.cashback.bonus.data.requests.SentSmsData
import ru.evdenix.cashback.bonus.data.requests.SentSmsRequest
import ru.evdenix.cashback.bonus.data.requests.ValidatePayoutFieldsData
import ru.evdenix.cashback.bonus.data.requests.ValidatePayoutFieldsDataAttributes
import ru.evdenix.cashback.bonus.data.requests.ValidatePayoutFieldsRequest
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.service.InternalApiService

class PayCloudDataSourceImpl : PayCloudDataSource {

	override fun getPayNodes(): Single<PayNodesDto> {
		return InternalApiService.internalApi.getPayNodes()
	}

	override fun getNextPayoutStep(nodeId: String): Single<NodesDto> {
		return InternalApiService.internalApi.getNextPayoutStep(nodeId)
	}

	override fun getPayTarget(nextPayoutStep: String): Single<PayNodesWithTargetDto> {
		return InternalApiService.internalApi.getPayTarget(nextPayoutStep)
	}

	/**
	 * Wraps the field map and target id in ValidatePayoutFieldsDataAttributes under the type
	 * validate_payout_fields. The map is passed through as given, so an empty map is sent empty.
	 */
	override fun validatePayoutFields(targetId: String, payFields: Map<String, String>): Single<Response<BasicResponseError>> {
		return InternalApiService.internalApi.validatePayoutFields(
				ValidatePayoutFieldsRequest(
						ValidatePayoutFieldsData(
								ValidatePayoutFieldsDataAttributes(payFields, targetId),
								"validate_payout_fields"
						)
				)
		)
	}

	/**
	 * Builds the same body as validatePayoutFields. It differs only in the type string
	 * validate_payout_amounts and the endpoint it calls.
	 */
	override fun validatePayoutAmounts(targetId: String, payFields: Map<String, String>): Single<Response<BasicResponseError>> {
		return InternalApiService.internalApi.validatePayoutAmounts(
				ValidatePayoutFieldsRequest(
						ValidatePayoutFieldsData(
								ValidatePayoutFieldsDataAttributes(payFields, targetId),
								"validate_payout_amounts"
						)
				)
		)
	}

	/**
	 * Takes no arguments. The body is always Attributes with the fixed value 5 under the type
	 * requests, so every call sends the same payload.
	 */
	override fun createPayoutRequest(): Single<CreatePayoutRequestDto> {
		return InternalApiService.internalApi.createPayoutRequest(
				CreatePayoutRequest(
						Data(
								Attributes("5"),
								"requests"
						)
				)
		)
	}

	/**
	 * The field map is not an argument: it is read from MainApp.finalMapField at the moment of the
	 * call, so whatever that holds then is what gets sent. The platform is always sent as android.
	 */
	override fun createPayout(targetId: String): Single<PayoutDto> {
		return InternalApiService.internalApi.createPayout(
				CreatingPayoutRequest(
						CreatingPayoutRequest.Data(
								CreatingPayoutRequest.Data.Attributes(
										MainApp.finalMapField,
										"android",
										targetId
								),
								"payouts"
						)
				)
		)
	}


	override fun getPayoutApproveType(payoutId: String): Single<PayoutApproveTypeDto> {
		return InternalApiService.internalApi.getPayoutApproveType(payoutId)
	}

	/**
	 * A null payoutId is not rejected here. It goes into SentSmsAttributes as is, together with
	 * the request token, under the type approve_payout.
	 */
	override fun sentSms(payoutId: String?, requestToken: String): Single<Response<BasicResponseError>> {
		return InternalApiService.internalApi.sentSmsForPayout(
				SentSmsRequest(
						SentSmsData(
								SentSmsAttributes(payoutId, requestToken),
								"approve_payout"
						)
				)
		)
	}

	/**
	 * The body carries the code and request token, the type string of RequestType.TYPE_PAYOUT, and
	 * the fixed kind requests.
	 */
	override fun confirmSmsCode(code: String, requestToken: String): Single<ConfirmSmsCodeDto> {
		return InternalApiService.internalApi.confirmSmsCode(
				ConfirmSmsRequest(
						ConfirmSmsData(
								ConfirmSmsAttributes(code, requestToken),
								RequestType.TYPE_PAYOUT.type,
								"requests"
						)
				)
		)
	}

	/**
	 * The payout id is sent twice: once as the call's own argument and once inside
	 * ConfirmPayoutRequestData. Both come from the same parameter, so they always match. The
	 * approved token goes into the attributes.
	 */
	override fun confirmPayout(payoutId: String, payoutTokenApproved: String): Single<PayoutDto> {
		return InternalApiService.internalApi.confirmPayout(
				payoutId,
				ConfirmPayoutRequest(
						ConfirmPayoutRequestData(
								payoutId,
								"payouts",
								ConfirmPayoutRequestAttributes(
										payoutTokenApproved
								)
						)
				)
		)
	}
}
