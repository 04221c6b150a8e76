/*
 * Carries one notification's attributes: a timestamp, title, body and read flag.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

/**
 * As an ApiIncludedAttribute subtype, it can stand wherever that base type is expected. An absent
 * isReaded stays false.
 */
class ApiUserNotify(

	@SerializedName("dateStamp")
	val dateStamp: Long? = 0,

	@SerializedName("title")
	val title: String? = "",

	@SerializedName("body")
	val body: String? = "",

	@SerializedName("isReaded")
	val isReaded: Boolean = false
) : ApiIncludedAttribute()
