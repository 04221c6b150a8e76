/*
 * Nests payout attributes inside Data; each level and field may be null except payFields, a
 * required string map.
 */
package ru.evdenix.cashback.bonus.data.requests

class CreatingPayoutRequest(
    val data: Data?
) {
    class Data(
        val attributes: Attributes?,
        val type: String?
    ) {
        class Attributes(
            val payFields: Map<String, String>,
            val platform: String?,
            val targetId: String?
        )
    }
}
