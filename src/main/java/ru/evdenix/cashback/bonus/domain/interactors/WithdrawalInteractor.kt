/*
 * Runs the payout flow and the feedback prompts over pay, user and app-data repositories.
 * createPayoutRequest creates a payout, reads its approve type and then either confirms at once
 * with an empty token ("none") or gets a request token and sends an SMS ("sms"). It emits a Triple
 * of payout id, token and mode. On the SMS path the caller must later pass that id and token to
 * confirmSmsCode, which trades the code for an approved token and then confirms the payout. Other
 * methods validate fields before amounts, zip balance with target, and combine flags that decide
 * whether to show feedback screens.
 */
package ru.evdenix.cashback.bonus.domain.interactors

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.mappers.PayMapper
import ru.evdenix.cashback.bonus.data.mappers.PayMapperImpl
import ru.evdenix.cashback.bonus.data.models.PayoutDto
import ru.evdenix.cashback.bonus.data.repositories.AppDataRepository
import ru.evdenix.cashback.bonus.data.repositories.AppDataRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.PayRepository
import ru.evdenix.cashback.bonus.data.repositories.PayRepositoryImpl
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepository
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepositoryImpl
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel
import ru.evdenix.cashback.bonus.domain.models.PayTargetPresentModel
import ru.evdenix.cashback.bonus.domain.models.ShowFeedbackData
import ru.evdenix.cashback.bonus.domain.models.ShowFeedbackInAppReviewData

/**
 * Each dependency defaults to its Impl, so the class can be built with no arguments or given other
 * implementations.
 */
