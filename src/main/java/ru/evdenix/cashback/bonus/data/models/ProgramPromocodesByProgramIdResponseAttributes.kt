/*
 * Carries one program's descriptive fields: names, headings, domains, logo, tags and cashback rate
 * settings. Text, list and untyped fields are nullable, while the five Boolean flags are declared
 * non-null.
 */
package ru.evdenix.cashback.bonus.data.models

class ProgramPromocodesByProgramIdResponseAttributes(
    val backgroundImage: Any?,
    val domain: String?,
    val domains: List<String>?,
    val h1: String?,
    val isActive: Boolean,
    val isOneRate: Boolean,
    val isRateMaxPercent: Boolean,
    val isTrafficAllowed: Boolean,
    val keywords: String?,
    val logo: String?,
    val mainCategory: Any?,
    val name: String?,
    val noCashback: Boolean,
    val rateMaxSize: String?,
    val shortDescription: String?,
    val tags: List<String>?,
    val title: String?,
    val uriCode: String?
)
