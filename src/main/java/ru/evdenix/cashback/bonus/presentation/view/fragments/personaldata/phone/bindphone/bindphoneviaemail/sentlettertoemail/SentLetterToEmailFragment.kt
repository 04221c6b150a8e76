/*
 * Shows the user that a letter was sent to their email, with text and toolbar title chosen by an
 * action string stored in the fragment arguments. newInstance puts that action in the arguments.
 * On view creation the fragment resets the email token and code held in MainApp, tells the view
 * model the view is ready, and wires the send button to the view model. onViewCreated then
 * observes state, which render turns into text, and events, which process turns into navigation or
 * an error message.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.sentlettertoemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSentLetterBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.lettersendinginfo.LetterSendingInfoFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class SentLetterToEmailFragment : BaseFragment(R.layout.fragment_sent_letter, TAG_FRAGMENT) {

    private var _binding: FragmentSentLetterBinding? = null
    /**
     * Throws IllegalStateException outside the span from onCreateView to onDestroyView, because
     * _binding is null there.
     */
    private val binding: FragmentSentLetterBinding get() = checkNotNull(_binding)

    /**
     * The provider scopes the view model to this fragment, so the factory lambda runs only when no
     * instance exists yet.
     */
    private val viewModel: SentLetterToEmailViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(
            { SentLetterToEmailViewModel() }))[SentLetterToEmailViewModel::class.java]
    }

    /**
     * A missing arguments bundle or key gives an empty string, which render handles like any value
     * other than the email-changing one.
     */
    private val fromAction: String by lazy { arguments?.getString(ARG_FROM_ACTION).orEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSentLetterBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // Clears the token and code kept in MainApp each time the view is inflated, before the
        // view model is told the view is ready.
        MainApp.setTokenFromEmail("")
        MainApp.setCodeFromEmail("")
        // Runs before onViewCreated, so the state and event observers are attached only after this
        // call.
        viewModel.onViewReady(fromAction)
        binding.btnSentLetterToEmail.setOnClickListener { viewModel.onSentLetterButtonClicked(fromAction) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views while it stays in the back
        // stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so both observers detach when the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    private fun render(state: SentLetterToEmailViewState) {
        // Only an exact match picks the email-changing text and title. Any other value, for
        // example "" from missing arguments, shows the phone-changing ones.
        if (state.fromAction == "action_email_changing") {
            showSendingLetterInfoIfChangeEmail(state.email)
        } else {
            showSendingLetterInfo(state.email)
        }
    }

    private fun process(event: SentLetterToEmailEvent) {
        when (event) {
            is SentLetterToEmailEvent.ShowLetterSendingInfoScreen -> showLetterSendingInfoScreen(event.fromAction)
            is SentLetterToEmailEvent.ShowError -> showErrorMessage(event.errorEntry)
        }
    }

    private fun showLetterSendingInfoScreen(fromAction: String) {
        val bindPhoneViaEmailFragment = LetterSendingInfoFragment.newInstance(fromAction = fromAction)
        // Replaces whatever the activity shows in flContainerAdditional, tagging the transaction
        // with the new fragment's name.
        bindPhoneViaEmailFragment.replace(
            activity,
            ru.evdenix.cashback.bonus.R.id.flContainerAdditional,
            bindPhoneViaEmailFragment.name
        )
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    private fun showSendingLetterInfo(email: String) {
        binding.tvLetterSendingInfo.text = getString(R.string.sending_letter_info, email)
        binding.toolbar.title = getString(R.string.phone_changing_title)
    }

    private fun showSendingLetterInfoIfChangeEmail(email: String) {
        binding.tvLetterSendingInfo.text = getString(R.string.sending_letter_info_if_change_email, email)
        binding.toolbar.title = getString(R.string.email_changing_title)
    }

    companion object {
        private const val ARG_FROM_ACTION = "from_action"
        const val TAG_FRAGMENT = "SentLetterToEmailFragment"
        /**
         * The default empty action leads render to show the phone-changing wording.
         */
        fun newInstance(fromAction: String = ""): SentLetterToEmailFragment {
            return SentLetterToEmailFragment().apply {
                // A freshly constructed fragment has null arguments, so this always builds a new
                // bundle holding the action.
                arguments = arguments ?: Bundle().apply {
                    putString(ARG_FROM_ACTION, fromAction)
                }
            }
        }
    }

}
