package ru.evdenix.cashback.bonus.data.response

/**
 * Base type for the "attributes" object of an included API item.
 */
open class ApiIncludedAttribute {

}
