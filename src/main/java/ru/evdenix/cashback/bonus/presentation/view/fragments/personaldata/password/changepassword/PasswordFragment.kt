/*
 * Shows the change-password screen. When save is tapped, it reads the old and new password fields
 * and passes them as one pair to the view model, then reacts to the events the view model emits.
 * The view model is created lazily through a factory scoped to this fragment. The binding exists
 * only between onCreateView and onDestroyView, and events are observed with the view's lifecycle
 * so they stop once the view is gone.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.password.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentPasswordBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.toast

class PasswordFragment : BaseFragment(R.layout.fragment_password, TAG_FRAGMENT) {

    private var _binding: FragmentPasswordBinding? = null

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { PasswordViewModel() })
            .get(PasswordViewModel::class.java)
    }

    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentPasswordBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.btnSavePassword.setOnClickListener {
            // The pair is (old, new); the view model reads first as the old password and second as
            // the new one.
            viewModel.onSaveButtonClicked(
                binding.etOldPassword.text.toString() to binding.etNewPassword.text.toString()
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewEvents.observe(viewLifecycleOwner, { event -> process(event) })
    }

    private fun process(event: PasswordEvent) {

        when (event) {
            is PasswordEvent.ShowError -> showErrorMessage(event.errorEntry)
            is PasswordEvent.CloseScreen -> activity?.onBackPressed()
            is PasswordEvent.ShowSuccessMessage -> showSuccessMessage()
        }
    }

    private fun showSuccessMessage() {
        val changePasswordSuccessResId = R.string.password_was_changed_successfully
        toast(getString(changePasswordSuccessResId))
    }

    private fun showExceptionMessage(message: String?) {
        val internalIssueResId = R.string.unknown_error
        val text = (message ?: getString(internalIssueResId))

        toast(text)
    }


    companion object {
        const val TAG_FRAGMENT = "PasswordFragment"

        fun newInstance() = PasswordFragment()
    }
}
