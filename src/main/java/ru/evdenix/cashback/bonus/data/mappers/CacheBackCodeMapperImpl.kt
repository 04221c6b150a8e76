/*
 * Flattens a cash-back codes response into domain codes, producing one entry for each program
 * attached to each code. Each program is paired with its program_misc entry by numeric id, and the
 * logo is taken from the included resources. Whether a code is active, and its expiry label, both
 * depend on comparing its end stamp with the current time in seconds.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.models.CashBackCodesDto
import ru.evdenix.cashback.bonus.domain.models.DomainCacheBackCode
import ru.evdenix.cashback.bonus.utils.extentions.stringToInt
import ru.evdenix.cashback.bonus.utils.extentions.toDateDdMmYyyyFormat

class CacheBackCodeMapperImpl : CacheBackCodeMapper {

    override fun mapCacheBackCodesToDomainCacheBackCode(cashBackCodes: CashBackCodesDto): List<DomainCacheBackCode> {
        val cacheBackCodes: MutableList<DomainCacheBackCode> = mutableListOf()


        // A null data list or a null programs list adds nothing. For example, two codes with three
        // programs each give six entries.
        cashBackCodes.data?.forEach { data ->
            data.relationships.programs.data?.forEach { dataProgram ->
                val programMisc = data.relationships.program_misc.data?.firstOrNull { it?.id?.stringToInt() == dataProgram?.id?.stringToInt() }

                val id = data.id?.toInt() ?: 0
                // Falls back to 0 when no program_misc entry matches the program.
                val programMiscId = programMisc?.id?.stringToInt() ?: 0

                val title = "Кэшбэк-код ${data.attributes.code}"
                // The logo comes from the included resource whose type and id both match the
                // chosen program_misc entry. It falls back to an empty string when nothing
                // matches.
                val imageUrl = cashBackCodes.included?.firstOrNull { it.type == programMisc?.type && it.id == programMisc?.id }?.attributes?.logo ?: ""
                val description = data.attributes?.descriptionText ?: ""
                // A missing end stamp becomes 0, which is always in the past, so that code is
                // marked inactive.
                val formattedDate = data.attributes.endStamp ?: 0
                // The end stamp is compared in seconds. For example, if the end stamp is 100
                // seconds after now, the code is active.
                val timeNow = System.currentTimeMillis() / 1000L
                val isActive = formattedDate > timeNow
                // The same comparison as isActive picks the label, either "активен до" with the
                // date or "истёк" with the date.
                val date: String = if (formattedDate > timeNow) {
                    val endStampInMills = data.attributes.endStamp?.toDateDdMmYyyyFormat() ?: ""
                    "активен до $endStampInMills"
                } else {
                    val endStampInMills = data.attributes.endStamp?.toDateDdMmYyyyFormat() ?: ""
                    "истёк $endStampInMills"
                }

                val cacheBackCode = DomainCacheBackCode(
                    id = id,
                    programId = programMiscId,
                    name = title,
                    logo = imageUrl,
                    programDescription = description,
                    expired = date,
                    isActive = isActive,
                )
                cacheBackCodes.add(cacheBackCode)
            }
        }

        return cacheBackCodes
    }
}
