/*
 * File-private JSON key names for relationship items: data, links, id and type.
 */
package ru.evdenix.cashback.bonus.data.response

private const val JSON_RS_DATA_ITEM_DATA = "data"
private const val JSON_RS_DATA_ITEM_LINKS = "links"
private const val JSON_RS_DATA_DATA_ID = "id"
private const val JSON_RS_DATA_DATA_TYPE = "type"
