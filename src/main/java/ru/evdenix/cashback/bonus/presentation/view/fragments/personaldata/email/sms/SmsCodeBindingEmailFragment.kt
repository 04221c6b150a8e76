/*
 * Shows a screen where the user enters an SMS code tied to a phone token, and sends the code to
 * SmsCodeBindingEmailViewModel as soon as it reaches five characters. The token is kept in the
 * fragment's arguments Bundle and read from there each time it is used. It is overwritten when the
 * view model reports that a new SMS was sent. View state controls only the progress bar, while
 * one-off events open a dialog, the change-email screen or the support screen, or restart the
 * countdown. A Timer is built over the resend button and countdown views when the view is created
 * and again after each resend.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.sms

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSmsCodeBinding
import ru.evdenix.cashback.bonus.presentation.Timer
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.ExceedingAttemptsInfoDialog
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.changeemail.ChangeEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.showKeyboard
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class SmsCodeBindingEmailFragment : BaseFragment(R.layout.fragment_sms_code, "SmsCodeBindingEmailFragment") {

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSmsCodeBinding? = null

    /**
     * Created on first access, and the factory lambda runs only when the provider has no stored
     * view model for this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { SmsCodeBindingEmailViewModel() })
            .get(SmsCodeBindingEmailViewModel::class.java)
    }

    /**
     * Kept so onDestroyView can cancel the latest countdown.
     */
    private var timer: Timer? = null

    /**
     * Read from arguments on each access, so a later token written there is seen here; falls back to
     * "" when no token was passed.
     */
    private val curPhoneToken: String
        get() = arguments?.getString(CUR_PHONE_TOKEN_KEY) ?: ""

    /**
     * Throws when _binding is null, which is before onCreateView or after onDestroyView.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmsCodeBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.tvSmsSendingInfo.text = getString(R.string.sending_code_text_info)

        // The first countdown uses the token from arguments, which is empty when none was passed.
        startTimer(curPhoneToken)

        binding.etCode.apply {
            showKeyboard(this)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs on every edit, so with the limit of 5, typing "1234" does nothing and
                    // the fifth digit sends the code. Deleting a digit and typing it again sends
                    // the code again.
                    if (s.toString().length == NUMBER_OF_CODE_DIGITS) {
                        viewModel.onConfirmCurrentPhoneButtonClicked(
                            curPhoneToken,
                            binding.etCode.text.toString()
                        )
                    }
                }

            })
        }

        binding.btnSentSmsCodeAgain.setOnClickListener {
            // The reply comes back as an event, and ShowSuccessfullySendingSms stores the new
            // token and restarts the countdown.
            viewModel.onSentSmsCodeButtonClicked()
        }

        return binding.root
    }

    /**
     * The timer is cancelled and released before the binding, whose views it was given, is
     * cleared.
     */
    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so render and process run only while the
        // view and its binding exist.
        viewModel.viewState.observe(viewLifecycleOwner) {
            render(it)
        }

        viewModel.viewEvents.observe(viewLifecycleOwner) {
            process(it)
        }
    }

    private fun render(state: SmsCodeBindingEmailViewState) {
        // Any state other than isLoading == true hides the bar.
        binding.progressBar.visibility = when (state.isLoading) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun process(event: SmsCodeBindingEmailEvent) {
        // Each event subtype maps to one UI action, and only ShowSuccessfullySendingSms changes
        // stored data.
        when (event) {
            is SmsCodeBindingEmailEvent.ShowExceedingAttemptsDialog -> showExceedingAttemptsDialog()
            is SmsCodeBindingEmailEvent.ShowChangeEmailScreen -> showChangeEmailScreen(event.curPhoneToken)
            is SmsCodeBindingEmailEvent.ShowSupportScreen -> showSupportScreen()
            is SmsCodeBindingEmailEvent.ShowError -> showErrorMessage(event.errorEntry)
            is SmsCodeBindingEmailEvent.ShowSuccessfullySendingSms -> showSuccess(event.curPhoneToken)
        }
    }

    private fun showSuccess(curPhoneToken: CharSequence) {
        // Writing the token back into arguments makes the curPhoneToken getter, and so the next
        // code confirmation, use the new token.
        arguments?.putString(CUR_PHONE_TOKEN_KEY, curPhoneToken.toString())
        binding.llCountDownTimer.visible()
        // The countdown row becomes visible but does not react to taps while it counts.
        binding.llCountDownTimer.isClickable = false
        startTimer(curPhoneToken.toString())
    }

    private fun startTimer(curPhoneToken: String) {
        // A new Timer is built on each call and overwrites the one held in timer.
        timer = Timer(
            sentSmsCodeAgainButton = binding.btnSentSmsCodeAgain,
            token = curPhoneToken,
            countDownTimerTextView = binding.tvCountDownTimer,
            llCountDownTimer = binding.llCountDownTimer
        )
        timer?.startTimer()
    }

    private fun showExceptionMessage(exceptionMessage: String?) {
        val message = exceptionMessage ?: getString(R.string.unknown_error)
        toast(message)
    }

    private fun showExceedingAttemptsDialog() {
        // The dialog goes on the child fragment manager, and its write-us link is routed through
        // the view model instead of opening support directly.
        ExceedingAttemptsInfoDialog.show(
            childFragmentManager,
            getString(R.string.exceeding_attempts_info),
            object : ExceedingAttemptsInfoDialog.OnClickListener {
                override fun onWriteUsTextClicked() {
                    viewModel.onWriteUsTextClicked()
                }
            }

        )
    }

    private fun showChangeEmailScreen(curPhoneToken: String) {
        // The phone token is handed on as the approved token for the change-email screen.
        val changeEmailFragment = ChangeEmailFragment.newInstance(approvedToken = curPhoneToken)
        changeEmailFragment.replace(
            activity = activity,
            withBackStack = false,
            containerId = R.id.flContainerAdditional,
            tag = changeEmailFragment.name
        )
    }

    private fun showSupportScreen() {
        val mainSupportFragment = MainSupportFragment.newInstance()
        mainSupportFragment.replace(
            activity = activity,
            withBackStack = false,
            containerId = R.id.flContainerAdditional,
            tag = mainSupportFragment.name
        )
    }

    companion object {
        private const val CUR_PHONE_TOKEN_KEY = "cur_phone_token"
        /**
         * Length at which the entered code is sent automatically.
         */
        private const val NUMBER_OF_CODE_DIGITS = 5

        fun newInstance(curPhoneToken: String): SmsCodeBindingEmailFragment =
            SmsCodeBindingEmailFragment().apply {
                // Keeps any arguments already set and otherwise creates a Bundle holding the
                // token.
                arguments = arguments ?: Bundle().apply { putString(CUR_PHONE_TOKEN_KEY, curPhoneToken) }
            }
    }
}
