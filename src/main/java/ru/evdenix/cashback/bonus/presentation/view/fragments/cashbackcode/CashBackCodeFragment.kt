/*
 * Screen for applying a cashback code and listing existing codes. onCreateView inflates the
 * binding and wires the toolbar back button, the apply button and row clicks to the view model.
 * onViewCreated then observes viewState and viewEvents. State is rendered into the progress bar
 * and adapter, and events become toasts, error messages, keyboard hiding or navigation. The
 * binding exists only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.cashbackcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentCashbackCodesBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.ProgramDetailFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.hideKeyboard
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class CashBackCodeFragment : BaseFragment(
    layout = R.layout.fragment_cashback_codes,
    name = TAG_FRAGMENT
) {

    companion object {
        const val TAG_FRAGMENT = "CashBackCodeFragment"

        fun newInstance(): CashBackCodeFragment {
            return CashBackCodeFragment()
        }
    }

    private fun getBinding(): FragmentCashbackCodesBinding {
        return _binding!!
    }

    private var _binding: FragmentCashbackCodesBinding? = null

    /**
     * ViewModelProvider returns the instance already stored for this fragment if one exists;
     * otherwise the factory builds a CashBackCodeViewModel with no arguments.
     */
    private val viewModel: CashBackCodeViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { CashBackCodeViewModel() })
            .get(CashBackCodeViewModel::class.java)
    }

    /**
     * Created once per fragment instance and reattached on each onCreateView, so it keeps its list
     * across view recreation.
     */
    private val cashBackCodeAdapter: CashBackCodeAdapter by lazy { CashBackCodeAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so render and process stop receiving updates after
        // onDestroyView clears the binding.
        viewModel.viewState.observe(
            viewLifecycleOwner,
            { state -> render(state) }
        )

        viewModel.viewEvents.observe(
            viewLifecycleOwner,
            { events -> process(events) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCashbackCodesBinding.inflate(inflater, container, false)

        getBinding().toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        getBinding().rvCacheBackCodes.adapter = cashBackCodeAdapter

        getBinding().btnApplyCachebackCode.setOnClickListener {
            // The field text is sent as typed, even when empty.
            viewModel.onClickApplyButton(text = getBinding().etCacheBackCode.text.toString())
        }

        // Assigned before the view is returned, and so before any rows are created, so every
        // holder captures this listener rather than the adapter's no-op default.
        cashBackCodeAdapter.onItemClickListener = { model ->
            viewModel.actionOnItemClick(model)
        }

        return getBinding().root
    }

    private fun render(state: CashBackCodeViewState) {
        // GONE rather than INVISIBLE, so the bar takes no space when not loading.
        getBinding().pbCacheBackCode.setVisibility(if (state.isLoading) View.VISIBLE else View.GONE)
        // Every state emission resets the whole list, even when only isLoading changed.
        cashBackCodeAdapter.setData(state.cacheBackCodes)
    }

    private fun process(event: CashBackCodeEvent) {
        // The when covers all five CashBackCodeEvent subclasses.
        when (event) {
            is CashBackCodeEvent.ShowError -> showErrorMessage(errorEntry = event.errorEntry)
            is CashBackCodeEvent.ShowCashBackInfo -> toast(message = event.message)
            is CashBackCodeEvent.ShowSuccessAddingCacheBack -> toast(message = getString((R.string.cashback_code_is_activated)))
            is CashBackCodeEvent.ShowProgramDetailScreen -> showProgramDetailScreen(event.programId)
            is CashBackCodeEvent.HideKeyboard -> hideKeyboard()
        }
    }

    private fun showProgramDetailScreen(programId: Int) {
        val fragment = ProgramDetailFragment.newInstance(programId)
        // The replace extension puts the detail fragment into the flContainerAdditional container,
        // tagged with the fragment's own name.
        fragment.replace(
            activity = activity,
            containerId = R.id.flContainerAdditional,
            tag = fragment.name
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so detaching it before dropping the binding stops it from
        // holding the discarded RecyclerView.
        getBinding().rvCacheBackCodes.adapter = null
        _binding = null
    }
}
