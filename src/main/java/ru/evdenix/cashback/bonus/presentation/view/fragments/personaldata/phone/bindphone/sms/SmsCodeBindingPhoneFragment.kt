/*
 * Screen where the user types the SMS code that binds a new phone number. onCreateView fills in
 * the phone, starts a countdown Timer for the current token and sends the code to
 * SmsCodeBindingPhoneViewModel once every digit is entered. onViewCreated then observes the view
 * model's state, which drives the loading spinner, and its events, which process turns into
 * toasts, dialogs or fragment replacements. The token is kept in the arguments Bundle, so a resend
 * can swap it for later submissions. The binding and the timer exist only between onCreateView and
 * onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.sms

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSmsCodeBinding
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel
import ru.evdenix.cashback.bonus.presentation.Timer
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.ExceedingAttemptsInfoDialog
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payoutnodesselection.PayoutNodesSelectionFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.clearBackStack
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.showKeyboard
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class SmsCodeBindingPhoneFragment : BaseFragment(R.layout.fragment_sms_code, "SmsCodeBindingPhoneFragment") {

    companion object {
        /**
         * A submission fires each time the text length becomes exactly this value, such as on
         * typing the fifth digit or on deleting a sixth one back to five; any other length is
         * ignored.
         */
        private const val NUMBER_OF_CODE_DIGITS: Int = 5

        private const val ARG_NEW_PHONE_TOKEN = "ARG_NEW_PHONE_TOKEN"
        private const val ARG_IS_EMAIL_CHANGING = "ARG_IS_EMAIL_CHANGING"

        /**
         * Packs all inputs into the arguments Bundle. The literal keys here must match the ones
         * the properties below read, and isAppWasClosed defaults to false.
         */
        fun newInstance(
            isEmailChanging: Boolean,
            newPhoneToken: String,
            fromAction: String,
            phone: String,
            isAppWasClosed: Boolean = false
        ): SmsCodeBindingPhoneFragment =
            SmsCodeBindingPhoneFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NEW_PHONE_TOKEN, newPhoneToken)
                    putBoolean(ARG_IS_EMAIL_CHANGING, isEmailChanging)
                    putString("from_action", fromAction)
                    putString("phone", phone)
                    putBoolean("is_app_was_closed", isAppWasClosed)
                }
            }
    }

    /**
     * Created on first use through ViewModelProvider, so this fragment gets back the same view
     * model instance when its view is recreated; the factory runs only when no instance exists
     * yet.
     */
    private val viewModel: SmsCodeBindingPhoneViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                SmsCodeBindingPhoneViewModel()
            }
        )[SmsCodeBindingPhoneViewModel::class.java]
    }

    /**
     * fromAction, phone and isAppWasClosed are read from arguments once and then cached; a missing
     * value falls back to an empty string or to false.
     */
    private val fromAction: String by lazy {
        arguments?.getString("from_action") ?: ""
    }

    /**
     * A plain getter rather than lazy, so it reads the Bundle on every access. Once
     * showSuccessSmsSending stores a new token there, later submissions, resends and timers all
     * use that new token.
     */
    private val newPhoneToken: String
        get() = arguments?.getString(ARG_NEW_PHONE_TOKEN) ?: ""

    private val phone: String by lazy { arguments?.getString("phone") ?: "" }

    private val isAppWasClosed: Boolean by lazy { arguments?.getBoolean("is_app_was_closed") ?: false }

    private var _binding: FragmentSmsCodeBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window, because _binding is null at
     * those times.
     */
    private val binding: FragmentSmsCodeBinding
        get() = _binding!!


    private var timer: Timer? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSmsCodeBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.tvSmsSendingInfo.text =
            resources.getString(R.string.sending_code_text_info_binding_phone, phone)

        // Starts the countdown for the token passed to newInstance; each successful resend starts
        // another countdown with its new token.
        startTimer(newPhoneToken)

        with(binding.etCode) {
            showKeyboard(this)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Submit the code as soon as all of its digits are entered
                    if (s.toString().length == NUMBER_OF_CODE_DIGITS) {
                        // Sends the current text, the latest token from arguments and the cached
                        // flags; the result comes back through viewState and viewEvents.
                        viewModel.onSendSmsCodeButtonClicked(
                            binding.etCode.text.toString(),
                            newPhoneToken,
                            fromAction,
                            isAppWasClosed
                        )
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        binding.btnSentSmsCodeAgain.setOnClickListener {
            // Uses the phone and the current token; the outcome arrives as an event that process
            // handles.
            viewModel.onSentSmsCodeAgainButtonClicked(phone, newPhoneToken)
        }
        return binding.root
    }

    /**
     * Cancels and drops the timer before the binding is cleared, because the timer was built over
     * the binding's views. _binding is nulled last.
     */
    override fun onDestroyView() {
        this.timer?.cancel()
        this.timer = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and
        // never call render or process after _binding is null.
        viewModel.viewState.observe(viewLifecycleOwner) {
            render(it)
        }
        viewModel.viewEvents.observe(viewLifecycleOwner) {
            process(it)
        }
    }

    private fun render(state: SmsCodeBindingPhoneViewState) {
        // Only isLoading is rendered, as the visibility of the progress bar.
        state.isLoading.let {
            binding.progressBar.isVisible = it
        }
    }

    private fun process(event: SmsCodeBindingPhoneEvent) {
        // Has a branch for every event subtype, so any new subtype needs a branch here too.
        when (event) {
            is SmsCodeBindingPhoneEvent.ShowError -> showErrorMessage(event.errorEntry)
            is SmsCodeBindingPhoneEvent.ShowSuccessBinding -> toast(getString(R.string.phone_was_bind_successfully))
            is SmsCodeBindingPhoneEvent.ShowMainScreen -> showMainScreen()
            is SmsCodeBindingPhoneEvent.ShowPayScreen -> showPayScreen(event.model)
            is SmsCodeBindingPhoneEvent.ShowSuccessSmsSending -> showSuccessSmsSending(event.tokenWithTimer)
            is SmsCodeBindingPhoneEvent.ShowSupportScreen -> showSupportScreen()
            is SmsCodeBindingPhoneEvent.ShowExceedingAttemptsDialog -> showExceedingAttemptsDialog()
        }
    }

    private fun showSuccessSmsSending(tokenWithTimer: CharSequence) {
        // Stores the new token in arguments so the newPhoneToken getter returns it from now on,
        // then shows the countdown row as non-clickable and restarts the timer with that token.
        arguments?.putString(ARG_NEW_PHONE_TOKEN, tokenWithTimer.toString())
        binding.llCountDownTimer.visible()
        with(binding.llCountDownTimer) {
            isClickable = false
        }
        startTimer(tokenWithTimer.toString())
    }

    private fun startTimer(token: String) {
        // Builds a Timer over the resend button, the countdown text and the countdown row for the
        // given token. It is kept in timer so onDestroyView can cancel it.
        timer = Timer(
            binding.btnSentSmsCodeAgain,
            token,
            binding.tvCountDownTimer,
            binding.llCountDownTimer
        )
        timer?.startTimer()
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    private fun showExceedingAttemptsDialog() {
        ExceedingAttemptsInfoDialog.show(
            childFragmentManager,
            getString(R.string.exceeding_attempts_info),
            object : ExceedingAttemptsInfoDialog.OnClickListener {
                override fun onWriteUsTextClicked() {
                    // The dialog's write-us link is passed on to the view model rather than
                    // handled here.
                    viewModel.onWriteUsTextClicked()
                }
            }
        )
    }

    private fun showMainScreen() {
        // Clears the back stack first so that the main screen replaces everything in the root
        // container.
        clearBackStack()
        val fragment = MainFragment.newInstance()
        fragment.replace(
            activity,
            R.id.flContainerRoot,
            fragment.name,
            false
        )
    }


    private fun showPayScreen(model: PayNodesPresentModel) {
        // The payout and support screens go into the additional container and leave the back stack
        // untouched.
        val fragment = PayoutNodesSelectionFragment.newInstance(model)
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name, false)
    }

    private fun showSupportScreen() {
        val fragment = MainSupportFragment.newInstance()
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name, false)
    }
}
