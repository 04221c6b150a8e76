/*
 * Screen where the user asks for an SMS code on the current phone. A button tap goes to
 * GetSmsCodeViewModel. Its events are observed for the lifetime of the view and either show an
 * error or swap in SmsCodeBindingEmailFragment, carrying the returned phone token. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.getsmscode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentGetSmsCodeBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.sms.SmsCodeBindingEmailFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class GetSmsCodeFragment : BaseFragment(R.layout.fragment_get_sms_code, TAG_FRAGMENT) {

    private var _binding: FragmentGetSmsCodeBinding? = null

    /**
     * Created on first use with its default dependencies. ViewModelProvider keeps the same
     * instance across configuration changes, so a request in flight survives rotation.
     */
    private val viewModel: GetSmsCodeViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { GetSmsCodeViewModel() },
        ).get(GetSmsCodeViewModel::class.java)
    }

    /**
     * Какое действие до этого совершал пользователь
     */
    private val fromAction: String by lazy {
        arguments?.getString(ARGUMENT_FROM_ACTION) ?: ""
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentGetSmsCodeBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The last argument is false because the fragment manager attaches the returned root
        // itself.
        _binding = FragmentGetSmsCodeBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.btnGetSmsCode.setOnClickListener {
            viewModel.onGetSmsCodeButtonClicked()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed with the view and is not added
        // twice when the view is recreated.
        viewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            process(event)
        }
    }

    private fun process(event: GetSmsCodeEvent) {
        when (event) {
            is GetSmsCodeEvent.ShowError -> showErrorMessage(event.errorEntry)
            is GetSmsCodeEvent.ShowSmsCodeBindingEmailScreen -> showSmsCodeBindingEmailScreen(event.curPhoneToken)
        }
    }

    private fun showSmsCodeBindingEmailScreen(curPhoneToken: String) {
        val newEmailSendCodeFragment = SmsCodeBindingEmailFragment.newInstance(curPhoneToken)
        // Replaces the content of R.id.flContainerAdditional and uses the new fragment's name as
        // its tag.
        newEmailSendCodeFragment.replace(
            activity,
            R.id.flContainerAdditional,
            newEmailSendCodeFragment.name,
        )
    }

    private fun showExceptionMessage(message: String?) {
        val msg = message ?: getString(R.string.unknown_error)
        toast(msg)
    }

    companion object {

        const val TAG_FRAGMENT = "GetSmsCodeFragment"

        private const val ARGUMENT_FROM_ACTION = "from_action"

        /**
         * A newly built fragment has no arguments, so the new bundle holding fromAction is always
         * the one set.
         */
        fun newInstance(fromAction: String) = GetSmsCodeFragment().apply {
            arguments = this.arguments ?: Bundle().apply {
                putString(ARGUMENT_FROM_ACTION, fromAction)
            }
        }
    }
}
