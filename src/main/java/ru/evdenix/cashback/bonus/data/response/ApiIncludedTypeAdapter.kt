/*
 * Reads one included item from a streamed JSON object into ApiIncluded, choosing the concrete
 * attributes class from the item's type string. read walks the object's keys and fills an
 * ApiIncluded.Builder. For the attributes key it buffers the value as a JsonElement and passes it,
 * with the type stored so far, to createIncludedAttribute, which returns the matching
 * ApiIncludedAttribute subclass or the base class. A failure on one key is logged and that value
 * skipped, so the remaining keys still load, and unknown keys are skipped whole.
 */
package ru.evdenix.cashback.bonus.data.response

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ru.evdenix.cashback.bonus.data.models.ApiGeneralCondition
import ru.evdenix.cashback.bonus.data.models.ApiIndividualCondition
import ru.evdenix.cashback.bonus.data.models.ApiMaxholdCondition
import ru.evdenix.cashback.bonus.data.models.ApiMaxholdDoneCondition
import ru.evdenix.cashback.bonus.data.models.ApiUserBalance
import ru.evdenix.cashback.bonus.data.models.ApiUserClick
import ru.evdenix.cashback.bonus.data.models.ApiUserDeliveryCountries
import ru.evdenix.cashback.bonus.data.models.ApiUserNotify
import ru.evdenix.cashback.bonus.data.models.ApiUserPayout
import ru.evdenix.cashback.bonus.data.models.ApiUserSale
import ru.evdenix.cashback.bonus.data.models.ApiUserStats
import ru.evdenix.cashback.bonus.data.models.ApiUserTicket
import ru.evdenix.cashback.bonus.data.models.CategoryAttributesDto
import ru.evdenix.cashback.bonus.data.models.LinksDto
import ru.evdenix.cashback.bonus.data.models.ProgramCurrencyDto
import ru.evdenix.cashback.bonus.data.models.ProgramMiscDto
import ru.evdenix.cashback.bonus.data.models.PromocodeDto

class ApiIncludedTypeAdapter : TypeAdapter<ApiIncluded>() {

    /**
     * Values expected in an item's type field; createIncludedAttribute compares each by exact
     * string equality to pick the attributes class.
     */
    companion object {
        private const val ATTRIBUTE_TYPE_USER_FAVORITE = "favorites"
        private const val ATTRIBUTE_TYPE_USER_COUNTRIES = "delivery_countries"
        private const val ATTRIBUTE_TYPE_USER_CLICK = "clicks"
        private const val ATTRIBUTE_TYPE_USER_PAYOUT = "payouts"
        private const val ATTRIBUTE_TYPE_USER_SALE = "sales"
        private const val ATTRIBUTE_TYPE_PROMOCODE = "promocodes"
        private const val ATTRIBUTE_TYPE_MISC = "program_misc"
        private const val ATTRIBUTE_TYPE_GENERAL_CONDITION = "general_conditions"
        private const val ATTRIBUTE_TYPE_MAXHOLD_CONDITION = "maxhold_conditions"
        private const val ATTRIBUTE_TYPE_USER_TICKET = "tickets"
        private const val ATTRIBUTE_TYPE_INDIVIDUAL_CONDITION = "individual_conditions"
        private const val ATTRIBUTE_TYPE_USER_BALANCE = "balance"
        private const val ATTRIBUTE_TYPE_USER_STATS = "stats"
        private const val ATTRIBUTE_TYPE_CURRENCY = "currencies"
        private const val ATTRIBUTE_TYPE_CATEGORY = "categories"
        private const val ATTRIBUTE_TYPE_MAXHOLD_DONE_CONDITION = "maxhold_done_conditions"
        private const val ATTRIBUTE_TYPE_USER_NOTIFY = "notifies"
    }

    /**
     * Consumes the whole object including its closing brace. Keys missing from the JSON keep the
     * Builder defaults, so a returned item never has null fields.
     */
    override fun read(inData: JsonReader?): ApiIncluded? {
        // A null reader yields an item built wholly from Builder defaults rather than null.
        if (inData == null) {
            return ApiIncluded.Builder().build()
        }

        val apiIncludeBuilder = ApiIncluded.Builder()

        // The value must be a JSON object; beginObject sits outside the per-key try, so a
        // non-object throws straight to the caller.
        inData.beginObject()
        while (inData.hasNext()) {
            // The try wraps one key at a time, so one bad value does not stop the following keys
            // from loading.
            try {
                when (inData.nextName()) {
                    ApiIncluded.JSON_INCLUDED_ID -> {
                        val id = inData.nextString()
                        apiIncludeBuilder.id(id)
                    }
                    ApiIncluded.JSON_INCLUDED_LINKS -> {
                        // Parsing into a JsonElement first consumes the value from the stream;
                        // LinksDto is then mapped from that tree.
                        val linksJson = Gson().fromJson<JsonElement>(inData, JsonElement::class.java)
                        val linkDto = Gson().fromJson<LinksDto>(linksJson, LinksDto::class.java)
                        apiIncludeBuilder.links(linkDto)
                    }
                    ApiIncluded.JSON_INCLUDED_ATTRIBUTE -> {
                        val attributesJson = Gson().fromJson<JsonElement>(inData, JsonElement::class.java)
                        // Dispatch uses the type already stored in the builder, so type must come
                        // before attributes in the JSON. If attributes comes first, type is still
                        // the empty default, createIncludedAttribute takes its else branch, and
                        // the item keeps a base ApiIncludedAttribute even after a later type key
                        // is read.
                        val attribute = createIncludedAttribute(attributesJson, apiIncludeBuilder.type)
                        apiIncludeBuilder.attributes(attribute)
                    }
                    ApiIncluded.JSON_INCLUDED_TYPE -> {
                        val type = inData.nextString()
                        apiIncludeBuilder.type(type)
                    }

                    else -> {
                        // Keys other than the four known ones are skipped together with their
                        // whole value, nested objects included.
                        inData.skipValue()
                    }
                }
            } catch (e: Exception) {
                Log.e("ApiTypeAdapter", "Failed to read data from API!", e)
                // Realigns the reader after a failure. If the call threw before consuming the
                // value, e.g. nextString on an object-valued id, peek sees BEGIN_OBJECT and
                // skipValue discards it. If the value was already consumed, e.g. mapping a
                // buffered tree to LinksDto failed, peek sees the next NAME or END_OBJECT and
                // nothing is skipped.
                if (inData.peek() != JsonToken.NAME && inData.peek() != JsonToken.END_OBJECT) {
                    inData.skipValue()
                }
            }
        }
        inData.endObject()

        // Fields whose key was absent or whose value failed to read keep their Builder defaults.
        return apiIncludeBuilder.build()
    }

