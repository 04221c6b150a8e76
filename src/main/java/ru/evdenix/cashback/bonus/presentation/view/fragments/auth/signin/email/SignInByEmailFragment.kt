/*
 * Shows the email sign-in screen, forwards every click to SignInByEmailViewModel and reacts to
 * what that view model publishes. onCreateView inflates the binding and wires the click listeners.
 * onViewCreated then subscribes render to viewState and process to viewEvents. render switches
 * between the sign-in button and a progress bar. process maps each SignInByEmailEvent either to an
 * error message or to replacing the content of flContainerRoot with another screen. The binding
 * exists only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSigninByEmailBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.RegisterFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember.RememberFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.webview.WebViewAuthorizationFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.viewModel

class SignInByEmailFragment :
        BaseFragment(R.layout.fragment_signin_by_email, TAG_FRAGMENT) {

    /**
     * The viewModel extension gets a factory lambda that builds SignInByEmailViewModel with no
     * arguments.
     */
    private val viewModel: SignInByEmailViewModel by viewModel { SignInByEmailViewModel() }

    private var _binding: FragmentSigninByEmailBinding? = null
    /**
     * Non-null access to _binding, which throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentSigninByEmailBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSigninByEmailBinding.inflate(inflater, container, false)

        binding.btnSignIn.setOnClickListener {
            // Login and password are read from the fields when the button is clicked, and the
            // fragment tag is passed along with them.
            viewModel.onSignInButtonClicked(
                    binding.etSignInLogin.text.toString(),
                    binding.etSignInPassword.text.toString(),
                    TAG_FRAGMENT
            )
        }
        binding.layoutSignInSocial.ivSignInVK.setOnClickListener { viewModel.actionSignInVK() }
        binding.layoutSignInSocial.ivSignInFacebook.setOnClickListener { viewModel.actionSignInFacebook() }
        binding.layoutSignInSocial.ivSignInOdn.setOnClickListener { viewModel.actionSignInOk() }
        binding.layoutSignInSocial.ivSignInYandex.setOnClickListener { viewModel.actionSignInYandex() }
        binding.layoutSignInSocial.ivSignInGoogle.setOnClickListener { viewModel.actionSignInGoogle() }
        binding.layoutSignInSocial.ivSignInApple.setOnClickListener { viewModel.actionSignInApple() }
        binding.tvSignInGoToRegister.setOnClickListener { viewModel.actionGoToRegister() }
        binding.tvSignInGoToRemember.setOnClickListener { viewModel.actionGoToRemember() }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance itself stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops render and process once the view is destroyed,
        // so they never read the nulled binding.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    private fun render(state: SignInByEmailViewState) {
        // INVISIBLE keeps the button's space in the layout while the progress bar shows, and the
        // bar itself is GONE when nothing is loading.
        binding.btnSignIn.visibility = if (state.isLoading) View.INVISIBLE else View.VISIBLE
        binding.pbSignIn.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    private fun process(event: SignInByEmailEvent) {
        // The when covers every subclass of the sealed SignInByEmailEvent, so a new event needs a
        // branch here.
        when (event) {
            is SignInByEmailEvent.ShowRegisterScreen -> showRegisterScreen()
            is SignInByEmailEvent.ShowRememberScreen -> showRememberScreen()
            is SignInByEmailEvent.ShowError -> showErrorMessage(event.errorEntry)
            is SignInByEmailEvent.ShowWebViewAuthorizationScreen -> showWebViewAuthorizationScreen(event.path)
            is SignInByEmailEvent.ShowMainScreen -> showMainScreen()
        }
    }

    private fun showMainScreen() {
        val fragment: BaseFragment = MainFragment.newInstance()
        // Passes false as the fourth argument to replace, as showRegisterScreen does, while the
        // remember and web-view screens leave that argument at its default.
        fragment.replace(
                activity,
                R.id.flContainerRoot,
                fragment.name,
                false
        )
    }

    private fun showWebViewAuthorizationScreen(path: String) {
        val fragment: BaseFragment = WebViewAuthorizationFragment.newInstance(path)
        fragment.replace(
                activity,
                R.id.flContainerRoot,
                fragment.name
        )
    }

    private fun showRememberScreen() {
        val fragment: BaseFragment = RememberFragment.newInstance()
        fragment.replace(
                activity,
                R.id.flContainerRoot,
                fragment.name
        )
    }

    private fun showRegisterScreen() {
        val fragment: BaseFragment = RegisterFragment.newInstance()
        fragment.replace(
                activity,
                R.id.flContainerRoot,
                fragment.name,
                false
        )
    }

    companion object {
        /**
         * Passed to BaseFragment as this fragment's tag and sent to the view model with each
         * sign-in click.
         */
        private const val TAG_FRAGMENT = "SignInByEmailFragment"

        fun newInstance(): SignInByEmailFragment {
            return SignInByEmailFragment()
        }
    }
}
