package ru.evdenix.cashback.bonus.data.api

/**
 * Each constant holds a raw string in type that often differs from its name, e.g.
 * TYPE_USER_USER_FEEDBACK is app_reviews; look constants up by type, not by name or ordinal.
 */
enum class ActionType(val type: String) {

	TYPE_REG_PHONE_APPROVE("reg_phone_approve"),
	TYPE_REG_EMAIL_APPROVE("reg_email_approve"),
	TYPE_REG_EMAIL("reg_email"),                    //	регистрация нового email
	TYPE_APPROVE_NEW_EMAIL("approve_new_email"),    //	подтверждение нового email
	TYPE_CHANGE_EMAIL("change_email"),              //	изменение email
	TYPE_APPROVE_CURRENT_EMAIL("approve_current_email"),    //	подтверждение старого email

	TYPE_APPROVE_NEW_PHONE("approve_new_phone"),    //	подтверждение нового телефона
	TYPE_APPROVE_CURRENT_PHONE("approve_current_phone"),    //	подтверждение используемого телефона
	TYPE_FORGOT_PASSWORD_APPROVE("forgot_password_approve"),    //	подтверждение присылаемого в письме/смс
	TYPE_FORGOT_PASSWORD_REQUEST("forgot_password_request"),
	TYPE_CHANGE_PHONE("change_phone"),              //	изменение текущего телефона
	TYPE_REG_PHONE("reg_phone"),
	//	регистрация по телефону.
	TYPE_AUTH_PHONE_APPROVE("auth_phone_approve"),
	TYPE_AUTH_PHONE("auth_phone"),                  //	вход по телефону.
	TYPE_OAUTH("oauth"),
	TYPE_USER_EXISTS("user_exists"),
	/**
	 * The name says country but the string is plural, delivery_countries.
	 */
	TYPE_USER_DELIVERY_COUNTRY("delivery_countries"),
	TYPE_USER_USER_FEEDBACK("app_reviews");
}
