/*
 * Supplies the support pager's pages, creating a new fragment for each tab from a map of factories
 * keyed by position.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.createticket.CreateTicketFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.listticket.ListTicketFragment

class MainSupportFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        CREATE_TICKET_INDEX to { CreateTicketFragment.newInstance() },
        TICKETS_INDEX to { ListTicketFragment.newInstance() }
    )

    override fun getItemCount(): Int = tabFragmentsCreators.size

    /**
     * The page count comes from the map's size, so with two entries getItemCount is 2, and any
     * position other than 0 or 1 finds no factory and throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment =
        tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
}
