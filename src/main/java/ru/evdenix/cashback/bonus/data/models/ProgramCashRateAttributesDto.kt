/*
 * Holds the cash rate attributes of a program, all as nullable strings, so the caller must parse
 * values such as percent, fix or rate before doing any arithmetic with them.
 */
package ru.evdenix.cashback.bonus.data.models

class ProgramCashRateAttributesDto(val fix: String?,
                                   val name: String?,
                                   val percent: String?,
                                   val percentMax: String?,
                                   val percentMin: String?,
                                   val rate: String?,
                                   val sign: String?)
