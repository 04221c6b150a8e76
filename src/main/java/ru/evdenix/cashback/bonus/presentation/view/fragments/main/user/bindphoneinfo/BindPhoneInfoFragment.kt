/*
 * Shows the bind-phone info screen and passes the bind button tap to its view model, which decides
 * the next step. Once the view exists, the fragment observes the view model's events. It answers
 * each one by replacing the additional container with one of two bind-phone screens, both started
 * with the same action tag. The view binding exists only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.bindphoneinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentBindPhoneInfoBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindingphone.BindingPhoneNotViaEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.sentlettertoemail.SentLetterToEmailFragment
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.viewModel

class BindPhoneInfoFragment :
    BaseFragment(R.layout.fragment_bind_phone_info, BindPhoneInfoFragment::class.java.simpleName) {

    private var _binding: FragmentBindPhoneInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * The lambda builds the view model with its default interactor, composer and error handler.
     */
    private val viewModel: BindPhoneInfoViewModel by viewModel { BindPhoneInfoViewModel() }

    companion object {
        fun newInstance() = BindPhoneInfoFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBindPhoneInfoBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.btnBindPhone.setOnClickListener {
            viewModel.onBindPhoneButtonClicked()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so process
        // never reads a cleared binding.
        viewModel.viewEvents.observe(viewLifecycleOwner, Observer(::process))
    }

    private fun process(event: BindPhoneInfoEvent) {
        when (event) {
            is BindPhoneInfoEvent.ShowSentLetterToEmailScreen -> showSentLetterToEmailScreen()
            is BindPhoneInfoEvent.ShowBindingPhoneNotViaEmailScreen -> showBindingPhoneNotViaEmailScreen()
            is BindPhoneInfoEvent.ShowError -> showErrorMessage(event.errorEntry)
        }
    }

    private fun showSentLetterToEmailScreen() {
        // Replaces the additional container's content with the letter-sent screen, tagged with the
        // fragment's name.
        val fragment = SentLetterToEmailFragment.newInstance("action_payout")
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showBindingPhoneNotViaEmailScreen() {
        // The view model opens this screen instead for accounts that came from a social network.
        val fragment = BindingPhoneNotViaEmailFragment.newInstance("action_payout")
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showExceptionMessage(message: String?) {
        val text = message ?: getString(R.string.unknown_error)
        toast(text)
    }
}
