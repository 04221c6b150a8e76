/*
 * Shows the payouts history screen: a paged list fed by PayoutsViewModel and filtered by status
 * chips. The fragment observes view state and passes its payouts and next cursor to
 * PayoutsAdapter. It also observes one-time events and shows errors as messages. A scroll listener
 * requests the next page through loadMoreItems, guarded by isLoading and isLastPage, and a checked
 * chip's label goes along as the filter. isLoading turns true when a page is requested and back to
 * false when new state or an error arrives.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.payouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.chip.Chip

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.base.context.ContextDelegateFactory
import ru.evdenix.cashback.bonus.databinding.FragmentHistoryGetMoneyBinding
import ru.evdenix.cashback.bonus.presentation.PaginationScrollListener
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.domain.models.DomainPayout
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.asDpToPx
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.recycler.BetweenItemsDecoration

class PayoutsFragment : BaseFragment(R.layout.fragment_history_get_money, TAG_FRAGMENT) {

    companion object {

        const val TAG_FRAGMENT = "PayoutsFragment"

        fun newInstance() = PayoutsFragment()

    }

    private var _binding: FragmentHistoryGetMoneyBinding? = null
    private val binding get() = _binding!!
    /**
     * Read by the scroll listener to decide whether another page may be requested; set from each
     * incoming state.
     */
    var isLastPage: Boolean = false
    var isLoading = false

    /**
     * Built on first use by a factory that gives the view model a context delegate for this
     * fragment; ViewModelProvider returns the same instance across configuration changes.
     */
    private val viewModel: PayoutsViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { PayoutsViewModel(ContextDelegateFactory.create(this)) })
            .get(PayoutsViewModel::class.java)
    }
    /**
     * Cursor for the next page, taken from the state's next value after its first equals sign.
     */
    private var payoutsPage = ""

    private val payoutsAdapter by lazy { PayoutsAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHistoryGetMoneyBinding.inflate(inflater, container, false).also {
            _binding = it
            it.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            it.rvPayouts.apply {
                adapter = payoutsAdapter
                val step = asDpToPx(8)
                addItemDecoration(BetweenItemsDecoration(true, asDpToPx(0), asDpToPx(0), step))
                // The cast expects the layout to give the list a LinearLayoutManager, which the
                // pagination listener needs.
                val linearLayoutManager = layoutManager as LinearLayoutManager
                addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
                    override fun isLastPage() = this@PayoutsFragment.isLastPage

                    override fun isLoading() = this@PayoutsFragment.isLoading

                    // Marks a load in flight before asking, so the listener requests nothing more
                    // until state or an error arrives.
                    override fun loadMoreItems() {
                        this@PayoutsFragment.isLoading = true
                        getMorePayouts(payoutsPage)
                    }
                })
            }
            it.cgStatus.run {
                // i is the id of the checked chip; with none checked, findViewById finds nothing
                // and the filter is cleared.
                setOnCheckedChangeListener { _, i ->
                    val chip: Chip? = view?.findViewById(i)
                    if (chip != null) {
                        viewModel.onCheckedChip(chip.text.toString())
                    } else {
                        viewModel.onUncheckedChip()
                    }
                }
            }
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView release its rows before the binding
        // reference is dropped.
        binding.rvPayouts.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewState.observe(viewLifecycleOwner, { state -> render(state) })
        viewModel.viewEvents.observe(viewLifecycleOwner, { event -> process(event) })
    }

    private fun render(state: PayoutsViewState) {
        binding.pbPayouts.isVisible = state.isLoading
        // The empty-list texts show only once loading ends with no payouts, not while a request is
        // in flight.
        binding.tvNoPayoutsTitle.isVisible = (state.payouts.isEmpty() && !state.isLoading)
        binding.tvNoPayoutsDesc.isVisible = (state.payouts.isEmpty() && !state.isLoading)
        showPayouts(payouts = state.payouts, next = state.next)
    }

    private fun process(event: PayoutsEvent) {
        when (event) {
            is PayoutsEvent.ShowError -> {
                // A failed page brings no state, so paging is allowed to ask again here.
                isLoading = false
                showErrorMessage(event.errorEntry)
            }
        }
    }

    /**
     * Requests the page at the cursor and adds the checked chip's label as a status filter when a
     * chip is checked.
     */
    internal fun getMorePayouts(cursor: String) {
        val chip: Chip? = view?.findViewById(binding.cgStatus.checkedChipId)
        if (chip != null) {
            viewModel.onScrollDown(cursor, chip.text.toString())
        } else {
            viewModel.onScrollDown(cursor)
        }
    }

    private fun showPayouts(payouts: List<DomainPayout>, next: String) {
        isLoading = false
        // Paging stops once a state arrives with no cursor for a next page.
        isLastPage = next.isEmpty()
        // For next "page=2", payoutsPage becomes "2"; a value with no equals sign is kept whole,
        // and an empty one stays empty.
        payoutsPage = next.substringAfter("=")
        // The adapter gets the state's full list, which replaces what it showed before.
        payoutsAdapter.setData(payouts)
    }

    /**
     * Shows the message as a toast, or the unknown-error text when the message is null.
     */
    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }
}
