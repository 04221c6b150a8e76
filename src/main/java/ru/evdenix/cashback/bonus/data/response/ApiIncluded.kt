/*
 * Holds one included item of an API response (id, type, links and attributes), mapped to JSON keys
 * through Gson SerializedName. The only constructor takes a Builder, whose values are copied into
 * read-only properties when build() runs, so later builder changes leave an already built item
 * unchanged.
 */
package ru.evdenix.cashback.bonus.data.response

import com.google.gson.annotations.SerializedName
import ru.evdenix.cashback.bonus.data.models.LinksDto

class ApiIncluded(builder: Builder) {

    companion object {
        const val JSON_INCLUDED_ID = "id"
        const val JSON_INCLUDED_LINKS = "links"
        const val JSON_INCLUDED_ATTRIBUTE = "attributes"
        const val JSON_INCLUDED_TYPE = "type"
    }

    @SerializedName(JSON_INCLUDED_ID)
    val id: String = builder.id

    @SerializedName(JSON_INCLUDED_TYPE)
    val type: String = builder.type

    @SerializedName(JSON_INCLUDED_LINKS)
    val links: LinksDto = builder.links

    @SerializedName(JSON_INCLUDED_ATTRIBUTE)
    val attributes: ApiIncludedAttribute = builder.attributes

    /**
     * Every field has a default (empty strings, a fresh LinksDto, a base ApiIncludedAttribute), so
     * build() with no setters still gives an item with no nulls.
     */
    class Builder(
        var id: String = "",
        var type: String = "",
        var links: LinksDto = LinksDto(),
        var attributes: ApiIncludedAttribute = ApiIncludedAttribute()
    ) {

        fun id(id: String): Builder {
            this.id = id
            return this
        }

        fun type(type: String): Builder {
            this.type = type
            return this
        }

        fun links(links: LinksDto): Builder {
            this.links = links
            return this
        }

        fun attributes(attributes: ApiIncludedAttribute): Builder {
            this.attributes = attributes
            return this
        }

        fun build(): ApiIncluded {
            return ApiIncluded(this)
        }
    }
}
