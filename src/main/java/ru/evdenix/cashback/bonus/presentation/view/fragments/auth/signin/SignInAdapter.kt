/*
 * Supplies the two pages of a ViewPager2 owned by a fragment. Each page position maps to a factory
 * lambda, and the pager calls that lambda whenever it needs the page.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.email.SignInByEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.phone.SignInByPhoneFragment

class SignInAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The keys are page positions. Lambdas are stored instead of fragments, so each createFragment
     * call builds a new instance.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
            SIGN_IN_BY_EMAIL_INDEX to { SignInByEmailFragment.newInstance() },
            SIGN_IN_BY_PHONE_INDEX to { SignInByPhoneFragment.newInstance() }
    )

    override fun getItemCount(): Int = tabFragmentsCreators.size

    /**
     * A position with no entry throws IndexOutOfBoundsException instead of returning null.
     */
    override fun createFragment(position: Int): Fragment = tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
}
