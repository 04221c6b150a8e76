/*
 * Hosts the support ticket list. It inflates the binding, wires pull-to-refresh and the adapter,
 * then observes the ViewModel's state and events for the view's lifetime. State goes through
 * render, which stops the refresh spinner, toggles the progress bar and empty label, and hands
 * tickets to the adapter. A ticket tap travels from the adapter to onItemListTicketClicked, comes
 * back as a ShowDetailTicketScreen event and reaches process. Every onResume asks the ViewModel to
 * reload tickets.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.listticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentListTicketBinding
import ru.evdenix.cashback.bonus.domain.models.TicketsPresentModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.detailticket.DetailTicketFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.asDpToPx
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.recycler.BetweenItemsDecoration

class ListTicketFragment : BaseFragment(R.layout.fragment_list_ticket, "ListTicketFragment") {

    private var _binding: FragmentListTicketBinding? = null
    private val binding get() = _binding!!

    /**
     * Built lazily by a factory that creates ListTicketViewModel with its default dependencies;
     * ViewModelProvider returns the same instance while the fragment's ViewModel store lives.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { ListTicketViewModel() })
            .get(ListTicketViewModel::class.java)
    }

    /**
     * Lazy at fragment level, so one adapter and its click callback are reused when the view is
     * recreated.
     */
    private val listTicketAdapter by lazy {
        ListTicketAdapter(
            mCallback = object : ListTicketAdapter.OnItemClickListener {
                override fun onItemClick(ticketId: String, status: String) {
                    viewModel.onItemListTicketClicked(ticketId, status)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListTicketBinding.inflate(inflater, container, false)

        binding.swipeRefreshListTicket.setOnRefreshListener { viewModel.onRefreshList() }
        binding.rvTickets.apply {
            adapter = listTicketAdapter
            addItemDecoration(
                BetweenItemsDecoration(
                    true,
                    asDpToPx(0),
                    asDpToPx(0),
                    asDpToPx(16)
                )
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so render
        // and process do not run after onDestroyView clears the binding.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, not only when it is first shown.
        viewModel.updateTickets()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, and RecyclerView registers itself as an observer of its
        // adapter. Detaching it here keeps the destroyed RecyclerView from staying reachable
        // through the adapter.
        binding.rvTickets.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun render(state: ListTicketViewState) {
        // Every new state ends a pull-to-refresh gesture, even the one that only starts loading;
        // while isLoading is true, pbListTicket shows progress instead.
        binding.swipeRefreshListTicket.isRefreshing = false
        binding.pbListTicket.isVisible = state.isLoading
        // The empty label appears only once loading has ended with no tickets, so it does not
        // flash while a request is running.
        binding.tvEmptyList.isVisible = state.tickets.isEmpty() && !state.isLoading
        showListTicket(state.tickets)
    }

    private fun process(event: ListTicketEvent) {
        when (event) {
            is ListTicketEvent.ShowDetailTicketScreen -> showDetailTicketScreen(event.ticketId, event.status)
            is ListTicketEvent.ShowError -> showErrorMessage(event.errorEntry)
        }
    }

    private fun showDetailTicketScreen(ticketId: String, status: String) {
        val fragment = DetailTicketFragment.newInstance(ticketId, status)
        // Puts the detail fragment into flContainerAdditional of the hosting activity, passing the
        // fragment's name to the replace extension.
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showListTicket(tickets: List<TicketsPresentModel>) {
        listTicketAdapter.setData(tickets)
    }

    companion object {
        fun newInstance() = ListTicketFragment()
    }
}
