/*
 * Shows the user's current phone number and, when the button is pressed, asks the view model to
 * start confirming that number. When the view model answers with a token, the fragment swaps in
 * the SMS code screen. State and events are observed with the view lifecycle as owner, so
 * callbacks stop once the view is destroyed. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentChangePhoneBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone.sendingcode.SmsCodeChangingPhoneFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class ChangePhoneFragment : BaseFragment(R.layout.fragment_change_phone, TAG_FRAGMENT) {

    companion object {
        const val TAG_FRAGMENT = "ChangePhoneFragment"
        fun newInstance(): ChangePhoneFragment {
            return ChangePhoneFragment()
        }
    }

    private var _binding: FragmentChangePhoneBinding? = null
    /**
     * Throws NullPointerException if read outside the view's lifetime, so use it only between
     * onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * The view model is scoped to this fragment, so the provider hands back the same instance on
     * later lookups and its profile load in init runs once per scope; the first access here
     * happens in onViewCreated.
     */
    private val viewModel: ChangePhoneViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { ChangePhoneViewModel() })
            .get(ChangePhoneViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangePhoneBinding.inflate(inflater, container, false)
        initToolbar()
        initChangePhoneButton()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.viewEvents.observe(viewLifecycleOwner, ::process)
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initChangePhoneButton() {
        binding.btnChangePhone.setOnClickListener {
            viewModel.onChangePhoneButtonClicked()
        }
    }

    private fun render(state: ChangePhoneViewState) {
        // The stored phone is shown after a "+"; before the profile loads the default empty phone
        // makes the label read just "+".
        binding.tvPhone.text = "+" + state.phone
    }

    private fun process(event: ChangePhoneEvent) {
        when (event) {
            is ChangePhoneEvent.ShowSmsCodeChangingPhoneScreen -> {
                showSmsCodeChangingPhoneScreen(event.curPhoneToken)
            }
            is ChangePhoneEvent.ShowError -> {
                showErrorMessage(event.errorEntry)
            }
        }
    }

    private fun showSmsCodeChangingPhoneScreen(curPhoneToken: String) {
        val fragment = SmsCodeChangingPhoneFragment.newInstance(curPhoneToken)
        // Puts the SMS fragment, built with the token, into flContainerAdditional through the
        // replace extension, with the fragment's name passed as its last argument.
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showExceptionMessage(message: String?) {
        // A null message falls back to the unknown_error string resource.
        toast(message ?: getString(R.string.unknown_error))
    }

}
