/*
 * Supplies the two registration tabs of a ViewPager2. On each request it builds a fresh email or
 * phone fragment from a map of factory lambdas keyed by tab position.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registeremail.RegisterByEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registerphone.RegisterByPhoneFragment

class RegisterAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Each entry stores a lambda, not an instance, so every createFragment call for a position
     * produces a new fragment.
     */
    private val tabFragmentsCreators: Map<Int, () -> BaseFragment> = mapOf(
        REGISTER_BY_EMAIL_INDEX to { RegisterByEmailFragment.newInstance() },
        REGISTER_BY_PHONE_INDEX to { RegisterByPhoneFragment.newInstance() },
    )

    /**
     * The count is the map size, so 0 and 1 are the only positions the pager asks for.
     */
    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // A position with no entry, such as 2, throws IndexOutOfBoundsException instead of
        // returning null.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}

/**
 * RegisterFragment also uses these keys to title the tabs, so together they must cover 0 until the
 * item count with no gaps.
 */
const val REGISTER_BY_EMAIL_INDEX = 0
const val REGISTER_BY_PHONE_INDEX = 1
