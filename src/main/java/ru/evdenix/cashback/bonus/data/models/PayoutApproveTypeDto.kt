/*
 * Wraps PayoutApproveTypeData with links, which default to an empty LinksDto when the caller omits
 * them.
 */
package ru.evdenix.cashback.bonus.data.models

data class PayoutApproveTypeDto(val data: PayoutApproveTypeData,
                                val links: LinksDto = LinksDto()
)
