/*
 * Screen where the user types a new password twice and saves it. Each tap on the save button
 * passes both field texts to CreatePasswordViewModel, which validates and saves them. The fragment
 * observes the model's viewEvents and turns each CreatePasswordEvent into a toast or a back
 * navigation. The binding exists only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.password.createpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentNewPasswordBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.toast

class CreatePasswordFragment :
    BaseFragment(R.layout.fragment_new_password, "CreatePasswordFragment") {

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy alive.
     */
    private var _binding: FragmentNewPasswordBinding? = null

    private val viewModel by lazy {
        // The factory builds the model with its default collaborators, and ViewModelProvider
        // reuses one instance across configuration changes.
        val factory = BaseViewModelFactory { CreatePasswordViewModel() }
        ViewModelProvider(this, factory).get(CreatePasswordViewModel::class.java)
    }

    /**
     * Throws if it is read outside the view's lifetime, for example after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewPasswordBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.btnSavePassword.setOnClickListener {
            viewModel.onSavePasswordButtonClicked(
                binding.etNewPassword.text.toString(),
                binding.etNewPasswordAgain.text.toString()
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding the observer to viewLifecycleOwner stops delivery when the view is destroyed and
        // avoids duplicate observers when the view is recreated.
        viewModel.viewEvents.observe(viewLifecycleOwner, { process(it) })
    }

    private fun process(event: CreatePasswordEvent) {

        when (event) {
            is CreatePasswordEvent.ShowError -> showErrorMessage(event.errorEntry)
            // Closing goes through the same back-press path as the toolbar arrow.
            CreatePasswordEvent.CloseScreen -> activity?.onBackPressed()
            CreatePasswordEvent.ShowSuccessMessage -> showSuccessMessage()
        }
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    private fun showSuccessMessage() {
        toast(getString(R.string.password_was_changed_successfully))
    }

    companion object {
        fun newInstance() = CreatePasswordFragment()
    }

}
