/*
 * Serves payout data by forwarding each call to a cloud data source, except the balance read,
 * which goes to a local cache. Only the two node lookups reshape their results, turning the cloud
 * payload into a PayNodesPresentModel through the mapper. Every other method returns the cloud or
 * cache stream unchanged, and no state is kept, so ids and tokens from one step must be carried by
 * the caller into the next.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.api.PayCloudDataSource
import ru.evdenix.cashback.bonus.data.api.PayCloudDataSourceImpl
import ru.evdenix.cashback.bonus.data.cache.UserCacheDataSource
import ru.evdenix.cashback.bonus.data.cache.UserCacheDataSourceImpl
import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance
import ru.evdenix.cashback.bonus.data.mappers.PayMapper
import ru.evdenix.cashback.bonus.data.mappers.PayMapperImpl
import ru.evdenix.cashback.bonus.data.models.ConfirmSmsCodeDto
import ru.evdenix.cashback.bonus.data.models.CreatePayoutRequestDto
import ru.evdenix.cashback.bonus.data.models.PayNodesWithTargetDto
import ru.evdenix.cashback.bonus.data.models.PayoutApproveTypeDto
import ru.evdenix.cashback.bonus.data.models.PayoutDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel

/**
 * Each dependency defaults to a fresh concrete instance, so a bare constructor call wires the real
 * sources, while tests can pass their own.
 */
class PayRepositoryImpl(
    private val cloud: PayCloudDataSource = PayCloudDataSourceImpl(),
    private val cache: UserCacheDataSource = UserCacheDataSourceImpl(),
    private val mapper: PayMapper = PayMapperImpl()
) : PayRepository {

    /**
     * The map step runs only on success; an error from the cloud stream reaches the subscriber
     * without touching the mapper.
     */
    override fun getPayNodes(): Single<PayNodesPresentModel> =
        cloud.getPayNodes().map(mapper::mapGetPayNodesResponseToPresentModel)

    override fun getNextPayoutStep(nodeId: String): Single<PayNodesPresentModel> =
        cloud.getNextPayoutStep(nodeId).map(mapper::mapGetListNodesResponseToPresentModel)

    override fun getPayTarget(nextPayoutStep: String): Single<PayNodesWithTargetDto> =
        cloud.getPayTarget(nextPayoutStep)

    /**
     * The result keeps the whole Retrofit Response, so the status code and error body are left for
     * the caller to read; validatePayoutAmounts works the same way.
     */
    override fun validatePayoutFields(targetId: String, payFields: Map<String, String>): Single<Response<BasicResponseError>> =
        cloud.validatePayoutFields(targetId, payFields)

    override fun validatePayoutAmounts(targetId: String, payFields: Map<String, String>): Single<Response<BasicResponseError>> =
        cloud.validatePayoutAmounts(targetId, payFields)

    /**
     * The balance is read from the user cache, not the network, and is typed as SingleSource
     * rather than Single.
     */
    override fun getAccountBalance(): SingleSource<List<DBUserBalance>> = cache.getAccountBalance()
    override fun createPayoutRequest(): Single<CreatePayoutRequestDto> = cloud.createPayoutRequest()
    override fun createPayout(targetId: String): Single<PayoutDto> = cloud.createPayout(targetId)
    override fun getPayoutApproveType(payoutId: String): Single<PayoutApproveTypeDto> = cloud.getPayoutApproveType(payoutId)
    /**
     * Forwards to cloud.sentSms under a different name; payoutId may be null and is passed on as
     * is.
     */
    override fun sentSmsCode(payoutId: String?, requestToken: String): Single<Response<BasicResponseError>> = cloud.sentSms(payoutId, requestToken)
    override fun confirmSmsCode(code: String, requestToken: String): Single<ConfirmSmsCodeDto> = cloud.confirmSmsCode(code, requestToken)
    override fun confirmPayout(payoutId: String, payoutTokenApproved: String): Single<PayoutDto> = cloud.confirmPayout(payoutId, payoutTokenApproved)
}
