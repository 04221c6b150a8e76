/*
 * Registration screen where a phone number is entered and sent to RegisterByPhoneViewModel. Each
 * click is forwarded to the view model, never handled directly. The view model answers through two
 * streams observed in onViewCreated: view state drives render and the loading indicator, and
 * one-off events drive process, which swaps fragments in R.id.flContainerRoot. The view binding
 * exists only between onCreateView and onDestroyView, and every access to it goes through the
 * non-null binding getter.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registerphone

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentRegisterByPhoneBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.smscoderegister.SmsCodeRegisterFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.SignInFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.smscodesignin.SmsCodeSignInFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.webview.WebViewAuthorizationFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.webview.WebViewFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.setMask

/**
 * Фрагмент реализует экран Регистрации по номеру телефона
 * */

class RegisterByPhoneFragment : BaseFragment(R.layout.fragment_register_by_phone, "RegisterByPhoneFragment") {

    /**
     * Holds the inflated layout only while the view exists; it is cleared in onDestroyView.
     */
    private var _binding: FragmentRegisterByPhoneBinding? = null

    /**
     * ViewModel управляет логикой фрагмента
     * */
    private val viewModel: RegisterByPhoneViewModel by lazy {
        // Created on first access, through the factory that builds a fresh
        // RegisterByPhoneViewModel, and scoped to this fragment, so it outlives the view across
        // onDestroyView and onCreateView.
        ViewModelProvider(this, BaseViewModelFactory { RegisterByPhoneViewModel() }).get(RegisterByPhoneViewModel::class.java)
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, so use it only inside the view
     * lifecycle.
     */
    private val binding: FragmentRegisterByPhoneBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterByPhoneBinding.inflate(inflater, container, false)

        //Click listener to register button
        binding.btnRegister.setOnClickListener {
            // The prefix shown by the input layout is joined in front of the typed text, so the
            // view model receives the full number rather than only the digits typed by the user.
            val phoneNumber = (binding.tilRegisterLogin.prefixText).toString() + binding.etRegisterLogin.text
            viewModel.onRegisterButtonClicked(phoneNumber)
        }
        //Click listeners to social networks icons
        binding.layoutSignInSocial.ivSignInVK.setOnClickListener {
            viewModel.actionSignInVK()
        }

        binding.layoutSignInSocial.ivSignInFacebook.setOnClickListener {
            viewModel.actionSignInFacebook()
        }

        binding.layoutSignInSocial.ivSignInOdn.setOnClickListener {
            viewModel.actionSignInOK()
        }

        binding.layoutSignInSocial.ivSignInYandex.setOnClickListener {
            viewModel.actionSignInYandex()
        }

        binding.layoutSignInSocial.ivSignInGoogle.setOnClickListener {
            viewModel.actionSignInGoogle()
        }
        binding.layoutSignInSocial.ivSignInApple.setOnClickListener {
            viewModel.actionSignInApple()
        }

        //Click listener to link sign in
        binding.tvRegisterToSingIn.setOnClickListener {
            viewModel.actionGoToSignIn()
        }

        // Runs after inflation because it writes into the binding's policy TextView.
        setSpannableString()

        //Set mask to phone field
        binding.etRegisterLogin.setMask(binding.tilRegisterLogin)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment,
        // which can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so render
        // and process never reach a cleared binding.
        viewModel.viewState.observe(viewLifecycleOwner) {
            render(it)
        }

        viewModel.viewEvents.observe(viewLifecycleOwner) {
            process(it)
        }
    }

    /**
     * Функция реализует поддержку для создания цветной строки с действием
     * */

    private fun setSpannableString() {
        // Span bounds come from finding each fixed phrase inside the policy string; the string
        // must contain both phrases, or indexOf returns -1 and the span range is invalid.
        val indexTerms = resources.getString(R.string.policy).indexOf(SPAN_STRING_TERMS)
        val startPositionTerms = indexTerms
        // 27 is the character length of SPAN_STRING_TERMS: a 16-letter word, a space, and a
        // 10-letter word.
        val endPositionTerms = indexTerms + 27

        val indexPolicy = resources.getString(R.string.policy).indexOf(SPAN_STRING_POLICY)
        val startPositionPolicy = indexPolicy
        // 27 is also the length of SPAN_STRING_POLICY: an 8-letter word, a space, and an 18-letter
        // word.
        val endPositionPolicy = indexPolicy + 27

        val spannableString = SpannableString(resources.getString(R.string.policy))

        class SpannableStringTerms : ClickableSpan() {

            override fun onClick(view: View) {
                viewModel.onTermsClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Without underline, only the primary color sets the clickable phrase apart from
                // the rest of the text.
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.colorPrimary)
            }
        }

