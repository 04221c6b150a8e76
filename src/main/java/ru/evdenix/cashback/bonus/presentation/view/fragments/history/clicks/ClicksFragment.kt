/*
 * Shows the user's click history as a paged list and opens a program's details when a row is
 * tapped. The view model pushes whole states through viewState, and render turns each one into
 * loader and empty-text visibility plus the adapter's list. One-off events arrive through
 * viewEvents. A scroll listener requests the next page with the cursor kept from the last state,
 * guarded by isLoading and isLastPage.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.clicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentHistoryClicksBinding
import ru.evdenix.cashback.bonus.domain.models.DomainClick
import ru.evdenix.cashback.bonus.presentation.PaginationScrollListener
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.ProgramDetailFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.asDpToPx
import ru.evdenix.cashback.bonus.utils.extentions.open
import ru.evdenix.cashback.bonus.utils.recycler.BetweenItemsDecoration

class ClicksFragment : BaseFragment(R.layout.fragment_history_clicks, "ClicksFragment") {
    /**
     * The view model is built on first use. ViewModelProvider keeps one instance per fragment, so
     * the factory runs only when none exists yet.
     */
    private val viewModel: ClicksViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                ClicksViewModel()
            }
        ).get(ClicksViewModel::class.java)
    }
    private val clicksAdapter by lazy {
        // A row tap only passes the program id to the view model. Navigation happens when a
        // ShowProgramDetailScreen event comes back to process.
        ClicksAdapter(viewModel::onItemProgramClick)
    }
    // Cursor of the next page, taken from the part of `next` after '='
    private var clicksPage: String = ""
    var isLastPage: Boolean = false
    var isLoading: Boolean = false
    private var _binding: FragmentHistoryClicksBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHistoryClicksBinding.inflate(inflater, container, false)

        with(binding) {
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            rvHistoryClicks.apply {
                adapter = clicksAdapter
                addItemDecoration(
                    BetweenItemsDecoration(
                        true,
                        0.asDpToPx(),
                        0.asDpToPx(),
                        8.asDpToPx()
                    )
                )
                // The adapter is a lazy fragment field and outlives the view, so items from an
                // earlier view are dropped here.
                clicksAdapter.clicks.clear()
                // The cast requires the layout to give this RecyclerView a LinearLayoutManager;
                // with any other manager, or none, it throws.
                val layoutManager = binding.rvHistoryClicks.layoutManager as LinearLayoutManager
                addOnScrollListener(object : PaginationScrollListener(layoutManager) {
                    override fun loadMoreItems() {
                        // Reported through isLoading() to the listener. It stays true until
                        // showHistoryClicks runs on the next state or an error is shown, which
                        // prevents repeat requests for the same cursor.
                        isLoading = true
                        getMoreClicks(clicksPage)
                    }

                    override fun isLastPage() = isLastPage

                    override fun isLoading() = isLoading
                })
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        with(binding) {
            // The adapter lives as long as the fragment, so unhooking it lets the old RecyclerView
            // be released.
            rvHistoryClicks.adapter = null
        }
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so render
        // never touches a cleared binding.
        viewModel.viewState.observe(viewLifecycleOwner, Observer(::render))
        viewModel.viewEvents.observe(viewLifecycleOwner, Observer(::process))

    }

    private fun render(state: ClicksViewState) {
        binding.pbClicks.isVisible = state.isLoading
        binding.tvNoClicks.isVisible = state.clicks.isEmpty() && !state.isLoading
        // The expression !(!empty || loading) equals empty && !loading, so both no-clicks texts
        // show and hide together.
        binding.tvNoClicksInfo.isVisible = !(!state.clicks.isEmpty() || state.isLoading)
        // setData replaces the whole list, so state.clicks must hold every loaded click, not just
        // the latest page.
        showHistoryClicks(state.clicks, state.next)
    }

    private fun process(event: ClicksEvent) {
        when (event) {
            is ClicksEvent.ShowProgramDetailScreen -> {
                showProgramDetailScreen(event.programId)
            }
            is ClicksEvent.ShowError -> {
                // Clearing the flag lets the scroll listener retry the same cursor after the
                // error.
                isLoading = false
                showErrorMessage(event.errorEntry)
            }
        }
    }

    private fun showProgramDetailScreen(programId: Int) {
        val f = ProgramDetailFragment.newInstance(programId)
        f.open(activity, R.id.flContainerAdditional, f.name)
    }

    private fun showHistoryClicks(clicks: List<DomainClick>, next: String) {
        isLoading = false
        // Paging stops once a state arrives with no cursor for a next page.
        isLastPage = next.isEmpty()
        // For example, a next value of "page=5" gives "5". A value with no '=' is kept whole, and
        // an empty one stays empty.
        clicksPage = next.substringAfter("=")
        clicksAdapter.setData(clicks)
    }

    fun getMoreClicks(cursor: String) {
        viewModel.loadMoreClicks(cursor)
    }

    companion object {
        fun newInstance() = ClicksFragment()
    }
}
