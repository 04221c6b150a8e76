/*
 * Shows a screen asking the user to confirm the email passed to newInstance, with buttons to
 * resend the letter or change the address. Button clicks go to ConfirmMailViewModel, which answers
 * by posting ConfirmMailEvent values to viewEvents. The fragment observes these from onViewCreated
 * and turns each into a toast, an error message or a switch to ChangeEmailFragment. The view
 * binding is created in onCreateView and set to null in onDestroyView, so it may only be used
 * between those two calls.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.confirmmail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentConfirmMailBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.changeemail.ChangeEmailFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class ConfirmMailFragment :
    BaseFragment(R.layout.fragment_confirm_mail, ConfirmMailFragment.TAG_FRAGMENT) {

    private var _binding: FragmentConfirmMailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { ConfirmMailViewModel() }
        ).get(ConfirmMailViewModel::class.java)
    }

    private val email by lazy {
        // Falls back to an empty string when the fragment was built without arguments or without
        // ARG_EMAIL.
        arguments?.getString(ARG_EMAIL) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmMailBinding.inflate(inflater, container, false)

        binding.apply {
            toolbar.title = getString(R.string.email_confirmation_title)
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            // The email is formatted into the string resource, so an empty email still yields the
            // surrounding text.
            tvMail.text = getString(R.string.registration_finishing_info, email)
            btnSentLetterAgain.setOnClickListener { viewModel.onSentEmailAgainClicked() }
            btnChangeEmail.setOnClickListener { viewModel.onChangeEmailClicked() }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding the destroyed view hierarchy
        // while the fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so process
        // never touches a null binding.
        viewModel.viewEvents.observe(viewLifecycleOwner) {
            process(it)
        }
    }

    private fun process(event: ConfirmMailEvent) {
        when(event) {
            is ConfirmMailEvent.ShowError -> showErrorMessage(event.errorEntry)
            is ConfirmMailEvent.ShowSuccessLetterSending -> {
                toast(getString(R.string.the_letter_was_sent_toast))
            }
            is ConfirmMailEvent.ShowChangeEmailScreen -> showChangeEmailScreen()

        }
    }

    private fun showChangeEmailScreen() {
        // This fragment's tag is passed as the first argument, with an empty string as the second.
        val fragment = ChangeEmailFragment.newInstance(TAG_FRAGMENT, "")
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    companion object {
        private const val ARG_EMAIL = "ARG_EMAIL"
        const val TAG_FRAGMENT = "ConfirmMailFragment"
        fun newInstance(email: String): ConfirmMailFragment {
            return ConfirmMailFragment().apply {
                // A freshly constructed fragment has no arguments yet, so this creates the Bundle
                // that carries the email.
                arguments = arguments ?: Bundle().apply {
                    putString(ARG_EMAIL, email)
                }
            }
        }
    }
}
