/*
 * Holds a delivery country's label and short name, both nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class DeliveryCountryAttributesDto(val label: String?, val shortName: String?)
