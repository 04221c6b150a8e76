/*
 * Collects a phone number, sends it to the view model together with the approved mail token from
 * the email step, and reacts to the posted events by showing an error or opening the SMS code
 * screen. The arguments written by newInstance are read lazily under the same keys, so their
 * values are fixed once first used. The view model posts events from the request result, and the
 * fragment observes them from onViewCreated until its view is destroyed.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentBindingPhoneBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.sms.SmsCodeBindingPhoneFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.setMask
import ru.evdenix.cashback.bonus.utils.extentions.toast

class BindingPhoneViaEmailConfirmationFragment :
    BaseFragment(R.layout.fragment_binding_phone, TAG_FRAGMENT) {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the fragment does not
     * keep the view hierarchy after it is torn down.
     */
    private var _binding: FragmentBindingPhoneBinding? = null

    /**
     * Created on first use and scoped to this fragment, so it survives configuration changes; the
     * factory builds the view model with its default dependencies.
     */
    private val viewModel: BindingPhoneViaEmailConfirmationViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { BindingPhoneViaEmailConfirmationViewModel() })
            .get(BindingPhoneViaEmailConfirmationViewModel::class.java)
    }

    /**
     * Falls back to an empty token when the fragment was created without arguments.
     */
    private val mailTokenApproved: String by lazy {
        arguments?.getString("mail_token_approved") ?: ""
    }

    private val fromAction: String by lazy {
        arguments?.getString("from_action") ?: ""
    }

    private val isAppWasClosed: Boolean by lazy {
        arguments?.getBoolean("is_app_was_closed") ?: false
    }

    /**
     * Throws if read outside the view's lifetime, for example from a callback that runs after
     * onDestroyView.
     */
    private val binding: FragmentBindingPhoneBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBindingPhoneBinding.inflate(inflater, container, false).apply {
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            toolbar.title = getString(R.string.binding_phone_title)
            // Prefixes "+" to the typed digits, so the prefilled "7" followed by the number
            // becomes "+7…" before it reaches the view model.
            btnBindPhone.setOnClickListener {
                viewModel.onBindButtonClicked(
                    mailTokenApproved,
                    "+" + etPhone.text,
                    fromAction,
                    isAppWasClosed
                )
            }
            // Prefill the country code
            etPhone.setText("7")
            etPhone.setMask(tilBindingPhone)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the fragment can outlive its view while it sits in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so events stop being delivered once the view is destroyed
        // and a new observer starts with the next view.
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    private fun process(event: BindingPhoneViaEmailConfirmationEvent) {
        // Covers both event subclasses; the sealed parent lets the compiler check that the when
        // handles every case.
        when (event) {
            is BindingPhoneViaEmailConfirmationEvent.ShowError -> showErrorMessage(event.errorEntry)
            is BindingPhoneViaEmailConfirmationEvent.ShowSmsCodeBindingPhoneScreen -> showSmsCodeBindingPhoneScreen(
                event.isEmailChanging,
                event.newPhoneToken,
                event.fromAction,
                event.phone,
                event.isAppWasClosed
            )
        }
    }

    private fun showSmsCodeBindingPhoneScreen(
        isEmailChanging: Boolean,
        newPhoneToken: String,
        fromAction: String,
        phone: String,
        isAppWasClosed: Boolean
    ) {
        val smsCodeBindingPhoneFragment = SmsCodeBindingPhoneFragment.newInstance(
            isEmailChanging,
            newPhoneToken,
            fromAction,
            phone,
            isAppWasClosed
        )

        // Opens the SMS code screen tagged with that fragment's own name, in the additional
        // container, or in the root one when a closed app was started by the letter's link.
        smsCodeBindingPhoneFragment.replace(
            activity = activity,
            containerId = if (isAppWasClosed) R.id.flContainerRoot else R.id.flContainerAdditional,
            tag = smsCodeBindingPhoneFragment.name
        )
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    companion object {
        fun newInstance(
            mailTokenApproved: String,
            fromAction: String,
            isAppWasClosed: Boolean
        ): BindingPhoneViaEmailConfirmationFragment {

            return BindingPhoneViaEmailConfirmationFragment()
                .apply {
                    // A freshly constructed fragment has no arguments, so the bundle is built
                    // here, using the same keys the lazy properties read.
                    var args = arguments
                    if (args == null) {
                        args = Bundle().apply {
                            putString(
                                "mail_token_approved",
                                mailTokenApproved
                            )
                            putString("from_action", fromAction)
                            putBoolean("is_app_was_closed", isAppWasClosed)
                        }
                    }
                    arguments = args
                }
        }

        /**
         * Passed to BaseFragment together with the layout.
         */
        const val TAG_FRAGMENT = "BindingPhoneViaEmailConfirmationFragment"
    }
}
