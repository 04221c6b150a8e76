/*
 * Holds a user's profile read from JSON by Gson, with each property bound to its key through
 * @SerializedName.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and absent keys
 * keep their defaults. hasPassword and emailApproved default to true, while isAdmin and
 * isFromSocnet default to false. Key fromSocNet maps to isFromSocnet.
 */
class ApiUserInfo(

	@SerializedName("login")
	val login: String? = "",

	@SerializedName("email")
	val email: String? = "",

	@SerializedName("nickname")
	val nickname: String? = "",

	@SerializedName("phone")
	val phone: String? = "",

	@SerializedName("fromSocNet")
	val isFromSocnet: Boolean = false,

	@SerializedName("avatarPath")
	val avatarPath: String? = "",

	@SerializedName("isAdmin")
	val isAdmin: Boolean = false,

	@SerializedName("hasPassword")
	val hasPassword: Boolean = true,

	@SerializedName("emailApproved")
	val emailApproved: Boolean = true
)
