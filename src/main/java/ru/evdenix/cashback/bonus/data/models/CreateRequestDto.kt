/*
 * Request creation envelope whose data field holds a CreateRequestDtoData.
 */
package ru.evdenix.cashback.bonus.data.models

class CreateRequestDto(
    val data: CreateRequestDtoData?
)
