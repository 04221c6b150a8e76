/*
 * Phone-number sign-in screen: it inflates its views from a binding, forwards the sign-in button,
 * social icons and register link to SignInByPhoneViewModel, and reacts to the view model's two
 * streams. viewState drives the loading indicator through render, while viewEvents are dispatched
 * by process either to an error message or to replacing the root container with the SMS-code,
 * register or web-view authorization screen. The binding exists only between onCreateView and
 * onDestroyView, so anything touching it must run inside that window.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSigninByPhoneBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.RegisterFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.smscodesignin.SmsCodeSignInFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.webview.WebViewAuthorizationFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.setMask
import ru.evdenix.cashback.bonus.utils.extentions.toast

class SignInByPhoneFragment :
    BaseFragment(R.layout.fragment_signin_by_phone, SignInByPhoneFragment::class.java.simpleName) {

    /**
     * Built on first use through a factory around a no-argument constructor; ViewModelProvider
     * scoped to this fragment hands back the same instance across configuration changes while the
     * fragment's store lives.
     */
    private val viewModel: SignInByPhoneViewModel by lazy {
        val factory = BaseViewModelFactory { SignInByPhoneViewModel() }
        ViewModelProvider(this, factory).get(SignInByPhoneViewModel::class.java)
    }

    private var _binding: FragmentSigninByPhoneBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSigninByPhoneBinding.inflate(inflater, container, false)
        with(binding) {
            btnSignIn.setOnClickListener {
                // The login sent is the layout's prefix text followed by the typed text, so a
                // prefix "+7" and input "9001234567" yield "+79001234567".
                viewModel.onSignInButtonClicked("${tilSignInLogin.prefixText}${etSignInLogin.text}")
            }
            layoutSignInSocial.apply {
                ivSignInVK.setOnClickListener { viewModel.actionSignInVK() }
                ivSignInFacebook.setOnClickListener { viewModel.actionSignInFacebook() }
                ivSignInOdn.setOnClickListener { viewModel.actionSignInOk() }
                ivSignInYandex.setOnClickListener { viewModel.actionSignInYandex() }
                ivSignInGoogle.setOnClickListener { viewModel.actionSignInGoogle() }
                ivSignInApple.setOnClickListener { viewModel.actionSignInApple() }
            }
            tvSignInGoToRegister.setOnClickListener { viewModel.actionGoToRegister() }
            etSignInLogin.setMask(tilSignInLogin)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the old view hierarchy be collected while the fragment
        // instance lives on; later reads of binding throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying both observers to viewLifecycleOwner stops delivery once the view is destroyed, so
        // render and process only run while binding is set.
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.viewEvents.observe(viewLifecycleOwner, ::process)
    }

    /**
     * While loading, the button is INVISIBLE, keeping its space so the layout does not shift, and
     * the progress bar shows; otherwise the bar is GONE.
     */
    private fun render(signInViewState: SignInByPhoneViewState) {
        binding.btnSignIn.visibility =
            if (signInViewState.isLoading) View.INVISIBLE else View.VISIBLE
        binding.pbSignIn.visibility =
            if (signInViewState.isLoading) View.VISIBLE else View.GONE
    }

    private fun process(event: SignInByPhoneEvent) {
        when (event) {
            is SignInByPhoneEvent.ShowError -> {
                showErrorMessage(event.errorEntry)
            }

            is SignInByPhoneEvent.ShowSmsCodeSignInScreen -> {
                showSmsCodeSignInScreen(event.requestToken, event.phone)
            }

            is SignInByPhoneEvent.ShowRegisterScreen -> {
                showRegisterScreen()
            }

            is SignInByPhoneEvent.ShowWebViewAuthorizationScreen -> {
                showWebViewAuthorizationScreen(event.path)
            }
        }
    }

    /**
     * The SMS-code screen is built with the request token and phone from the event and replaces
     * the contents of flContainerRoot in the host activity, tagged with its name.
     */
    private fun showSmsCodeSignInScreen(requestToken: CharSequence, phone: CharSequence) {
        val fragment = SmsCodeSignInFragment.newInstance(requestToken, phone)
        fragment.replace(
            activity = activity,
            containerId = R.id.flContainerRoot,
            fragment.name
        )
    }

    private fun showWebViewAuthorizationScreen(path: String) {
        // The path from the event is passed on to the web-view screen, which is placed in the same
        // root container.
        val fragment = WebViewAuthorizationFragment.newInstance(path)
        fragment.replace(
            activity = activity,
            containerId = R.id.flContainerRoot,
            fragment.name
        )
    }

    /**
     * Unlike the other two screens, this one passes withBackStack = false, so the transaction is
     * not added to the back stack.
     */
    private fun showRegisterScreen() {
        val fragment = RegisterFragment.newInstance()
        fragment.replace(
            activity = activity,
            containerId = R.id.flContainerRoot,
            fragment.name,
            withBackStack = false
        )
    }

    fun showExceptionMessage(message: String?) {
        // A null message falls back to the unknown_error string resource.
        toast(message ?: getString(R.string.unknown_error))
    }

    companion object {
        /**
         * Takes no arguments, unlike the SMS-code and web-view screens this fragment opens.
         */
        fun newInstance() = SignInByPhoneFragment()
    }
}
