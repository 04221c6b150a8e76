/*
 * Sets the JVM class name for this file and holds JSON key names that are private to it.
 */
@file:JvmName("SignInSocialRequestKt")

package ru.evdenix.cashback.bonus.data.requests

// JSON fields
private const val JSON_DATA = "data"
private const val JSON_ATTR = "attributes"
private const val JSON_TYPE = "type"
private const val JSON_RESPONSE = "response"
