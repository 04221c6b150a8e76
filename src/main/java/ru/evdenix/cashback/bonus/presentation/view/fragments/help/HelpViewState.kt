/*
 * Holds the section titles the help list shows, in display order.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.help

data class HelpViewState(
    val sections : List<String>
)