        class SpannableStringPolicy : ClickableSpan() {

            override fun onClick(view: View) {
                viewModel.onPolicyClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.colorPrimary)
            }
        }

        val clickTerms = SpannableStringTerms()
        val clickPolicy = SpannableStringPolicy()

        // The exclusive-exclusive flags keep each span from growing if text is inserted at its
        // edges.
        spannableString.setSpan(clickTerms, startPositionTerms, endPositionTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickPolicy, startPositionPolicy, endPositionPolicy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvRegisterPrivacyPolicy.text = spannableString
        // Without LinkMovementMethod the TextView does not dispatch taps to the ClickableSpans, so
        // onTermsClicked and onPolicyClicked would never fire.
        binding.tvRegisterPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun render(viewState: RegisterByPhoneViewState) {
        // isInvisible hides the button but keeps its space, so the progress bar can take its place
        // without shifting the layout.
        binding.btnRegister.isInvisible = viewState.isLoading
        binding.pbRegister.isVisible = viewState.isLoading
    }

    private fun process(event: RegisterByPhoneEvent) {
        // Each of the six event types maps to one action: a toast for errors, and for the rest a
        // fragment replacing the current one in R.id.flContainerRoot.
        when (event) {
            is RegisterByPhoneEvent.ShowError -> showErrorMessage(event.errorEntry)
            is RegisterByPhoneEvent.ShowSignInScreen -> showSignInScreen()
            is RegisterByPhoneEvent.ShowSmsCodeSignInScreen -> showSmsCodeSignInScreen(event.requestToken, event.phone)
            is RegisterByPhoneEvent.ShowWebViewScreen -> showWebViewScreen(event.path)
            is RegisterByPhoneEvent.ShowSmsCodeRegisterScreen -> showSmsCodeRegisterScreen(event.requestToken, event.phone)
            is RegisterByPhoneEvent.ShowWebViewAuthorizationScreen -> showWebViewAuthorizationScreen(event.path)
        }
    }

    /**
     * Функция показа сообщения об ошибке во всплывающем toast
     * */
    private fun showExceptionMessage(message: String?) {
        // Falls back to the generic unknown-error text when the message is null.
        toast(message ?: getString(R.string.unknown_error))
    }

    private fun showWebViewAuthorizationScreen(path: String) {
        WebViewAuthorizationFragment.newInstance(path).let { it.replace(activity, R.id.flContainerRoot, it.name) }
    }

    private fun showSmsCodeRegisterScreen(requestToken: CharSequence, phone: CharSequence) {
        // The request token and phone from the event are passed on to the next screen, which
        // receives them through its factory.
        SmsCodeRegisterFragment.newInstance(requestToken, phone).let { it.replace(activity, R.id.flContainerRoot, it.name) }
    }

    private fun showWebViewScreen(path: String) {
        WebViewFragment.newInstance(path).let { it.replace(activity, R.id.flContainerRoot, it.name) }
    }

    private fun showSmsCodeSignInScreen(requestToken: CharSequence, phone: CharSequence) {
        // Same handoff as registration, but it opens the sign-in SMS-code screen.
        SmsCodeSignInFragment.newInstance(requestToken, phone).let { it.replace(activity, R.id.flContainerRoot, it.name) }
    }

    private fun showSignInScreen() {
        // Unlike the other navigations here, this call passes false as the last argument of
        // replace.
        SignInFragment.newInstance().let { it.replace(activity, R.id.flContainerRoot, it.name, false) }
    }

    companion object {

        /**
         * Must match a substring of the policy string exactly, since setSpannableString locates it
         * with indexOf.
         */
        private const val SPAN_STRING_TERMS = "пользовательское соглашение"

        private const val SPAN_STRING_POLICY = "политику конфиденциальности"

        /**
         * Статическая фабрика для создания фрагмента
         * @return - RegisterByPhoneFragment
         */
        fun newInstance() = RegisterByPhoneFragment()

    }

}
