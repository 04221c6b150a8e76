/*
 * Shows a program's general conditions as text with a back-navigating toolbar. The program id
 * travels in the fragment arguments and is read lazily when the view model is first created. Once
 * the view exists, the fragment observes the view model's state and events on the view lifecycle:
 * state updates rewrite the conditions text, and error events go to showErrorMessage. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.generalconditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentGeneralConditionsBinding
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.programConditionToString
import ru.evdenix.cashback.bonus.utils.extentions.toast

class GeneralConditionsFragment : BaseFragment(
    R.layout.fragment_general_conditions,
    "GeneralConditionsFragment"
) {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView.
     */
    private var _binding: FragmentGeneralConditionsBinding? = null

    private val programId: Int by lazy {
        // Falls back to 0 when the fragment was created without arguments, for example not through
        // newInstance.
        arguments?.getInt(ARG_PROGRAM_ID) ?: 0
    }

    /**
     * Created on first access, in onViewCreated, so programId is read only then. ViewModelProvider
     * returns the same instance across configuration changes, so the factory lambda runs only once
     * per scope.
     */
    private val viewModel: GeneralConditionsViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { GeneralConditionsViewModel(programId = programId) })
            .get(GeneralConditionsViewModel::class.java)
    }

    private val binding
        get() = _binding!!

    companion object {
        private const val ARG_PROGRAM_ID = "ARG_PROGRAM_ID"

        fun newInstance(programId: Int) =
            GeneralConditionsFragment().apply {
                // A newly constructed fragment has null arguments, so a fresh bundle holding the
                // id is always attached here.
                arguments = arguments ?: Bundle().apply { putInt(ARG_PROGRAM_ID, programId) }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGeneralConditionsBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, because the fragment can outlive its view, for example on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner so observers are removed when the view is destroyed and are not
        // duplicated when it is recreated.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    private fun render(viewState: GeneralConditionsViewState) {
        showProgramConditions(viewState.programCondition)
    }

    private fun process(viewEvent: GeneralConditionsEvent) {
        when (viewEvent) {
            is GeneralConditionsEvent.ShowError -> showErrorMessage(viewEvent.errorEntry)
        }
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    private fun showProgramConditions(condition: DomainProgramCondition) {
        // Only the general-condition list is shown; the rest of DomainProgramCondition is ignored
        // here.
        binding.tvGeneralConditionText.text = programConditionToString(condition.listGeneralCondition)
    }
}
