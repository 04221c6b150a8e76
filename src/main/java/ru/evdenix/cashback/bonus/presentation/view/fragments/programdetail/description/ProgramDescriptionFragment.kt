/*
 * Shows a program's conditions as three text blocks, with a progress bar driven by a view model.
 * The program id comes from the fragment arguments set by newInstance. It is passed to the view
 * model factory, and the view model starts loading as soon as it is built. onViewCreated first
 * reads the lazy view model and subscribes to its state and event streams. Each state update
 * toggles the progress bar and refills the text views. ShowError events are passed to
 * showErrorMessage.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentProgramDescriptionBinding
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.programConditionToString
import ru.evdenix.cashback.bonus.utils.extentions.toast

class ProgramDescriptionFragment : BaseFragment(
    R.layout.fragment_program_description,
    "ProgramDescriptionFragment"
) {
    private var _binding: FragmentProgramDescriptionBinding? = null
    private val binding: FragmentProgramDescriptionBinding
        get() = _binding!!

    /**
     * If the arguments or the key are missing, this falls back to 0, which is the id the view
     * model then loads.
     */
    private val programId: Int by lazy {
        arguments?.getInt(ARG_PROGRAM_ID) ?: 0
    }

    /**
     * ViewModelProvider returns the instance already kept for this fragment if one exists, so the
     * factory and its programId run only when none is kept yet.
     */
    private val viewModel: ProgramDescriptionViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                ProgramDescriptionViewModel(
                    programId
                )
            }
        ).get(ProgramDescriptionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProgramDescriptionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Observers are tied to the view lifecycle, so render and process stop being called
            // once the view is destroyed and the binding is nulled.
            viewState.observe(viewLifecycleOwner) { render(it) }
            viewEvents.observe(viewLifecycleOwner) { process(it) }
        }
    }

    private fun render(state: ProgramDescriptionViewState) {
        // The progress bar is hidden with GONE, so it takes no layout space while nothing is
        // loading.
        binding.pbProgramInfo.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        state.conditions.run {
            showProgramConditions(this)
        }
    }

    private fun process(event: ProgramDescriptionEvent?) {
        when (event) {
            is ProgramDescriptionEvent.ShowError -> showErrorMessage(event.errorEntry)
            // A null event is ignored.
            null -> {}
        }
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    private fun showProgramConditions(conditions: DomainProgramCondition) {
        // Each condition list is turned into display text by programConditionToString and set on
        // its own text view.
        binding.tvMaxHoldCondition.text = programConditionToString(conditions.listMaxholdCondition)
        binding.tvMaxHoldDoneCondition.text = programConditionToString(conditions.listMaxholdDoneCondition)
        binding.tvIndividualConditionText.text = programConditionToString(conditions.listIndividualCondition)
    }

    companion object {
        private const val ARG_PROGRAM_ID = "ARG_PROGRAM_ID"

        fun newInstance(programId: Int) : ProgramDescriptionFragment {
            val fragment = ProgramDescriptionFragment()
            // A new fragment has no arguments yet, so the Bundle with the id is always created
            // here.
            fragment.arguments = fragment.arguments ?: Bundle().apply {
                putInt(ARG_PROGRAM_ID, programId)
            }
            return fragment
        }
    }
}
