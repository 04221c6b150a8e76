/*
 * Declares payment conversions. Two node responses each map to a PayNodesPresentModel, and the
 * third method combines stored user balances with a targeted nodes response to build a
 * PayTargetPresentModel.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance
import ru.evdenix.cashback.bonus.data.models.NodesDto
import ru.evdenix.cashback.bonus.data.models.PayNodesDto
import ru.evdenix.cashback.bonus.data.models.PayNodesWithTargetDto
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel
import ru.evdenix.cashback.bonus.domain.models.PayTargetPresentModel

interface PayMapper {

    fun mapGetListNodesResponseToPresentModel(nodesDto: NodesDto): PayNodesPresentModel
    fun mapGetPayNodesResponseToPresentModel(payNodesDto: PayNodesDto): PayNodesPresentModel
    fun mapDBUserBalanceAndPayTargetResponseToPayTargetPresentModel(
        userBalance: List<DBUserBalance>,
        payNodesWithTargetDto: PayNodesWithTargetDto
    ): PayTargetPresentModel
}
