/*
 * Shows the sign-in screen: a toolbar whose navigation icon triggers the activity's back handling,
 * and a ViewPager2 of email and phone sign-in pages linked to a tab row. The binding, adapter and
 * TabLayoutMediator are created in onCreateView and released in onDestroyView, so no view
 * reference outlives the view. onViewCreated observes the view model's state and events with the
 * view lifecycle owner, so updates stop when the view is destroyed.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSigninBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory

class SignInFragment : BaseFragment(layout = R.layout.fragment_signin, name = TAG_FRAGMENT) {

    private var _binding: FragmentSigninBinding? = null
    /**
     * This non-null accessor is valid only between onCreateView and onDestroyView, and reading it
     * at any other time throws.
     */
    private val binding get() = _binding!!

    /**
     * The view model is created on first access through the factory, and ViewModelProvider keeps
     * the same instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this,
                BaseViewModelFactory { SignInViewModel() }
        ).get(SignInViewModel::class.java)
    }

    private var tabLayoutMediator: TabLayoutMediator? = null

    companion object {
        const val TAG_FRAGMENT = "SignInFragment"

        fun newInstance() = SignInFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        _binding = FragmentSigninBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.viewPager.adapter = SignInAdapter(this)
        // Swiping is turned off, so the page changes only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false
        // Each tab title comes from getTabTitle, and a position that matches neither constant gets
        // a null title.
        tabLayoutMediator = TabLayoutMediator(binding.tabsSignIn, binding.viewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }
        tabLayoutMediator?.attach()

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is cleared and the mediator detached before the binding is nulled, because
        // both still hold references to the views.
        binding.viewPager.adapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    private fun getTabTitle(position: Int): String? {
        return when (position) {
            SIGN_IN_BY_EMAIL_INDEX -> getString(R.string.email_tab_name)
            SIGN_IN_BY_PHONE_INDEX -> getString(R.string.phone_tab_name)
            else -> null
        }
    }

    private fun process(it: SignInEvent) {
        when (it) {
            else -> {}
        }
    }

    private fun render(it: SignInViewState) {
        when (it) {

        }
    }
}
