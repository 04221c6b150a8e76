/*
 * Shows the screen where the user types the SMS code that confirms the current phone during a
 * phone change. The arguments carry a phone token and an optional phone. Once five characters are
 * typed, the code and the token go to the view model. Its state shows or hides the progress bar,
 * and its events show an error, restart the countdown, open the next phone screen or support, or
 * show an attempts dialog. A success event writes the new token back into the arguments, so later
 * confirmations use it.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone.sendingcode

import android.annotation.SuppressLint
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
import ru.evdenix.cashback.bonus.presentation.Timer
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.ExceedingAttemptsInfoDialog
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.PhoneChangingFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.showKeyboard
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class SmsCodeChangingPhoneFragment: BaseFragment(R.layout.fragment_sms_code, "SmsCodeChangingPhoneFragment") {

    companion object {
        /**
         * Length at which the typed code is sent without a button press; typing the fifth
         * character starts confirmation.
         */
        private const val NUMBER_OF_CODE_DIGITS=5

        /**
         * Keeps any arguments already set. A new fragment has null arguments, so a fresh bundle
         * holds the token and phone. An empty phone selects the message that shows no number.
         */
        fun newInstance(curPhoneToken: String, phone: String = ""): SmsCodeChangingPhoneFragment {
            return SmsCodeChangingPhoneFragment().apply {
                arguments = arguments ?: Bundle().apply {
                    putString("cur_phone_token",curPhoneToken)
                    putString("phone",phone)
                }
            }
        }
    }

    private var _binding: FragmentSmsCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; using it outside that window throws,
     * because the backing field is null then.
     */
    private val binding get() = _binding!!
    private var timer: Timer? = null
    /**
     * Lazy, so the provider is asked only on first use, after the fragment exists; later gets
     * return the instance kept for this fragment.
     */
    private val viewModel: SmsCodeChangingPhoneViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { SmsCodeChangingPhoneViewModel() })
            .get(SmsCodeChangingPhoneViewModel::class.java)
    }
    /**
     * Read from arguments on every access, so a token written later by showSuccess is seen at once.
     */
    private val curPhoneToken: String get() = arguments?.getString("cur_phone_token").orEmpty()
    /**
     * Read once on first use; unlike the token, it is never rewritten later.
     */
    private val phone: String by lazy { arguments?.getString("phone").orEmpty() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmsCodeBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        if (phone.isNotEmpty()){
            setSmsSendingInfoWithPhone(phone)
        }else{
            setSmsSendingInfoWithByDefaultWithoutPhone()
        }
        // Starts the countdown with the token passed in when the screen opened.
        startTimer(curPhoneToken)
        binding.etCode.showKeyboard()
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires each time the text reaches exactly five characters, so deleting a digit
                // and typing it again sends the code again.
                if (s.toString().length == NUMBER_OF_CODE_DIGITS){
                    viewModel.onConfirmCurrentPhoneButtonClicked(curPhoneToken, binding.etCode.text.toString())
                }
            }
        })
        binding.btnSentSmsCodeAgain.setOnClickListener {
            viewModel.onSentSmsCodeButtonClicked()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelled before the binding is cleared, because the timer was built with views from
        // this binding.
        timer?.cancel()
        timer = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle stops delivery once the view is destroyed, so render
        // and process never run on a null binding.
        viewModel.viewState.observe(viewLifecycleOwner){ render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner){ process(it) }
    }

    private fun render(viewState: SmsCodeChangingPhoneViewState) {
        binding.progressBar.apply {
            isVisible = if (viewState.isLoading){
                true
            }else{
                false
            }
        }
    }

    private fun process(viewEvent: SmsCodeChangingPhoneEvent) {
        // The sealed class makes this when cover every event; any new event type needs a branch
        // here.
        when(viewEvent) {
            is SmsCodeChangingPhoneEvent.ShowError -> showErrorMessage(viewEvent.errorEntry)
            is SmsCodeChangingPhoneEvent.ShowSuccess -> showSuccess(viewEvent.curPhoneToken)
            is SmsCodeChangingPhoneEvent.ShowPhoneChangingScreen-> showPhoneChangingScreen(viewEvent.curPhoneToken)
            is SmsCodeChangingPhoneEvent.ShowSupportScreen -> showSupportScreen()
            is SmsCodeChangingPhoneEvent.ShowExceedingAttemptsDialog -> showExceedingAttemptsDialog()
        }
    }

    private fun showSuccess(token: CharSequence) {
        // Stored in the arguments so the curPhoneToken getter returns the new token for the next
        // confirmation call.
        arguments?.putString("cur_phone_token", token.toString())
        binding.llCountDownTimer.visible()
        binding.llCountDownTimer.isClickable = false
        startTimer(token.toString())
    }

    private fun startTimer(token: String) {
        // Overwrites the held timer reference; onDestroyView cancels only the timer held here.
        timer = Timer(binding.btnSentSmsCodeAgain, token, binding.tvCountDownTimer, binding.llCountDownTimer)
        timer?.startTimer()
    }

    @SuppressLint("StringFormatInvalid")
    private fun setSmsSendingInfoWithPhone(phone: String){
        binding.tvSmsSendingInfo.text = resources.getString(R.string.sending_code_text_info_changing_phone, phone)
    }

    @SuppressLint("StringFormatInvalid")
    private fun setSmsSendingInfoWithByDefaultWithoutPhone(){
        binding.tvSmsSendingInfo.text = resources.getString(R.string.sending_code_text_info)
    }

    private fun showExceptionMessage(message: String?) {
        toast(message
            ?: getString(R.string.unknown_error)
        )
    }

    private fun showExceedingAttemptsDialog(){
        // Shown through the child fragment manager so the dialog belongs to this fragment; the
        // write-us click goes to the view model instead of being handled here.
        ExceedingAttemptsInfoDialog.show(childFragmentManager, getString(R.string.exceeding_attempts_info), object : ExceedingAttemptsInfoDialog.OnClickListener{
            override fun onWriteUsTextClicked() { viewModel.onWriteUsTextClicked() } })
    }

    private fun showPhoneChangingScreen(curPhoneToken: String) {
        // Opens the next step in the additional container and passes it the token used on this
        // screen.
        PhoneChangingFragment.newInstance(curPhoneToken).let { fragment ->
            fragment.replace(
                activity, R.id.flContainerAdditional, fragment.name
            )
        }
    }

    private fun showSupportScreen() {
        MainSupportFragment.newInstance().let { fragment ->
            fragment.replace(
                activity, R.id.flContainerAdditional, fragment.name, false
            )
        }
    }
}
