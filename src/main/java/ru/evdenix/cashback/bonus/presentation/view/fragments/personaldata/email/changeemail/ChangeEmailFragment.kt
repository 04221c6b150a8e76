/*
 * Screen where the user types a new email twice and submits it. Its arguments (origin screen,
 * approved mail token and app-closed flag) are read lazily. On each button click they are passed,
 * with both field values, to ChangeEmailViewModel. The view model answers by posting
 * ChangeEmailEvent values, which the fragment observes for the view's lifetime and turns into
 * toasts or fragment transactions. The binding exists only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.changeemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.ChangeFragmentEmailBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.confirmmail.ConfirmMailFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.clearBackStack
import ru.evdenix.cashback.bonus.utils.extentions.goBackToScreen
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class ChangeEmailFragment :
        BaseFragment(R.layout.change_fragment_email, TAG_FRAGMENT) {

    /**
     * Created through the factory on first use and scoped to this fragment, so the same view model
     * survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { ChangeEmailViewModel() })
                .get(ChangeEmailViewModel::class.java)
    }

    /**
     * Missing arguments fall back to an empty origin, an empty token and false. The literal keys
     * here must match those written in newInstance.
     */
    private val fromScreen by lazy { arguments?.getString(ARG_FROM_SCREEN) ?: "" }
    private val approvedToken by lazy { arguments?.getString("mail_token_approved") ?: "" }
    private val isAppWasClosed by lazy { arguments?.getBoolean("is_app_was_closed") ?: false }

    private var _binding: ChangeFragmentEmailBinding? = null
    /**
     * Throws if read outside onCreateView to onDestroyView, since _binding is null there.
     */
    private val binding
        get() = _binding!!


    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ChangeFragmentEmailBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // Field text is read at click time, so the view model validates whatever is on screen when
        // the button is pressed.
        binding.btnChangeEmail.setOnClickListener {
            viewModel.onChangeButtonClicked(
                    firstEmail = binding.etEmail.text.toString(),
                    secondEmail = binding.etRepeatEmail.text.toString(),
                    approvedToken = approvedToken,
                    fromScreen = fromScreen,
                    isAppWasClosed = isAppWasClosed
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties delivery to the view, so events are not handled
        // after onDestroyView, when binding would throw.
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }
    //endregion


    //region Processing
    private fun process(event: ChangeEmailEvent) {
        // ShowPersonalDataScreen hands the tag "PersonalDataFragment" to goBackToScreen instead of
        // opening a new screen.
        when (event) {
            is ChangeEmailEvent.ShowError -> showErrorMessage(event.errorEntry)
            is ChangeEmailEvent.ShowConfirmMailScreen -> showConfirmMailScreen(event.email)
            is ChangeEmailEvent.ShowSuccessMessage -> showSuccessMessage(event.message)
            is ChangeEmailEvent.ShowPersonalDataScreen -> goBackToScreen(
                    "PersonalDataFragment"
            )
            is ChangeEmailEvent.ShowMainScreen -> showMainScreen()
        }
    }
    //endregion


    //region Actions

    private fun showSuccessMessage(message: String) {
        toast(message)
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    private fun showConfirmMailScreen(email: String) {
        // The new fragment's name serves as its tag when it replaces the contents of the
        // additional container.
        ConfirmMailFragment.newInstance(email).let {
            it.replace(
                activity,
                R.id.flContainerAdditional,
                it.name
            )
        }
    }

    private fun showMainScreen() {
        // The back stack is emptied before MainFragment replaces the root container's contents.
        clearBackStack()
        MainFragment.newInstance().let { it.replace(activity, R.id.flContainerRoot, it.name, false) }
    }

    //endregion


    companion object {

        const val TAG_FRAGMENT = "ChangeEmailFragment"

        private const val ARG_FROM_SCREEN = "ARG_FROM_SCREEN"

        fun newInstance(fromScreen: String = "", approvedToken: String, isAppWasClosed: Boolean = false) =
            ChangeEmailFragment().apply {
                // A fresh instance has null arguments, so a new Bundle is built here holding the
                // three values.
                arguments = arguments ?: Bundle().apply {
                    putString(ARG_FROM_SCREEN, fromScreen)
                    putString("mail_token_approved", approvedToken)
                    putBoolean("is_app_was_closed", isAppWasClosed)
                }
            }
    }
}
