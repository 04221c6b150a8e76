/*
 * Shows the SMS code screen for a payout, reads the payout id and request token from its
 * arguments, and sends code entry and resend clicks to SmsCodePayoutViewModel. The code is
 * submitted on its own as soon as the field holds five characters, so no confirm button is needed.
 * The view model answers through two LiveData streams observed in onViewCreated. viewState toggles
 * the progress bar, and viewEvents drive navigation, dialogs, errors and the countdown restart.
 * The binding and timer exist only between onCreateView and onDestroyView, where both are cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.smscode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSmsCodeBinding
import ru.evdenix.cashback.bonus.presentation.Timer
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.ExceedingAttemptsInfoDialog
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout.SuccessPayoutFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.showKeyboard
import ru.evdenix.cashback.bonus.utils.extentions.visible

class SmsCodePayoutFragment :
    BaseFragment(R.layout.fragment_sms_code, SmsCodePayoutFragment::class.java.simpleName) {

    private var _binding: FragmentSmsCodeBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so it must
     * only be used while the view exists.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_PAYOUT_ID = "ARG_PAYOUT_ID"
        /**
         * The entered code is sent to the view model exactly when its length reaches this value.
         */
        const val NUMBER_OF_CODE_DIGITS = 5

        /**
         * The token is stored under the literal key "request_token", and both token and
         * onCreateView read that key back, so the keys must stay in sync.
         */
        fun newInstance(requestToken: CharSequence, payoutId: String): SmsCodePayoutFragment {
            val fragment = SmsCodePayoutFragment().apply {
                // A freshly constructed fragment has no arguments, so this branch runs here and
                // fills the bundle.
                if (arguments == null) {
                    arguments = Bundle().apply {
                        putString(ARG_PAYOUT_ID, payoutId)
                        putString("request_token", requestToken.toString())
                    }
                }
            }
            return fragment
        }
    }

    private var timer: Timer? = null
    /**
     * Read lazily on first use; a missing key yields an empty string rather than null.
     */
    private val payoutId: String by lazy { arguments?.getString(ARG_PAYOUT_ID).orEmpty() }
    private val token: String by lazy { arguments?.getString("request_token").orEmpty() }

    /**
     * Scoped to this fragment, so the same instance is returned while the fragment lives; the
     * factory lambda only runs when none exists yet.
     */
    private val viewModel: SmsCodePayoutViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { SmsCodePayoutViewModel() })
            .get(SmsCodePayoutViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmsCodeBinding.inflate(inflater, container, false)
        with(binding) {
            with(toolbar) {
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }

            tvSmsSendingInfo.text = resources.getString(R.string.sending_code_text_info)

            // Starts the countdown as soon as the view is built, taking the token straight from
            // the arguments.
            startTimer(arguments?.getString("request_token").orEmpty())
            etCode.showKeyboard()
            etCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString()
                    // This runs on every edit, so each time the length becomes 5 the code is
                    // submitted again. For example, deleting the last digit and retyping it sends
                    // a second request, and pasting five characters submits at once.
                    if (text.length == NUMBER_OF_CODE_DIGITS)
                        viewModel.onConfirmSmsCodeButtonClicked(
                            payoutId,
                            etCode.text.toString(),
                            token
                        )
                }
            })

            // The view model's reply arrives later as an event on viewEvents.
            btnSentSmsCodeAgain.setOnClickListener {
                viewModel.onSentSmsCodeAgainButtonClicked(
                    payoutId,
                    token
                )
            }

            return root
        }
    }

    override fun onDestroyView() {
        // Cancelled before the binding is dropped, because the timer was built with views taken
        // from that binding.
        timer?.cancel()
        timer = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using viewLifecycleOwner removes the observers when the view is destroyed, so render and
        // process never touch a cleared binding.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            render(state)
        })

        viewModel.viewEvents.observe(viewLifecycleOwner, Observer { event ->
            process(event)
        })
    }

    private fun render(state: SmsCodePayoutViewState) {
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    private fun process(event: SmsCodePayoutEvent) {
        // The when covers every subclass of the sealed event type, so adding a new event forces a
        // branch here.
        when (event) {
            is SmsCodePayoutEvent.ShowSuccessSmsSending -> {
                showSuccessSmsSending()
            }
            is SmsCodePayoutEvent.ShowSupportScreen -> {
                showSupportScreen()
            }
            is SmsCodePayoutEvent.ShowSuccessPayoutScreen -> {
                showSuccessPayoutScreen()
            }
            is SmsCodePayoutEvent.ShowExceedingAttemptsDialog -> {
                showExceedingAttemptsDialog()
            }
            is SmsCodePayoutEvent.ShowError -> {
                showErrorMessage(event.errorEntry)
            }
        }
    }

    private fun showSuccessSmsSending() {
        with(binding) {
            llCountDownTimer.visible()
            // The countdown row is shown but made non-clickable while a new timer is started.
            llCountDownTimer.isClickable = false
        }
        startTimer(token)
    }

    private fun startTimer(token: String) {
        // Overwrites the previous timer reference. The Timer receives the resend button, the
        // token, the countdown text and its container row.
        timer =
            Timer(
                binding.btnSentSmsCodeAgain,
                token,
                binding.tvCountDownTimer,
                binding.llCountDownTimer
            )
        timer?.startTimer()
    }

    private fun showExceedingAttemptsDialog() {
        val msg = getString(R.string.exceeding_attempts_info)
        ExceedingAttemptsInfoDialog.show(
            childFragmentManager,
            msg,
            object : ExceedingAttemptsInfoDialog.OnClickListener {
                // The "write us" tap is sent back to the view model rather than navigating from
                // here.
                override fun onWriteUsTextClicked() {
                    viewModel.onWriteUsTextClicked()
                }
            })
    }

    private fun showSupportScreen() {
        MainSupportFragment.newInstance().run {
            // Replaces the content of flContainerAdditional and passes false as the last argument.
            // showSuccessPayoutScreen leaves that argument at its default.
            replace(this@SmsCodePayoutFragment.activity, R.id.flContainerAdditional, name, false)
        }
    }

    private fun showSuccessPayoutScreen() {
        SuccessPayoutFragment.newInstance().run {
            replace(this@SmsCodePayoutFragment.activity, R.id.flContainerAdditional, name)
        }
    }
}
