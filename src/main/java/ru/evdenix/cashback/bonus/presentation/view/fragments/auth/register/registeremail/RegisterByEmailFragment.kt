/*
 * Email registration screen that sends user input to RegisterByEmailViewModel and carries out what
 * the view model emits. Button and link taps in onCreateView, including the social sign-in icons
 * and the sign-in link, become view-model calls. In onViewCreated the fragment subscribes to two
 * streams: a state stream that toggles the register button against a progress bar, and an event
 * stream that swaps in another fragment or shows an error. The policy text gets two clickable
 * phrases that call back into the view model.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registeremail

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentRegisterByEmailBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.SignInFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.webview.WebViewAuthorizationFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.webview.WebViewFragment
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.viewModel

class RegisterByEmailFragment :
    BaseFragment(layout = R.layout.fragment_register_by_email, name = TAG_FRAGMENT) {

    /**
     * The lambda supplies the view model instance; its state and events are only observed once
     * onViewCreated runs.
     */
    private val viewModel by viewModel { RegisterByEmailViewModel() }

    /**
     * Set in onCreateView and cleared in onDestroyView, so `binding` throws if used outside that
     * window.
     */
    private var _binding: FragmentRegisterByEmailBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterByEmailBinding.inflate(inflater, container, false)
        with(binding) {
            btnRegister.setOnClickListener {
                // Both fields are read when the button is tapped, not when the listener is set, so
                // the view model gets the latest text.
                val login = etRegisterLogin.text.toString()
                val password = etRegisterPassword.text.toString()
                viewModel.onRegisterButtonClicked(login = login, password = password, fragmentTag = TAG_FRAGMENT)
            }
        }
        setSpannableString()
        binding.layoutSignInSocial.ivSignInVK.setOnClickListener { viewModel.actionSignInVK() }
        binding.layoutSignInSocial.ivSignInFacebook.setOnClickListener { viewModel.actionSignInFacebook() }
        binding.layoutSignInSocial.ivSignInOdn.setOnClickListener { viewModel.actionSignInOK() }
        binding.layoutSignInSocial.ivSignInYandex.setOnClickListener { viewModel.actionSignInYandex() }
        binding.layoutSignInSocial.ivSignInGoogle.setOnClickListener { viewModel.actionSignInGoogle() }
        binding.layoutSignInSocial.ivSignInApple.setOnClickListener { viewModel.actionSignInApple() }
        binding.tvRegisterToSingIn.setOnClickListener { viewModel.actionGoToSignIn() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both subscriptions use viewLifecycleOwner, so render and process run while the binding
        // they touch is set.
        viewModel.viewState.observe(viewLifecycleOwner, { render(it) })
        viewModel.viewEvents.observe(viewLifecycleOwner, { process(it) })
    }

    private fun render(state: RegisterByEmailViewState) {
        // INVISIBLE keeps the button's space in the layout while the progress bar covers it; GONE
        // hides the bar fully when not loading.
        binding.btnRegister.visibility = if (state.isLoading) View.INVISIBLE else View.VISIBLE
        binding.pbRegister.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    private fun process(event: RegisterByEmailEvent) {
        // The when covers every subclass of the sealed event, so adding a new event means adding a
        // branch here.
        when (event) {
            is RegisterByEmailEvent.ShowSignInScreen ->
                showSignInScreen()
            is RegisterByEmailEvent.WebViewAuthorizationScreen ->
                showWebViewAuthorizationScreen(path = event.path)
            is RegisterByEmailEvent.ShowWebViewScreen ->
                showWebViewScreen(path = event.path)
            is RegisterByEmailEvent.ShowError -> showErrorMessage(event.errorEntry)

            is RegisterByEmailEvent.ShowMainScreen -> showMainScreen()
        }
    }

    private fun showMainScreen() {
        val fragment = MainFragment.newInstance()
        // Passes false as the fourth argument, like showSignInScreen and unlike the two web-view
        // screens, which use the default.
        fragment.replace(activity, R.id.flContainerRoot, fragment.name, false)
    }

    private fun showWebViewScreen(path: String) {
        val fragment = WebViewFragment.newInstance(path)
        fragment.replace(activity, R.id.flContainerRoot, fragment.name)
    }

    private fun showSignInScreen() {
        val fragment = SignInFragment.newInstance()
        fragment.replace(activity, R.id.flContainerRoot, fragment.name, false)
    }

    private fun showWebViewAuthorizationScreen(path: String) {
        val fragment = WebViewAuthorizationFragment.newInstance(path)
        fragment.replace(activity, R.id.flContainerRoot, fragment.name)
    }

    private fun setSpannableString() {
        val textPolicy = getString(R.string.policy)
        // Both phrases are 27 characters long ("пользовательское соглашение" is 16 + 1 + 10, and
        // "политику конфиденциальности" is 8 + 1 + 18), so one length serves both spans. If a
        // phrase is missing from R.string.policy, indexOf returns -1 and setSpan throws.
        val indexTerms = textPolicy.indexOf(SPAN_STRING_TERMS)
        val spanStringTermsSize = 27
        val spannableString = SpannableString(textPolicy)

        val textPolicy1 = resources.getString(R.string.policy)
        // Reads the same string resource again, so this offset applies to the same text that
        // spannableString wraps.
        val indexPolicy = textPolicy1.indexOf(SPAN_STRING_POLICY)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                viewModel.onTermsClicked()
            }

            // Drops the default link underline and uses the primary color, so the phrase looks
            // like a link without being underlined.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.colorPrimary)
            }

        }, indexTerms, indexTerms + spanStringTermsSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Second span over the privacy-policy phrase; it routes its tap to onPolicyClicked rather
        // than onTermsClicked.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                viewModel.onPolicyClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.colorPrimary)
            }
        }, indexPolicy, indexPolicy + spanStringTermsSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        binding.tvRegisterPrivacyPolicy.text = spannableString
        // Without LinkMovementMethod the TextView does not send touches to ClickableSpan, and
        // neither phrase would react to taps.
        binding.tvRegisterPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        fun newInstance() = RegisterByEmailFragment()
        /**
         * Must match the wording of R.string.policy exactly, since the span offsets are found by
         * text search.
         */
        private const val SPAN_STRING_TERMS = "пользовательское соглашение"
        private const val SPAN_STRING_POLICY = "политику конфиденциальности"
        /**
         * Used both as the fragment name for BaseFragment and as the tag passed to the view model
         * on registration.
         */
        private const val TAG_FRAGMENT = "RegisterByEmailFragment"
    }
}
