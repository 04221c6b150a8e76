/*
 * Hosts the new-password form of password recovery. It takes a recovery type and token from its
 * arguments and, when the save button is pressed, forwards both entered passwords to
 * PasswordRecoveryViewModel. It then reacts to the events the view model emits, each mapping to
 * one UI action: an error or success toast, or replacing the root container with the main or
 * sign-in screen. The binding exists only between onCreateView and onDestroyView, and events are
 * observed against the view lifecycle.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember.passwordrecovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentNewPasswordBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.SignInFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class PasswordRecoveryFragment :
    BaseFragment(R.layout.fragment_new_password, "PasswordRecoveryFragment") {

    companion object {
        private const val TAG_FRAGMENT: String = "PhoneRecoveryFragment"
        private const val PWD_RECOVERY_TYPE_EXTRA: String = "pwd_recovery_type"
        private const val PWD_RECOVERY_TOKEN_EXTRA: String = "pwd_recovery_token"

        fun newInstance(
            type: String,
            token: CharSequence
        ): PasswordRecoveryFragment {
            // A freshly built fragment has no arguments, so the null branch runs here and stores
            // both values, with the token kept in its string form.
            val fragment = PasswordRecoveryFragment()
            var arguments = fragment.arguments
            if (arguments == null) {
                arguments = Bundle()
                arguments.putString(PWD_RECOVERY_TYPE_EXTRA, type)
                arguments.putString(PWD_RECOVERY_TOKEN_EXTRA, token.toString())
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    private var _binding: FragmentNewPasswordBinding? = null

    /**
     * Created on first access and scoped to this fragment through the provider, so it survives
     * configuration changes; the factory builds the view model with its default dependencies.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { PasswordRecoveryViewModel() }
        ).get(PasswordRecoveryViewModel::class.java)
    }

    /**
     * Read from the arguments once; null if the fragment was created without newInstance.
     */
    private val type: String? by lazy { arguments?.getString(PWD_RECOVERY_TYPE_EXTRA) }

    private val pwdRecoveryToken: String? by lazy { arguments?.getString(PWD_RECOVERY_TOKEN_EXTRA) }

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is only set in
     * between.
     */
    private val binding: FragmentNewPasswordBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewPasswordBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.btnSavePassword.setOnClickListener {
            // Missing arguments become empty strings, which the view model's empty-token check
            // turns into an error instead of a request.
            viewModel.onSavePasswordButtonClicked(
                type ?: "",
                pwdRecoveryToken ?: "",
                binding.etNewPassword.text.toString(),
                binding.etNewPasswordAgain.text.toString(),
                TAG_FRAGMENT
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, does not hold the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner means events are delivered only while a view exists.
        viewModel.viewEvents.observe(viewLifecycleOwner, {
            process(it)
        })
    }

    private fun process(event: PasswordRecoveryEvent) {
        when (event) {
            is PasswordRecoveryEvent.ShowError -> {
                showErrorMessage(event.errorEntry)
            }
            is PasswordRecoveryEvent.ShowSuccessApprovedPasswordMessage -> {
                showSuccessApprovedPasswordMessage()
            }
            is PasswordRecoveryEvent.ShowMainScreen -> {
                showMainScreen()
            }
            is PasswordRecoveryEvent.ShowSignInScreen -> {
                showSignInScreen()
            }
        }
    }

    private fun showMainScreen() {
        val fragment = MainFragment.newInstance()
        fragment.replace(
            activity,
            R.id.flContainerRoot,
            fragment.name,
            false
        )
    }

    private fun showSignInScreen() {
        val fragment = SignInFragment.newInstance()
        fragment.replace(
            activity,
            R.id.flContainerRoot,
            fragment.name,
            false
        )
    }

    private fun showSuccessApprovedPasswordMessage() {
        toast(getString(R.string.password_was_changed_successfully))
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }
}
