package ru.evdenix.cashback.bonus.data.db.entity

/**
 * Supertype with no fields, so it adds no Room columns to its subclasses.
 */
open class DBIncludedEntity
