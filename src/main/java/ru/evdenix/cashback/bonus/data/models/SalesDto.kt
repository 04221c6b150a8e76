/*
 * Sales list response with optional data, included resources and pagination links.
 */
package ru.evdenix.cashback.bonus.data.models

class SalesDto(
    val data: List<ApiSalesData>?,
    val included: List<ApiSalesIncluded>?,
    val links: LinksDto?
)
