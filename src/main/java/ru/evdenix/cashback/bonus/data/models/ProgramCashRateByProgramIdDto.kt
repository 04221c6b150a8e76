/*
 * Pairs the cash-rate data for a program with its list of included entries; both may be null.
 */
package ru.evdenix.cashback.bonus.data.models

class ProgramCashRateByProgramIdDto(val data: GetProgramCashRateByProgramIdData?,
                                    val included: List<GetProgramCashRateByProgramIdIncluded>?)