class WithdrawalInteractor(
    private val payRepository: PayRepository = PayRepositoryImpl(),
    private val mapper: PayMapper = PayMapperImpl(),
    private val userDataRepository: UserDataRepository = UserDataRepositoryImpl(),
    private val appDataRepository: AppDataRepository = AppDataRepositoryImpl(),
) {
    companion object {
        /**
         * Token sent when a response carries none, and on the no-SMS path.
         */
        private const val PAYOUT_TOKEN_EMPTY = ""
    }

    /**
     * 1. CreatePayout
     * 2. Get payout approve type
     * 3. if approve type none -> payout without sms code,
     *    otherwise -> create payout token, sent sms code
     */
    fun createPayoutRequest(targetId: String): Single<Triple<String, String, String>> {
        // Captured so the second flatMap can use the id; it is set in the first flatMap, which
        // always runs before the second.
        var payoutId = ""
        return payRepository.createPayout(targetId)
            .flatMap {
                // A missing id falls back to the empty string and the approve-type request still
                // goes out with it.
                payoutId = it.data?.id ?: ""
                payRepository.getPayoutApproveType(payoutId)
            }
            .flatMap {
                val lineApproveType = it.data.attributes.approveType
                // Only "none" skips the SMS; "sms" and any other value, for example "push", take
                // payoutWithSmsCode.
                when {
                    lineApproveType == "none" -> payoutWithoutSmsCode(payoutId)
                    lineApproveType == "sms" -> payoutWithSmsCode(payoutId)
                    else -> payoutWithSmsCode(payoutId)
                }
            }
    }

    /**
     * 1. create payout token
     * 2. sentSmsCode
     */
    fun payoutWithSmsCode(payoutId: String): Single<Triple<String, String, String>> {
        // Holds the token between the two flatMaps so it can be emitted after the SMS request
        // finishes.
        var requestToken = PAYOUT_TOKEN_EMPTY
        return payRepository.createPayoutRequest()
            .flatMap { createPayoutRequestDto ->
                requestToken = createPayoutRequestDto.data?.attributes?.token ?: PAYOUT_TOKEN_EMPTY
                payRepository.sentSmsCode(payoutId, requestToken)
            }
            .flatMap {
                // The SMS response is ignored; for example, id "42" and token "abc" give
                // Triple("42", "abc", "sms").
                Single.just(Triple(payoutId, requestToken, "sms"))
            }
    }

    /**
     * 1. confirm payout
     */
    fun payoutWithoutSmsCode(payoutId: String): Single<Triple<String, String, String>> {
        // Confirms immediately with the empty token; the returned PayoutDto is dropped and only
        // the Triple is emitted.
        return confirmPayout(payoutId, PAYOUT_TOKEN_EMPTY).flatMap {
            Single.just(Triple(payoutId, PAYOUT_TOKEN_EMPTY, "none"))
        }
    }

    fun sentSmsCode(payoutId: String?, requestToken: String): Single<Response<BasicResponseError>> =
        payRepository.sentSmsCode(payoutId, requestToken)

    fun getNextPayoutStep(nodeId: String): Single<PayNodesPresentModel> =
        payRepository.getNextPayoutStep(nodeId)

    fun getPayTarget(targetId: String): Single<PayTargetPresentModel> {
        // zip subscribes to both requests and maps only when both succeed; an error from either
        // fails the result.
        return Single.zip(
            payRepository.getAccountBalance(),
            payRepository.getPayTarget(targetId),
            { userBalance, getPayNodesWithTargetResponse ->
                mapper.mapDBUserBalanceAndPayTargetResponseToPayTargetPresentModel(
                    userBalance,
                    getPayNodesWithTargetResponse
                )
            }
        )
    }

    /**
     * Amounts are checked only when the field check answers exactly 202; any other code, including
     * 200, returns the field response unchanged and skips the amount check.
     */
    fun validateAllPayoutFields(
        targetId: String,
        payFields: Map<String, String>,
        amountsFieldsMap: Map<String, String>,
    ): Single<Response<BasicResponseError>> =
        payRepository.validatePayoutFields(targetId, payFields)
            .flatMap { firstRequest ->
                if (firstRequest.code() == ACCEPTED_RESPONSE_CODE) {
                    payRepository.validatePayoutAmounts(targetId, amountsFieldsMap)
                } else {
                    Single.just(firstRequest)
                }
            }

    fun confirmSmsCode(
        payoutId: String,
        code: String,
        requestToken: String,
    ): Single<PayoutDto> {
        // Needs the token from payoutWithSmsCode; the approved token from this call, or the empty
        // string if it is absent, is then passed to confirmPayout.
        return payRepository.confirmSmsCode(code, requestToken)
            .flatMap {
                confirmPayout(payoutId, it.data?.attributes?.token ?: PAYOUT_TOKEN_EMPTY)
            }
    }

    fun confirmPayout(payoutId: String, payoutTokenApproved: String): Single<PayoutDto> =
        payRepository.confirmPayout(payoutId, payoutTokenApproved)

    /** FEED BACK */

    fun canShowFeedbackScreen(): Single<ShowFeedbackData> {
        // Pairs the Play Store install flag with the stored feedback data; either source failing
        // fails the Single.
        val feedbackDataPresentModel = Single.zip(
            appDataRepository.isInstalledFromPlayStore(),
            userDataRepository.getFeedbackData()
        ) { isFromPlayStore, feedbackData ->
            ShowFeedbackData(
                isFromPlayStore,
                feedbackData
            )
        }
        return feedbackDataPresentModel
    }

    fun canShowInAppReviewScreen(): Single<ShowFeedbackInAppReviewData> {
        // Also waits for the review-info request, so a failure there fails the whole check.
        val feedbackDataPresentModel = Single.zip(
            appDataRepository.isInstalledFromPlayStore(),
            userDataRepository.getFeedbackData(),
            appDataRepository.requestReviewInfo()
        ) { isFromPlayStore, isFeedbackWasShown, remoteView ->
            ShowFeedbackInAppReviewData(
                isFromPlayStore,
                isFeedbackWasShown,
                remoteView
            )
        }

        return feedbackDataPresentModel
    }

    /**
     * Saves the dialog record through the repository; that call takes message before grade, unlike
     * this method.
     */
    fun saveFeedback(grade: Int, message: String, date: Long): Completable =
        userDataRepository.saveFeedbackDialogShowing(message, grade, date)

    fun sendFeedbackToServer(grade: Int, message: String, date: Long): Completable {
        // A grade of zero or below sends nothing and completes at once.
        return if (grade > 0) {
            userDataRepository.sendUserFeedbackToServer(message, grade, date)
        } else {
            Completable.complete()
        }
    }

}
