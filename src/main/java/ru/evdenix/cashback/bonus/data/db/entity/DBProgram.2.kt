package ru.evdenix.cashback.bonus.data.db.entity

/**
 * Private to this file, so other entities declare their own column names, such as the
 * subscriptions "id".
 */
private const val DB_FIELD_ID = "id"
