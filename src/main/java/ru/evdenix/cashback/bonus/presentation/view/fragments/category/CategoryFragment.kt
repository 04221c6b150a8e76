/*
 * Screen where the user picks one category from a spinner and applies the choice. The fragment
 * inflates a view binding, observes the view model's state and event streams for its view
 * lifecycle, and renders each state by rebuilding the spinner and switching between progress bar
 * and apply button. The apply click sends the spinner's selected position to the view model. A
 * ShowPreviousScreen event publishes an empty fragment result and then triggers back navigation.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentCategoryBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.viewModel

class CategoryFragment : BaseFragment(R.layout.fragment_category, "CategoryFragment") {

    private var _binding: FragmentCategoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel {
        CategoryViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCategoryBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.btnApplyNewSettingList.setOnClickListener {
            // This sends a list position, not a category id. The view model passes it unchanged to
            // saveSelectedCategories.
            viewModel.onApplyBtnClick(binding.spinnerFilterCategory.selectedItemPosition)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy. Observers tied to viewLifecycleOwner
        // stop at this point too, so render is not called with a null binding.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    private fun render(state: CategoryViewState) {
        // The progress bar and apply button are always shown in opposite states, so the user
        // cannot apply while loading.
        binding.pbCategory.isVisible = state.isLoading
        binding.btnApplyNewSettingList.isVisible = !state.isLoading

        val list = state.categories.map {
            it.name
        }

        // A new adapter is built on every render. categoryId is then used as a position index, so
        // it must fall within the list. For example, categoryId 2 selects the third name.
        binding.spinnerFilterCategory.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, list)
        binding.spinnerFilterCategory.setSelection(state.categoryId)
    }

    private fun process(event: CategoryEvent) {
        when (event) {
            is CategoryEvent.ShowError -> showErrorMessage(event.errorEntry)
            is CategoryEvent.ShowPreviousScreen -> {
                // The result is set before navigating back so that a listener registered under
                // this key on the parent fragment manager receives it. The bundle is empty; the
                // signal is only that the result arrived.
                parentFragmentManager.setFragmentResult("1000", bundleOf())
                activity?.onBackPressed()            }
        }
    }

     fun showExceptionMessage(message: String?) {
        // A null message falls back to the unknown_error string resource.
        toast(message ?: getString(R.string.unknown_error))
    }

    companion object {

        fun newInstance() = CategoryFragment()
    }
}
