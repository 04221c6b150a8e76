/*
 * Hosts the support screen: a toolbar whose back arrow defers to the activity, a progress bar, and
 * a ViewPager2 paired with a tab strip for the create-ticket and my-tickets pages. onCreateView
 * inflates the binding and wires the pager and tabs; onViewCreated then subscribes to the view
 * model's state and events, toggling the progress bar and showing errors. onDestroyView undoes the
 * pager wiring before dropping the binding, so the binding is non-null only between those two
 * callbacks.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSupportBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.viewModel

class MainSupportFragment : BaseFragment(R.layout.fragment_support, TAG_FRAGMENT) {

    private var _binding: FragmentSupportBinding? = null
    /**
     * Throws if read outside the view's lifetime, for example from getViewPager after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: MainSupportViewModel by viewModel {
        MainSupportViewModel()
    }

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        showViewPagerContent()
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter and detaching the mediator before nulling the binding stops them
        // from holding on to the destroyed views.
        binding.vpSupport.adapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewState.observe(viewLifecycleOwner) {
            render(it)
        }
        viewModel.viewEvents.observe(viewLifecycleOwner) {
            process(it)
        }
    }

    private fun render(viewState: MainSupportViewState) {
        binding.pbSupport.isVisible = viewState.isLoading
    }

    private fun process(viewEvent: MainSupportEvent) {
        when (viewEvent) {
            is MainSupportEvent.ShowError -> showErrorMessage(viewEvent.errorEntry)
        }
    }

    private fun showViewPagerContent() {
        // Guards against wiring twice; each onCreateView brings a fresh binding whose adapter
        // starts out null, so this runs once per view.
        if (binding.vpSupport.adapter == null) {
            binding.vpSupport.adapter = MainSupportFragmentAdapter(this)

            if (tabLayoutMediator == null) {
                tabLayoutMediator = TabLayoutMediator(
                    binding.tlSupport,
                    binding.vpSupport
                ) { tab, position ->
                    tab.text =
                        when (position) {
                            CREATE_TICKET_INDEX -> getString(R.string.create_ticket_title)
                            TICKETS_INDEX -> getString(R.string.my_tickets_title)
                            else -> return@TabLayoutMediator
                        }
                }
            }

            // Attaching builds the tabs from the adapter's current item count, so the adapter must
            // already be set.
            tabLayoutMediator?.attach()
        }
    }

    fun getViewPager(): ViewPager2 {
        return binding.vpSupport
    }

    companion object {

        const val TAG_FRAGMENT = "MainSupportFragment"

        fun newInstance(): MainSupportFragment {
            return MainSupportFragment()
        }
    }
}
