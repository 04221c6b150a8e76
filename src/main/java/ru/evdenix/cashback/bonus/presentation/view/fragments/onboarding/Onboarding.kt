/*
 * Holds one onboarding page: an image resource ID, a title and a message text.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding

class Onboarding(
    val image: Int, val title: String, val message: String
)
