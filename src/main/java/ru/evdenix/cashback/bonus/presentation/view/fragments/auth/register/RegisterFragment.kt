/*
 * Shows the registration screen: a toolbar, and a tab strip that TabLayoutMediator ties to a
 * ViewPager2 switching between the email and phone forms. The binding, pager adapter and mediator
 * are created in onCreateView and released in onDestroyView, so they last only as long as the
 * view. onViewCreated then observes the view model's state and event streams under the view
 * lifecycle.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentRegisterBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.viewModel

class RegisterFragment :
    BaseFragment(R.layout.fragment_register, TAG_FRAGMENT) {

    companion object {

        fun newInstance(): RegisterFragment = RegisterFragment()

        const val TAG_FRAGMENT = "RegisterFragment"
    }

    private val viewModel: RegisterViewModel by viewModel {
        RegisterViewModel()
    }
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentRegisterBinding? = null

    private val binding
        get() = _binding!!

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)

        // The toolbar's navigation icon hands off to the activity's back handling.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.viewPager.adapter = RegisterAdapter(this)
        // Swiping is turned off, so the page changes only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false

        // attach() fills the tab strip and titles each tab through getTabTitle. The reference is
        // kept so onDestroyView can detach it.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabsRegister,
            binding.viewPager
        ) { tab, position -> tab.text = getTabTitle(position) }.apply { attach() }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Adapter and mediator are unhooked while binding is still readable, before _binding is
        // cleared below.
        binding.viewPager.adapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using viewLifecycleOwner ends these observers with the view, so a recreated view does
        // not stack duplicate observers.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    // private

    private fun getTabTitle(position: Int): String? =
        when (position) {
            // Any position other than the two indices gets a null title.
            REGISTER_BY_EMAIL_INDEX -> getString(R.string.email_tab_name)
            REGISTER_BY_PHONE_INDEX -> getString(R.string.phone_tab_name)
            else -> null
        }

    private fun render(state: RegisterViewState) {

    }

    private fun process(event: RegisterEvent) {

    }
}
