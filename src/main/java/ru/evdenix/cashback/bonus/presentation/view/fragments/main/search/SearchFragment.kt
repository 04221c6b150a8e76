/*
 * Runs a search screen where a toolbar SearchView passes every text change to SearchViewModel, and
 * the fragment redraws the program list from each SearchViewState the model publishes. One-shot
 * SearchEvents from the same model either open the program detail screen or show an error. Taps on
 * list items and like buttons go from the adapter callbacks back to the view model. The view
 * binding exists only between onCreateView and onDestroyView, so any code that uses binding must
 * run inside that window.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSearchBinding
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ListProgramAdapter
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.ProgramDetailFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.hideKeyboard
import ru.evdenix.cashback.bonus.utils.extentions.replace

class SearchFragment : BaseFragment(R.layout.fragment_search, TAG_FRAGMENT) {

    companion object {

        const val TAG_FRAGMENT: String = "SearchFragment"

        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    /**
     * Null outside the view lifecycle; reading binding while it is null throws.
     */
    private var _binding: FragmentSearchBinding? = null
    private val binding: FragmentSearchBinding
        get() = _binding!!

    /**
     * Lazily fetched through a ViewModelProvider scoped to this fragment, so the factory lambda
     * builds a SearchViewModel only when none is stored yet.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { SearchViewModel() }
        )[SearchViewModel::class.java]
    }

    /**
     * Held by the fragment rather than the view, so the same adapter is reattached each time the
     * view is recreated.
     */
    private val programsAdapter by lazy {
        ListProgramAdapter(
            { viewModel.actionItemProgramClick(it) },
            { program, position -> viewModel.onLikeProgramClick(program, position) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before _binding is cleared.
        binding.rvListProgramCopy.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvListProgramCopy.adapter = programsAdapter

        prepareSearchMenu()

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // resume with a recreated view.
        viewModel.viewState.observe(viewLifecycleOwner) { state: SearchViewState ->
            render(state)
        }
        viewModel.viewEvents.observe(viewLifecycleOwner) { event: SearchEvent ->
            process(event)
        }
    }

    private fun render(state: SearchViewState) {
        // The info text is shown only when a query of at least two characters found nothing
        binding.tvListProgramInfo.visibility =
            if (state.inputText.length < 2 || (state.inputText.length >= 2 && state.programs.isNotEmpty())) View.GONE else View.VISIBLE
        // After a like changes a favorite, the scroll to that position is passed to setData as a
        // callback; for example, position 5 scrolls row 5 into view.
        if (state.newFavoriteProgramPositionChanged) {
            showListProgram(state.programs, state.newFavoriteProgramPosition)
        } else {
            showListProgram(state.programs)
        }
    }

    private fun process(event: SearchEvent) {
        when (event) {
            is SearchEvent.ShowProgramDetailScreen -> showProgramDetailScreen(event.programId)
            is SearchEvent.ShowError -> showErrorMessage(event.errorEntry)
        }
    }

    private fun prepareSearchMenu() {
        binding.searchToolbar.inflateMenu(R.menu.menu_search_view)
        val item = binding.searchToolbar.menu.findItem(R.id.itemMenuSearch)
        // The cast requires the menu item's action view to be a SearchView, and the maximum width
        // lets it fill the toolbar.
        val searchView = item.actionView as SearchView
        searchView.queryHint = searchView.resources.getString(R.string.search)
        searchView.maxWidth = Int.MAX_VALUE

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default, because results
                // already follow each text change.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.onTextChanged(newText)
                // Returning true marks the change as handled, since filtering is left entirely to
                // onTextChanged.
                return true
            }
        })

        // Open the search field once the view has been laid out
        view?.postDelayed({
            item.expandActionView()
        }, 100)
    }

    private fun showListProgram(listProgram: List<DomainProgram>) {
        programsAdapter.setData(listProgram)
    }

    private fun showListProgram(
        listProgram: List<DomainProgram>,
        newFavoriteProgramPosition: Int,
    ) {
        programsAdapter.setData(listProgram) {
            binding.rvListProgramCopy.scrollToPosition(newFavoriteProgramPosition)
        }
    }

    private fun showProgramDetailScreen(programId: Int) {
        // Closes the keyboard opened by the expanded search field before leaving the screen.
        hideKeyboard()

        val programDetailFragment = ProgramDetailFragment.newInstance(programId)
        // Replaces the content of the activity's additional container, tagged with the detail
        // fragment's name.
        programDetailFragment.replace(
            activity,
            R.id.flContainerAdditional,
            programDetailFragment.name
        )
    }
}
