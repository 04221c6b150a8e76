/*
 * Shows the SMS code step of registration, with the phone number and request token taken from the
 * arguments that newInstance sets. onCreateView builds the screen, starts the countdown and sends
 * the code to the view model once its length reaches the expected digit count. onViewCreated then
 * watches the view model's state, which only toggles the progress bar, and its events, which
 * process sends to one handler for each event type. After a resend succeeds, the new token is
 * stored in the arguments and a new timer is started.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.smscoderegister

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSmsCodeAuthBinding
import ru.evdenix.cashback.bonus.presentation.Timer
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.clearBackStack
import ru.evdenix.cashback.bonus.utils.extentions.openEmailSender
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.showKeyboard
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class SmsCodeRegisterFragment : BaseFragment(R.layout.fragment_sms_code_auth, TAG_FRAGMENT) {
    private val viewModel: SmsCodeRegisterViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            SmsCodeRegisterViewModel()
        }).get(SmsCodeRegisterViewModel::class.java)
    }

    /**
     * Read once from the arguments; if the key is missing it is an empty string, so the info text
     * would show only the "+" prefix.
     */
    private val phone: String by lazy {
        arguments?.getString("phone") ?: ""
    }

    private val phoneRegToken: String by lazy {
        arguments?.getString("request_token") ?: ""
    }

    /**
     * A getter rather than lazy, so each read sees the token that showSuccessSmsSending saved; it
     * stays an empty string until a resend succeeds.
     */
    private val tokenWithTimer: String
        get() = arguments?.getString("token_with_timer") ?: ""

    private var _binding: FragmentSmsCodeAuthBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    private var timer: Timer? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmsCodeAuthBinding.inflate(inflater, container, false)
        binding.apply {
            toolbar.apply {
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }

            tvSmsSendingInfo.text =
                    resources.getString(
                            R.string.sending_code_text_info_with_argument,
                            "$PREFIX_PHONE_CODE$phone"
                    )

            // Each new view starts counting from the original request token, not from a token
            // saved after a resend.
            startTimer(phoneRegToken)

            etCode.apply {
                showKeyboard(this)

                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) = Unit

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // Fires every time the length is exactly 5: typing a sixth character does
                        // nothing, and deleting back to five submits again.
                        if (s.toString().length == NUMBER_OF_CODE_DIGITS) {
                            // The view model gets both tokens; tokenWithTimer is empty unless a
                            // resend has already succeeded.
                            viewModel.onEnteredCode(
                                    smsCode = binding.etCode.text.toString(),
                                    phoneRegToken = phoneRegToken,
                                    tokenWithTimer = tokenWithTimer,
                                    fragmentTag = TAG_FRAGMENT
                            )
                        }
                    }
                })
            }

            btnSentSmsCodeAgain.setOnClickListener {
                viewModel.onSentSmsCodeAgainButtonClicked(phone, phoneRegToken)
            }

        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer holds views from this binding, so it is cancelled and dropped before the
        // binding is released.
        timer?.cancel()
        timer = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties the callbacks to the view's life, so render and
        // process never run after _binding is cleared.
        viewModel.viewState.observe(viewLifecycleOwner, { render(it) })
        viewModel.viewEvents.observe(viewLifecycleOwner, { process(it) })
    }

    private fun render(state: SmsCodeRegisterViewState) {
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    private fun process(event: SmsCodeRegisterEvent) {
        // Matches every subclass of the sealed event type, so a new event type must get a branch
        // here.
        when (event) {
            is SmsCodeRegisterEvent.ShowError -> showErrorMessage(event.errorEntry)
            is SmsCodeRegisterEvent.ShowSupportScreen -> showSupportScreen()
            is SmsCodeRegisterEvent.ShowSuccessSmsSending -> showSuccessSmsSending(event.phoneRegToken)
            is SmsCodeRegisterEvent.ShowSuccessRegistration -> showSuccessRegistration()
            is SmsCodeRegisterEvent.ShowMainScreen -> showMainScreen()
        }
    }

    private fun showSuccessSmsSending(phoneRegToken: String) {
        // Saved into the arguments bundle, which tokenWithTimer reads on each access and
        // which is kept if the fragment is recreated.
        arguments?.putString("token_with_timer", phoneRegToken)
        binding.llCountDownTimer.visible()
        // The countdown container is shown again but made non-clickable while the new timer runs.
        binding.llCountDownTimer.isClickable = false
        startTimer(phoneRegToken)

    }

    private fun startTimer(phoneRegToken: String) {
        // The timer is given the resend button, the token, the countdown text and its container,
        // all taken from the current binding.
        timer = Timer(binding.btnSentSmsCodeAgain, phoneRegToken,binding.tvCountDownTimer, binding.llCountDownTimer)
        timer?.startTimer()
    }

    private fun showSuccessRegistration() {
        toast(getString(R.string.success_registration_toast))
    }

    private fun showMainScreen() {
        clearBackStack()
        // Switches to the main screen in the root container once the back stack has been cleared.
        val fragment = MainFragment.newInstance()
        fragment.replace(activity, R.id.flContainerRoot, fragment.name, false)
    }

    private fun showSupportScreen() {
        activity?.let { context ->
            context.openEmailSender()
        }
    }

    companion object {
        private const val TAG_FRAGMENT = "SmsCodeRegisterFragment"
        /**
         * A code is submitted once it reaches this length; see afterTextChanged.
         */
        private const val NUMBER_OF_CODE_DIGITS = 5
        private const val PREFIX_PHONE_CODE = "+"

        fun newInstance(
                requestToken: CharSequence,
                phone: CharSequence
        ): SmsCodeRegisterFragment = SmsCodeRegisterFragment().apply {
            // A new fragment has no arguments, so a fresh Bundle with the request token and phone
            // is always created here.
            arguments = arguments ?: Bundle().apply {
                putString("request_token", requestToken.toString())
                putString("phone", phone.toString())
            }
        }
    }
}
