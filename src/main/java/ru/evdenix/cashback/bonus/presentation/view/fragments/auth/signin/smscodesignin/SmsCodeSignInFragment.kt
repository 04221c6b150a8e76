/*
 * Runs the screen where the user types an SMS sign-in code for a phone number. `newInstance` puts
 * the phone and request token into the arguments, and the lazy properties read them back. The code
 * goes to the view model as soon as the fifth digit is typed. The view model's state drives the
 * progress bar, and its one-off events drive navigation, errors and re-sends. After a successful
 * re-send, the new token is saved in the arguments under "token_with_timer" and the countdown
 * restarts with it. The binding and timer exist only between `onCreateView` and `onDestroyView`.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.smscodesignin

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
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.showKeyboard
import ru.evdenix.cashback.bonus.utils.extentions.visible

class SmsCodeSignInFragment :
    BaseFragment(R.layout.fragment_sms_code_auth, TAG_FRAGMENT) {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so the fragment holds no views once
     * its view is destroyed.
     */
    private var _binding: FragmentSmsCodeAuthBinding? = null
    private var timer: Timer? = null

    /**
     * Throws if read outside the view lifecycle, for example from a callback that runs after
     * `onDestroyView`.
     */
    private val binding
        get() = _binding!!
    /**
     * The provider is scoped to this fragment, so the factory lambda runs only when no
     * `SmsCodeSignInViewModel` exists yet for it.
     */
    private val viewModel: SmsCodeSignInViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { SmsCodeSignInViewModel() }).get(
            SmsCodeSignInViewModel::class.java)
    }

    /**
     * Missing arguments give an empty string instead of null.
     */
    private val phone by lazy { arguments?.getString("phone") ?: "" }
    private val phoneSignInToken by lazy { arguments?.getString("request_token") ?: "" }
    /**
     * A plain getter, not lazy, because `showSuccessSmsSending` rewrites this argument and each
     * submission must read the latest token. It is empty until the first successful re-send.
     */
    private val tokenWithTimer: String
        get() = arguments?.getString("token_with_timer") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSmsCodeAuthBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // For example, phone "79001234567" is shown as "+79001234567".
        binding.tvSmsSendingInfo.text =
            resources.getString(R.string.sending_code_text_info_with_argument,
                PREFIX_PHONE_CODE + phone)

        // The first countdown uses the original request token.
        startTimer(phoneSignInToken)

        binding.etCode.apply {
            showKeyboard()
        }.addTextChangedListener(object :
            TextWatcher {

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Submit the code as soon as all digits have been entered
            override fun afterTextChanged(text: Editable?) {
                // Fires whenever the text length becomes exactly five, including after deleting a
                // sixth character. A pasted longer value does not submit.
                if (text.toString().length == NUMBER_OF_CODE_DIGITS) {
                    viewModel.onEnteredCode(binding.etCode.text.toString(),
                        phoneSignInToken,
                        tokenWithTimer,
                        TAG_FRAGMENT)
                }
            }
        })

        binding.btnSentSmsCodeAgain.setOnClickListener {
            viewModel.onSentSmsCodeAgainButtonClicked(phone, phoneSignInToken)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // The timer is cancelled before the binding is dropped because it was given views from
        // that binding.
        timer?.cancel()
        timer = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to `viewLifecycleOwner`, so `render` and `process` stop once
        // the view is destroyed and the binding is null.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    private fun render(viewState: SmsCodeSignInViewState) {
        binding.progressBar.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
    }

    private fun process(viewEvent: SmsCodeSignInEvent) {
        // An exhaustive `when` over the sealed class, so adding an event type forces a branch
        // here.
        when (viewEvent) {
            is SmsCodeSignInEvent.ShowError -> showErrorMessage(viewEvent.errorEntry)
            is SmsCodeSignInEvent.ShowSuccessSmsSending -> showSuccessSmsSending(viewEvent.phoneSignInToken)
            is SmsCodeSignInEvent.ShowMainScreen -> showMainScreen()
        }
    }

    private fun showMainScreen() {
        clearBackStack()
        MainFragment.newInstance().also {
            it.replace(activity, R.id.flContainerRoot, it.name, false)
        }
    }

    private fun showSuccessSmsSending(signInToken: CharSequence) {
        val signInToken = signInToken.toString()
        // Saving the new token in the arguments lets `tokenWithTimer` send it with the next
        // entered code.
        arguments?.putString("token_with_timer", signInToken)

        binding.llCountDownTimer.visible()
        binding.llCountDownTimer.isClickable = false

        startTimer(signInToken)
    }

    private fun startTimer(signInToken: String) {
        // Only the latest instance is kept in the field, and that one is what `onDestroyView`
        // cancels.
        timer = Timer(
            binding.btnSentSmsCodeAgain,
            signInToken,
            binding.tvCountDownTimer,
            binding.llCountDownTimer
        )
        timer?.startTimer()
    }

    companion object {
        /**
         * Length that triggers automatic submission in `afterTextChanged`.
         */
        private const val NUMBER_OF_CODE_DIGITS = 5

        private const val PREFIX_PHONE_CODE = "+"
        private const val TAG_FRAGMENT = "SmsCodeSignInFragment"

        fun newInstance(requestToken: CharSequence, phone: CharSequence) =
            SmsCodeSignInFragment().apply {
                // These keys must match the ones read by `phone` and `phoneSignInToken`.
                arguments = Bundle().apply {
                    putString("request_token", requestToken.toString())
                    putString("phone", phone.toString())
                }
            }
    }

}
