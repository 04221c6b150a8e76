/*
 * Shows that a letter was sent to the user's email, offers a resend button, and reveals a
 * clickable support hint after each resend. Email, fromAction and isAppWasClosed come from the
 * arguments. User actions, plus the token and code held on MainApp, are forwarded to
 * LetterSendingInfoViewModel. Two LiveData streams drive the UI: viewState re-renders the address,
 * and viewEvents triggers toasts or fragment swaps. Every navigation except the support screen is
 * chosen by the view model, not by this fragment.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.lettersendinginfo

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentLetterSendingInfoBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.changeemail.ChangeEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.BindingPhoneViaEmailConfirmationFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.clearBackStack
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class LetterSendingInfoFragment : BaseFragment(
    R.layout.fragment_letter_sending_info,
    TAG_FRAGMENT
) {

    /**
     * ViewModelProvider keeps one instance per fragment across configuration changes, so the
     * factory lambda runs only when no instance exists yet.
     */
    private val viewModel: LetterSendingInfoViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { LetterSendingInfoViewModel() }
        ).get(LetterSendingInfoViewModel::class.java)
    }
    /**
     * Arguments are read once on first use. A missing bundle or key falls back to an empty string
     * or false, the same values newInstance uses by default.
     */
    private val email: String by lazy { arguments?.getString(ARG_EMAIL) ?: "" }
    private val fromAction: String by lazy { arguments?.getString(ARG_FROM_ACTION) ?: "" }
    private val isAppWasClosed: Boolean by lazy {
        arguments?.getBoolean(
            ARG_IS_APP_WAS_CLOSED
        ) ?: false
    }

    private var _binding: FragmentLetterSendingInfoBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLetterSendingInfoBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // Each tap asks the view model to resend, then rebuilds the support text and makes it
        // visible. The support hint therefore first appears after the first resend.
        binding.btnSentLetterAgain.setOnClickListener {
            viewModel.onSentEmailAgainClicked(email, fromAction)
            setSpannableString()
            binding.tvSupportInfo.visible()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment object itself may stay on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Tying observers to viewLifecycleOwner stops delivery once the view is destroyed, so
            // render and process never reach a null binding.
            viewState.observe(viewLifecycleOwner) { state ->
                render(state)
            }
            viewEvents.observe(viewLifecycleOwner) { event ->
                process(event)
            }
        }
    }

    /**
     * Runs on every return to this screen. The view model is called only when both values on
     * MainApp are non-empty. They are not cleared here, so each resume repeats the call while both
     * stay set.
     */
    override fun onResume() {
        super.onResume()
        val token = MainApp.tokenFromEmail
        val code = MainApp.codeFromEmail
        if (token.isNotEmpty() && code.isNotEmpty()) {
            viewModel.onOpenAppFromEmail(token, code, fromAction, isAppWasClosed)
        }
    }

    private fun render(state: LetterSendingInfoViewState) {
        showEmail(state.email.ifEmpty { email })
    }

    private fun process(event: LetterSendingInfoEvent) {
        when (event) {
            is LetterSendingInfoEvent.ShowSuccessLetterSending -> showSuccessLetterSending()
            is LetterSendingInfoEvent.ShowSuccess -> showSuccessMessage(event.message)
            is LetterSendingInfoEvent.ShowError -> showErrorMessage(event.errorEntry)
            is LetterSendingInfoEvent.ShowChangeEmailScreen -> showChangeEmailScreen(
                event.fromScreen,
                event.approvedToken,
                event.isAppWasClosed
            )
            is LetterSendingInfoEvent.ShowBindingPhoneViaEmailConfirmationScreen -> showBindingPhoneViaEmailConfirmationScreen(
                event.mailTokenApproved,
                event.fromAction,
                event.isAppWasClosed
            )
            is LetterSendingInfoEvent.ShowSupportScreen -> showSupportScreen(event.themeId)
            is LetterSendingInfoEvent.ShowMainScreen -> showMainScreen()
        }
    }

    /**
     * Makes the occurrence of SPAN_STRING_SUPPORT_EMAIL inside the support string clickable. The
     * span runs from the phrase's start index to that index plus the phrase length. If the string
     * lacks the phrase, the text is shown without a link.
     */
    private fun setSpannableString() {
        val supportEmailText = getString(R.string.support_info_if_no_letter)
        val spannableString = SpannableString(supportEmailText)
        if (spannableString.contains(SPAN_STRING_SUPPORT_EMAIL)) {
            val startIndex = supportEmailText.indexOf(SPAN_STRING_SUPPORT_EMAIL)
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Passes the fixed support theme to the view model rather than navigating
                        // directly.
                        viewModel.onSupportLinkClicked(TECHNICAL_PROBLEM_SUPPORT_THEME_ID)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Keeps only the primary colour as the link cue, with no underline.
                        ds.isUnderlineText = false
                        ds.color = resources.getColor(R.color.colorPrimary)
                    }
                },
                startIndex,
                startIndex + SPAN_STRING_SUPPORT_EMAIL.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        with(binding) {
            tvSupportInfo.text = spannableString
            // Without LinkMovementMethod, taps are not routed to the ClickableSpan and onClick
            // never fires.
            tvSupportInfo.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showSuccessLetterSending() {
        val message = getString(R.string.the_letter_was_sent_toast)
        toast(message)
    }

    private fun showSuccessMessage(message: String) {
        toast(message)
    }

    private fun showEmail(email: String) {
        binding.tvMail.text = getString(R.string.the_letter_was_sent_to_email, email)
    }

    /**
     * Falls back to a generic unknown-error text when the message is null.
     */
    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    /**
     * Always opens in the additional container, regardless of isAppWasClosed.
     */
    private fun showSupportScreen(themeId: Int) {
        MainSupportFragment.newInstance().let {
            it.replace(
                activity,
                R.id.flContainerAdditional,
                it.name
            )
        }
    }

    private fun showMainScreen() {
        // The back stack is cleared before the main fragment replaces the root container.
        clearBackStack()
        MainFragment.newInstance().let {
            it.replace(activity, R.id.flContainerRoot, it.name, false)
        }
    }

    private fun showChangeEmailScreen(
        fromScreen: String,
        approvedToken: String,
        isAppWasClosed: Boolean
    ) {
        // When the app was closed, the next screen goes into the root container, presumably
        // because no prior flow sits underneath. Otherwise it goes into the additional container.
        ChangeEmailFragment.newInstance(
            fromScreen,
            approvedToken,
            isAppWasClosed
        ).let { it.replace(activity, if (isAppWasClosed) R.id.flContainerRoot else R.id.flContainerAdditional, it.name) }
    }

    private fun showBindingPhoneViaEmailConfirmationScreen(
        mailTokenApproved: String,
        fromAction: String,
        isAppWasClosed: Boolean
    ) {
        BindingPhoneViaEmailConfirmationFragment.newInstance(
            mailTokenApproved,
            fromAction,
            isAppWasClosed
        ).let { it.replace(activity, if (isAppWasClosed) R.id.flContainerRoot else R.id.flContainerAdditional, it.name) }
    }

    companion object {
        private const val ARG_EMAIL = "ARG_EMAIL"
        private const val ARG_FROM_ACTION = "from_action"
        private const val ARG_IS_APP_WAS_CLOSED = "is_app_was_closed"

        /**
         * Theme id sent with the support-link tap.
         */
        const val TECHNICAL_PROBLEM_SUPPORT_THEME_ID = 10
        /**
         * Must match the text in R.string.support_info_if_no_letter exactly, or no link is
         * created.
         */
        const val SPAN_STRING_SUPPORT_EMAIL = "создайте заявку"

        const val TAG_FRAGMENT = "LetterSendingInfoFragment"

        fun newInstance(
            email: String = "",
            fromAction: String = "",
            isAppWasClosed: Boolean = false,
        ): LetterSendingInfoFragment {
            val fragment = LetterSendingInfoFragment()
            // A freshly constructed fragment has no arguments, so this branch always builds the
            // bundle from the three parameters.
            val args = fragment.arguments ?: Bundle().apply {
                putString(ARG_EMAIL, email)
                putString(ARG_FROM_ACTION, fromAction)
                putBoolean(ARG_IS_APP_WAS_CLOSED, isAppWasClosed)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
