/*
 * Defines one shared string constant in a JVM class named ProgramMapperKt.
 */
@file:JvmName("ProgramMapperKt")

package ru.evdenix.cashback.bonus.data.mappers

const val MOBILE_TRAFFIC_NOT_ALLOWED = "mobileTrafficNotAllowed"
