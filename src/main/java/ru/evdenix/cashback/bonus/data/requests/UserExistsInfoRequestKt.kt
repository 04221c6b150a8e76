/*
 * Fixes the JVM class name and keeps JSON key names, private to this file, for user-exists
 * requests.
 */
@file:JvmName("UserExistsInfoRequestKt")

package ru.evdenix.cashback.bonus.data.requests

// JSON fields
private const val JSON_DATA = "data"
private const val JSON_TYPE = "type"
private const val JSON_ATTR = "attributes"
private const val JSON_USER_LOGIN = "login"
