package ru.evdenix.cashback.bonus.domain.models

/**
 * Title and text pair, both defaulting to empty strings, so a no-argument instance can be built.
 */
data class  DomainCondition (
    val title : String = "",
    val text : String = ""
){

}
