/*
 * Screen for editing the user's nickname, opened with the current name passed in through its
 * arguments. The fragment forwards the typed text to NameViewModel and reacts to what comes back.
 * State updates toggle the progress bar, and NameEvent values show toasts or leave the screen.
 * Observers are tied to the view lifecycle, so they stop when the view is destroyed, while the
 * fragment-scoped view model lives on.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentNameBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.toast

class NameFragment : BaseFragment(R.layout.fragment_name, "NameFragment") {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentNameBinding? = null

    /**
     * Built lazily through the factory and kept by ViewModelProvider for this fragment, so every
     * access returns the same instance and a running request outlives a recreated view.
     */
    private val viewModel: NameViewModel by lazy {
        val factory = BaseViewModelFactory { NameViewModel() }
        ViewModelProvider(this, factory)[NameViewModel::class.java]
    }

    private val binding: FragmentNameBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNameBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.btnChangeName.setOnClickListener {
            viewModel.onChangeButtonClicked(binding.etNickname.text.toString())
        }

        // Prefills the field each time the view is created; if the argument is missing, the field
        // stays empty.
        binding.etNickname.setText(arguments?.getString(ARG_USER_NAME) ?: "")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    private fun render(state: NameViewState) = with(binding) {
        pbNickname.isVisible = state.isLoading
    }

    private fun process(event: NameEvent) = when (event) {
        is NameEvent.ShowError -> showErrorMessage(event.errorEntry)
        is NameEvent.CloseScreen -> activity?.onBackPressed()
        is NameEvent.ShowSuccessUpdatingNickname -> showSuccessUpdatingNickname()
    }

    private fun showSuccessUpdatingNickname() {
        toast(getString(R.string.the_name_has_been_changed_toast))
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    companion object {
        private const val ARG_USER_NAME = "ARG_USER_NAME"

        /**
         * A fresh fragment has no arguments, so the name is always stored under ARG_USER_NAME for
         * onCreateView to read.
         */
        fun newInstance(name: String) = NameFragment().apply {
            if (arguments == null) {
                arguments = Bundle().apply {
                    putString(ARG_USER_NAME, name)
                }
            }
        }
    }
}
