/*
 * Names the two profile sections, email and phone, as enum constants.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata

enum class SectionPersonalData {
    EMAIL,
    PHONE
}
