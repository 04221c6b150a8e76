/*
 * Turns payout-related network DTOs and cached user balances into presentation models for the
 * payment screens. Two methods flatten a node-list response into a header plus a list of nodes.
 * The third builds the payout-target model by scanning the mixed `included` list by its `type`:
 * "pay_targets" gives the form, "rates" and "currencies" give the rate list, and the last
 * "currencies" entry gives the target currency. Balances are priced against `included` entries
 * whose name equals the balance id to produce the withdrawable total. The mapper keeps no state,
 * so every helper re-derives its result from the same DTO each time it is called.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance
import ru.evdenix.cashback.bonus.data.models.NodesDto
import ru.evdenix.cashback.bonus.data.models.PayNodesDto
import ru.evdenix.cashback.bonus.data.models.PayNodesWithTargetDto
import ru.evdenix.cashback.bonus.domain.models.AccountData
import ru.evdenix.cashback.bonus.domain.models.Currency
import ru.evdenix.cashback.bonus.domain.models.Node
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel
import ru.evdenix.cashback.bonus.domain.models.PayTarget
import ru.evdenix.cashback.bonus.domain.models.PayTargetField
import ru.evdenix.cashback.bonus.domain.models.PayTargetPresentModel
import ru.evdenix.cashback.bonus.domain.models.Rate
import ru.evdenix.cashback.bonus.utils.Utils

class PayMapperImpl : PayMapper {

    /**
     * Header fields come only from the first element of `data`. Each `included` item becomes a
     * `Node` with nulls replaced by empty strings. A null `included` gives null `nodes`, not an
     * empty list, and `formOfPaymentIcon` stays nullable.
     */
    override fun mapGetPayNodesResponseToPresentModel(payNodesDto: PayNodesDto): PayNodesPresentModel {
        return PayNodesPresentModel(
            commissionInfo = payNodesDto.data?.get(0)?.attributes?.name ?: "",
            full_label = payNodesDto.data?.get(0)?.attributes?.title ?: "",
            label = payNodesDto.data?.get(0)?.attributes?.label ?: "",
            formOfPaymentIcon = payNodesDto.data?.get(0)?.attributes?.targetId,
            nodes =
                payNodesDto.included?.map { included ->
                    Node(
                        included.id ?: "",
                        included.attributes?.name ?: "",
                        included.attributes?.targetId ?: "",
                        included.attributes?.image ?: ""
                    )
                }?.toMutableList()
        )
    }

    /**
     * Same shape as the method above, but here `data` is a single object and `included` elements
     * may themselves be null. A null element still yields a `Node`, with all four strings empty,
     * instead of being dropped.
     */
    override fun mapGetListNodesResponseToPresentModel(nodesDto: NodesDto): PayNodesPresentModel {
        return PayNodesPresentModel(
            commissionInfo = nodesDto.data?.attributes?.name ?: "",
            full_label = nodesDto.data?.attributes?.title ?: "",
            label = nodesDto.data?.attributes?.label ?: "",
            formOfPaymentIcon = nodesDto.data?.attributes?.targetId,
            nodes = nodesDto.included?.map { included ->
                Node(
                    included?.id ?: "",
                    included?.attributes?.name ?: "",
                    included?.attributes?.targetId ?: "",
                    included?.attributes?.image ?: ""
                )
            }?.toMutableList()
        )
    }

    /**
     * Both summary strings call `mapSumAmounts` and `mapCurrencies` again, so they always match.
     * For example, a total of "900.00" and a currency sign "$" give "ВЫВЕСТИ ВСЕ: 900.00 $". A
     * missing "pay_targets" entry falls back to an empty `PayTarget()`.
     */
    override fun mapDBUserBalanceAndPayTargetResponseToPayTargetPresentModel(userBalance: List<DBUserBalance>, payNodesWithTargetDto: PayNodesWithTargetDto) =
        PayTargetPresentModel(
            title = payNodesWithTargetDto.data?.attributes?.name ?: "",
            targetId = payNodesWithTargetDto.data?.attributes?.targetId?.toString() ?: "",
            // баланс данные польз
            accountData = userBalance.map { balance ->
                AccountData(
                    balanceId = balance.balanceId,
                    waiting = balance.waiting,
                    available = balance.available,
                    sign = getSign(balance.balanceId)
                )
            },
            payTarget = mapPayTarget(payNodesWithTargetDto) ?: PayTarget(),
            rates = mapRates(payNodesWithTargetDto),
            currencies = mapCurrencies(payNodesWithTargetDto),
            fullSumAmounts = "ВЫВЕСТИ ВСЕ: ${mapSumAmounts(userBalance, payNodesWithTargetDto)} ${mapCurrencies(payNodesWithTargetDto).sign}",
            sumAmounts = "Итого к выводу" to "${mapSumAmounts(userBalance, payNodesWithTargetDto)} ${mapCurrencies(payNodesWithTargetDto).sign}"
        ).apply {
            // This is set in `apply` because it reads `currencies` and `accountData` from the
            // model just built. If no balance has id "RUB", the template renders the sign as the
            // text "null".
            rateInfo =
                "Курс конвертации 1${currencies.sign} = ${currencies.rate} ${accountData.find {balance -> balance.balanceId == "RUB"}?.sign}"
        }

    /**
     * Only these three codes get a symbol, and any other id yields an empty sign.
     */
    private fun getSign(sing: String) = when (sing) {
        "RUB" -> "₽"
        "USD" -> "$"
        "EUR" -> "€"
        else -> ""
    }

    /**
     * Sums `rate × available` over every pair of `included` entry and balance where the entry name
     * equals the balance id. For example, an entry named "USD" with rate 90 and a USD balance with
     * 10 available give 900.0, returned as "900.00". Entries without a rate add 0. A balance
     * matched by several entries is counted once per entry.
     */
    private fun mapSumAmounts(userBalance: List<DBUserBalance>, payNodesWithTargetDto: PayNodesWithTargetDto): String {
        var inRub = .0
        payNodesWithTargetDto.included?.forEach { include ->
            userBalance.forEach { balance ->
                if (include?.attributes?.name == balance.balanceId) {
                    inRub += (include?.attributes?.rate?.let { it.toDouble() * balance.available.toDouble() } ?: .0)
                }
            }
        }
        // `String.format` uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f",inRub)
    }

    /**
     * Returns null when `included` is null or has no "pay_targets" entry. If there are several,
     * the last one overwrites the earlier ones.
     */
    private fun mapPayTarget(payNodesWithTargetDto: PayNodesWithTargetDto): PayTarget? {
        var result: PayTarget? = null
        val included = payNodesWithTargetDto.included ?: return null
        included.forEach { include ->
            if (include?.type == "pay_targets") {
                result = PayTarget(
                    payFields = include.attributes?.payFields?.map { payField ->
                        PayTargetField(
                            fieldType = payField.field_type ?: "",
                            holder = payField.holder ?: "",
                            label = payField.label ?: "",
                            mask = payField.mask ?: "",
                            max_len = payField.max_len ?: 0,
                            min_len = payField.min_len ?: 0,
                            name = payField.name ?: "",
                            note = payField.note ?: "",
                            pair_id = payField.pair_id ?: 0
                        )
                    } ?: emptyList(),
                    additional = include.attributes?.additional ?: .0,
                    commission = "Комиссия платежной системы составит ${include.attributes?.commissionNote ?: ""}",
                    commissionNote = include.attributes?.commissionNote ?: "",
                    iconPath = include.attributes?.iconPath,
                    maxSum = include.attributes?.maxSum ?: 0,
                    minSum = include.attributes?.minSum ?: 0,
                    minSumToMaxSum = "Cумма вывода, от ${include.attributes?.minSum} ${mapCurrencies(payNodesWithTargetDto).sign} до ${include.attributes?.maxSum} ${mapCurrencies(payNodesWithTargetDto).sign}",
                    minimal = include.attributes?.minimal?.toDouble() ?: .0,
                    note = include.attributes?.note,
                    percent = include.attributes?.percent ?: .0
                )
            }
        }
        return result
    }

    /**
     * Keeps both "rates" and "currencies" entries in their `included` order. Null entries fail the
     * type check and are skipped.
     */
    private fun mapRates(payNodesWithTargetDto: PayNodesWithTargetDto): List<Rate> {
        val accountData = mutableListOf<Rate>()
        val included = payNodesWithTargetDto.included
        included?.forEach { include ->
            if (include?.type == "rates" || include?.type == "currencies"){
                accountData.add(
                    Rate(
                        id = include.id ?: "",
                        type = include.type ?: "",
                        name = include.attributes?.name ?: "",
                        sign = include.attributes?.sign ?: "",
                        rate = include.attributes?.rate?.toDouble() ?: .0
                    )
                )
            }
        }
        return accountData
    }

    /**
     * The last "currencies" entry wins. Without one, a default `Currency()` is returned, so
     * callers can read `sign` and `rate` without a null check.
     */
    private fun mapCurrencies(payNodesWithTargetDto: PayNodesWithTargetDto): Currency {
        var result: Currency? = null
        val included = payNodesWithTargetDto.included
        included?.forEach { include ->
            if (include?.type == "currencies") {
                result = Currency(
                    id = include.id ?: "",
                    type = include.type ?: "",
                    name = include.attributes?.name ?: "",
                    sign = getCurrencySign(include.attributes?.name ?: "", include.attributes?.sign ?: ""),
                    rate = include.attributes?.rate?.toDouble() ?: .0
                )
            }
        }
        return result ?: Currency()
    }

    /**
     * Falls back to the `Utils` lookup only when a currency name exists and the payload sign is
     * empty. Otherwise it returns the payload sign unchanged, even if that sign is empty.
     */
    private fun getCurrencySign(currency: String, sign: String): String {
        return if (currency.isNotEmpty() && sign.isEmpty()) {
            Utils.getCurrencySign(currency)
        } else {
            sign
        }
    }

}
