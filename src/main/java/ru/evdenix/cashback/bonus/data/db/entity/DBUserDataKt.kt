/*
 * Names the JVM facade class DBUserDataKt and declares a file-private id column constant.
 */
@file:JvmName("DBUserDataKt")

package ru.evdenix.cashback.bonus.data.db.entity

private const val DB_FIELD_ID = "id"
