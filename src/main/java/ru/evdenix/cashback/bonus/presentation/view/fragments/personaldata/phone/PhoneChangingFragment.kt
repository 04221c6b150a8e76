/*
 * Screen where the user enters a new phone number. A button click hands the already approved
 * current-phone token and the entered number to PhoneChangingViewModel, which posts
 * PhoneChangingEvent values back. The fragment observes those events from onViewCreated and either
 * shows an error or replaces the additional container with SmsCodeBindingPhoneFragment. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone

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

class PhoneChangingFragment : BaseFragment(R.layout.fragment_binding_phone, TAG_FRAGMENT) {

    companion object {
        const val TAG_FRAGMENT = "PhoneChangingFragment"
        private const val ARG_CUR_PHONE_TOKEN = "cur_phone_token_approved"

        /**
         * The token is kept in the arguments bundle so it is restored with the fragment; a freshly
         * constructed fragment has no arguments, so a new bundle is created.
         */
        fun newInstance(curPhoneToken: String): PhoneChangingFragment {
            return PhoneChangingFragment().apply {
                arguments = arguments ?: Bundle().apply {
                    putString(ARG_CUR_PHONE_TOKEN, curPhoneToken)
                }
            }
        }
    }

    private var _binding: FragmentBindingPhoneBinding? = null

    /**
     * Obtained through a ViewModelProvider scoped to this fragment, so the factory runs only when
     * no model exists yet and the same instance outlives recreation of the view.
     */
    private val viewModel : PhoneChangingViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { PhoneChangingViewModel() }
        ).get(PhoneChangingViewModel::class.java)
    }

    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding: FragmentBindingPhoneBinding
        get() = _binding!!

    /**
     * Empty string when the fragment was created without this argument.
     */
    private val curPhoneTokenApproved : String by lazy {
        arguments?.getString(ARG_CUR_PHONE_TOKEN).orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBindingPhoneBinding.inflate(inflater, container, false)

        binding.apply {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            toolbar.title = getString(R.string.phone_changing_title)

            btnBindPhone.setOnClickListener {
                val phone = etPhone.text?.toString().orEmpty()
                // A non-blank input gets a plus prefix, so 123 becomes +123; a blank one is passed
                // unchanged so that the view model's blank check reports the empty field.
                viewModel.onBindButtonClicked(curPhoneTokenApproved, if (phone.isBlank()) phone else "+$phone")
            }

            etPhone.setMask(tilBindingPhone)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    private fun process(event: PhoneChangingEvent) {
        when (event) {
            is PhoneChangingEvent.ShowError -> showErrorMessage(event.errorEntry)
            is PhoneChangingEvent.ShowSmsCodeBindingPhoneScreen ->
                showSmsCodeBindingPhoneScreen(event.isEmailChanging, event.newPhoneToken, event.fromAction, event.phone)
        }
    }

    private fun showSmsCodeBindingPhoneScreen(isEmailChanging : Boolean, phoneToken: String, fromAction: String, phone: String) {
        SmsCodeBindingPhoneFragment.newInstance(isEmailChanging, phoneToken, fromAction, phone)
            .apply { replace(this@PhoneChangingFragment.activity, R.id.flContainerAdditional, name) }
    }

    private fun showExceptionMessage(message: String?) {
        toast(message?: getString(R.string.unknown_error))
    }
}
