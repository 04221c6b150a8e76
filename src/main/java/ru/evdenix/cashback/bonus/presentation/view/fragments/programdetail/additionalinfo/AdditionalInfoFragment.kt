/*
 * Shows a program's additional conditions. It builds an AdditionalInfoViewModel for the program id
 * taken from its arguments, then observes the model's view state and one-off events for as long as
 * the view lives. State updates only toggle the progress bar. A ShowProgramConditionsScreen event
 * fills three condition texts and reveals their container, and a ShowError event is routed to the
 * error display. The binding is usable only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.additionalinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentAdditionalInfoBinding
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.programConditionToString
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

/**
 * Фрагмент вывода доп. информации от программы
 */
class AdditionalInfoFragment : BaseFragment(R.layout.fragment_additional_info, TAG) {

    companion object {
        private const val TAG = "AdditionalInfoFragment"
        private const val ARG_PROGRAM_ID = "ARG_PROGRAM_ID"

        /**
         * Stores the id under ARG_PROGRAM_ID; a fragment built with the plain constructor has no
         * arguments, so programId falls back to 0.
         */
        fun newInstance(programId: Int): AdditionalInfoFragment {
            val args = Bundle()
            val fragment = AdditionalInfoFragment()
            args.putInt(ARG_PROGRAM_ID, programId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to a
     * destroyed view while it stays in the back stack.
     */
    private var _binding: FragmentAdditionalInfoBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // ViewModel и ее фабрика
    private val viewModelFactory by lazy {
        // ViewModelProvider reuses a model already stored for this fragment, so this lambda runs
        // only when none exists yet.
        BaseViewModelFactory {
            AdditionalInfoViewModel(programId)
        }
    }
    private val viewModel: AdditionalInfoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AdditionalInfoViewModel::class.java]
    }

    /**
     * Both null arguments and a missing key yield 0.
     */
    private val programId: Int by lazy { arguments?.getInt(ARG_PROGRAM_ID) ?: 0 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAdditionalInfoBinding.inflate(inflater, container, false)
        with(binding) {
            toolbar.setNavigationOnClickListener {
                // The toolbar's navigation icon behaves like the system back button.
                activity?.onBackPressed()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe viewState
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }

        // Observe viewEvents
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    /**
     * Обработать изменение состояния
     *
     * @param viewState стейт вью экрана
     */
    private fun render(viewState: AdditionalInfoViewState) {
        with(viewState) {
            // The loading flag is the only state rendered; condition data arrives as an event
            // instead.
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Событие на UI
     */
    private fun process(event: AdditionalInfoEvent) {
        when (event) {
            is AdditionalInfoEvent.ShowError -> showErrorMessage(event.errorEntry)
            is AdditionalInfoEvent.ShowProgramConditionsScreen -> showProgramConditions(event.programCondition)

        }
    }

    /**
     * Отобразить условия программы
     */
    private fun showProgramConditions(programCondition: DomainProgramCondition) {

        // Each condition list is turned into display text by programConditionToString.
        binding.tvGeneralConditionText.text = programConditionToString(programCondition.listGeneralCondition)
        binding.tvMaxHoldCondition.text = programConditionToString(programCondition.listMaxholdCondition)
        binding.tvMaxHoldDoneCondition.text = programConditionToString(programCondition.listMaxholdDoneCondition)
        // The container stays hidden until conditions have actually arrived.
        binding.llAdditionalInfo.visible()
    }

    /**
     * Показать ошибку с помощью тоста
     *
     * @param message текст сообщения об ошибке
     */
    private fun showExceptionMessage(message: String?) {
        // Falls back to the unknown_error string when the message is null.
        toast(message ?: getString(R.string.unknown_error))
    }

}