    override fun write(outData: JsonWriter?, value: ApiIncluded?) {

    }

    /**
     * Maps an item's type string to its attributes class and parses the attributes value as that
     * class. For example, "clicks" gives ApiUserClick and "balance" gives ApiUserBalance.
     */
    private fun createIncludedAttribute(
        inData: JsonElement,
        type: String
    ): ApiIncludedAttribute {
        // Matching is exact and case-sensitive; an empty type, as when attributes preceded type,
        // falls through to the else branch.
        when (type) {
            // Favorites get no parsed attributes: the element is ignored and an empty base
            // instance is returned.
            ATTRIBUTE_TYPE_USER_FAVORITE -> {
                return ApiIncludedAttribute()
            }

            ATTRIBUTE_TYPE_USER_COUNTRIES -> {
                return Gson().fromJson(
                    inData,
                    ApiUserDeliveryCountries::class.java
                )
            }

            ATTRIBUTE_TYPE_USER_CLICK -> {
                return Gson().fromJson(
                    inData,
                    ApiUserClick::class.java
                )
            }

            ATTRIBUTE_TYPE_USER_PAYOUT -> {
                return Gson().fromJson(
                    inData,
                    ApiUserPayout::class.java
                )
            }

            ATTRIBUTE_TYPE_USER_SALE -> {
                return Gson().fromJson(
                    inData,
                    ApiUserSale::class.java
                )
            }

            ATTRIBUTE_TYPE_PROMOCODE -> {
                return Gson().fromJson(
                    inData,
                    PromocodeDto::class.java
                )
            }

            ATTRIBUTE_TYPE_MISC -> {
                return Gson().fromJson(
                    inData,
                    ProgramMiscDto::class.java
                )
            }

            ATTRIBUTE_TYPE_GENERAL_CONDITION -> {
                return Gson().fromJson(
                    inData,
                    ApiGeneralCondition::class.java
                )
            }

            ATTRIBUTE_TYPE_INDIVIDUAL_CONDITION -> {
                return Gson().fromJson(
                    inData,
                    ApiIndividualCondition::class.java
                )
            }

            ATTRIBUTE_TYPE_MAXHOLD_CONDITION -> {
                return Gson().fromJson(
                    inData,
                    ApiMaxholdCondition::class.java
                )
            }

            ATTRIBUTE_TYPE_USER_TICKET -> {
                return Gson().fromJson(
                    inData,
                    ApiUserTicket::class.java
                )
            }

            ATTRIBUTE_TYPE_USER_BALANCE -> {
                return Gson().fromJson(
                    inData,
                    ApiUserBalance::class.java
                )
            }

            ATTRIBUTE_TYPE_USER_STATS -> {
                return Gson().fromJson(
                    inData,
                    ApiUserStats::class.java
                )
            }

            ATTRIBUTE_TYPE_CURRENCY -> {
                return Gson().fromJson(
                    inData,
                    ProgramCurrencyDto::class.java
                )
            }

            ATTRIBUTE_TYPE_CATEGORY -> {
                return Gson().fromJson(
                    inData,
                    CategoryAttributesDto::class.java
                )
            }

            ATTRIBUTE_TYPE_MAXHOLD_DONE_CONDITION -> {
                return Gson().fromJson(
                    inData,
                    ApiMaxholdDoneCondition::class.java
                )
            }

            ATTRIBUTE_TYPE_USER_NOTIFY -> {
                return Gson().fromJson(
                    inData,
                    ApiUserNotify::class.java
                )
            }

            else -> {
                // Unknown types are logged rather than thrown and get an empty base instance, so
                // code casting attributes to a subclass needs a type check first.
                Log.e(
                    "ApiIncludedTypeAdapter",
                    "createIncludedAttribute | Failed to handle attr: $type"
                )

                return ApiIncludedAttribute()
            }
        }
    }
}
