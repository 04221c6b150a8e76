/*
 * Hosts the password-reminder screen: the forgot button sends the typed login to
 * RememberViewModel, and the fragment draws its state and reacts to its events. The state only
 * toggles the progress bar. The events show a toast or an error, or replace the root container
 * with PasswordRecoveryFragment. On each resume, a token held by MainApp is passed to the view
 * model for confirmation if it is non-empty, and that check also ends in one of those events.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentRememberBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember.passwordrecovery.PasswordRecoveryFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class RememberFragment: BaseFragment(R.layout.fragment_remember,  TAG_FRAGMENT) {

    companion object {
        const val TAG_FRAGMENT = "RememberFragment"

        fun newInstance() = RememberFragment()
    }

    private var _binding: FragmentRememberBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws NullPointerException through !!.
     */
    private val binding get() = _binding!!

    /**
     * Created lazily on first use and obtained through ViewModelProvider with this fragment as
     * owner, so the same RememberViewModel instance outlives view recreation; the factory lambda
     * runs only when no instance exists yet.
     */
    private val viewModel: RememberViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                RememberViewModel()
            }
        ).get(RememberViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentRememberBinding.inflate(inflater, container, false)

        //setup btn home
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.btnForgot.setOnClickListener {
            // Passes the raw text as typed; the login is not trimmed or checked here, so an empty
            // field is still sent.
            viewModel.actionBtnRemember(binding.etRememberLogin.text.toString())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not held while the fragment itself lives
        // on, e.g. in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so render and process run only while _binding is set.
        viewModel.viewState.observe(viewLifecycleOwner, {
            render(it)
        })
        viewModel.viewEvents.observe(viewLifecycleOwner, {
            process(it)
        })
    }

    private fun render(state: RememberViewState) {
        binding.apply {
            pbForgot.isVisible = state.isLoading
        }
    }

    private fun process(event: RememberEvent) {
        // Maps each event subtype to one UI action.
        when (event) {
            is RememberEvent.ShowError -> showErrorMessage(event.errorEntry)
            is RememberEvent.ShowSuccessSendingLetterMessage -> showSuccessSendingLetterMessage()
            is RememberEvent.ShowPhoneRecoveryScreen -> showPhoneRecoveryScreen(event.type, event.token)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first start, so a token that stays non-empty in
        // MainApp is sent for confirmation again after each return to this screen.
        MainApp.getTokenFromEmail().let {
            if (it.isNotEmpty())
                viewModel.onOpenAppFromEmail(it)
        }
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    private fun showSuccessSendingLetterMessage() {
        toast(
            getString(R.string.instructions_for_password_recovery_were_sent_to_the_mail)
        )
    }

    private fun showPhoneRecoveryScreen(type: String, token: CharSequence) {
        PasswordRecoveryFragment
            .newInstance(type, token)
            .also {
                // Swaps the new fragment into R.id.flContainerRoot through the replace extension,
                // keyed by its name.
                it.replace(activity, R.id.flContainerRoot, it.name, false)
            }
    }
}
