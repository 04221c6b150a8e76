/*
 * Screen for entering a new phone number to bind. When the button is pressed, the fragment
 * prefixes the input with "+" and passes it, with the launch argument, to the view model. The view
 * model answers through viewEvents, which the fragment observes from onViewCreated. Each event
 * becomes either an error display or a replacement by the SMS code fragment in the additional
 * container.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindingphone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentBindingPhoneBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.sms.SmsCodeBindingPhoneFragment
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.setMask
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.viewModel

class BindingPhoneNotViaEmailFragment :
    BaseFragment(R.layout.fragment_binding_phone, TAG_FRAGMENT) {

    private val viewModel: BindingPhoneNotViaEmailViewModel by viewModel { BindingPhoneNotViaEmailViewModel() }

    /**
     * Read once from the arguments set by newInstance, and an empty string if that key is absent.
     */
    private val fromAction: String by lazy {
        arguments?.getString(NEW_PHONE_SUBJECT_VALUE).orEmpty()
    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and reading binding
     * outside that window throws.
     */
    private var _binding: FragmentBindingPhoneBinding? = null
    private val binding: FragmentBindingPhoneBinding
        get() = _binding!!

    companion object {
        const val TAG_FRAGMENT = "BindingPhoneNotViaEmailFragment"
        private const val NEW_PHONE_SUBJECT_VALUE = "from_action"
        fun newInstance(fromAction: String): BindingPhoneNotViaEmailFragment {
            val fragment = BindingPhoneNotViaEmailFragment()
            // A newly constructed fragment has no arguments, so here the Bundle carrying
            // fromAction is always the one assigned.
            fragment.arguments = fragment.arguments ?: Bundle().apply {
                putString(NEW_PHONE_SUBJECT_VALUE, fromAction)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBindingPhoneBinding.inflate(inflater, container, false)
        with(binding) {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            toolbar.title = getString(R.string.binding_phone_title)
            btnBindPhone.setOnClickListener {
                // The "+" is prepended to the raw field text, so text beginning with the prefilled
                // 7 is sent as "+7…".
                val newPhoneNumber = "+${etPhone.text}"
                viewModel.onBindButtonClicked(newPhoneNumber, fromAction)
            }
            // Prefills the country digit before the mask is attached to the field.
            etPhone.setText("7")
            etPhone.setMask(tilBindingPhone)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner so events are not delivered after the view and its
        // binding are gone.
        viewModel.viewEvents.observe(viewLifecycleOwner) {
            process(it)
        }
    }

    private fun process(event: BindingPhoneNotViaEmailEvent) {
        when (event) {
            is BindingPhoneNotViaEmailEvent.ShowError -> showErrorMessage(event.errorEntry)
            is BindingPhoneNotViaEmailEvent.ShowSmsCodeBindingPhoneScreen -> showSmsCodeBindingPhoneScreen(
                event.isEmailChanging,
                event.newPhoneToken,
                event.fromAction,
                event.phone
            )
        }
    }

    private fun showSmsCodeBindingPhoneScreen(
        isEmailChanging: Boolean,
        newPhoneToken: String,
        fromAction: String,
        phone: String
    ) {
        // The SMS screen receives the token returned by the server request, together with the
        // phone and origin action carried in the event.
        SmsCodeBindingPhoneFragment.newInstance(
            isEmailChanging,
            newPhoneToken,
            fromAction,
            phone
        ).let {
            it.replace(
                activity,
                R.id.flContainerAdditional,
                it.name
            )
        }
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }
}
