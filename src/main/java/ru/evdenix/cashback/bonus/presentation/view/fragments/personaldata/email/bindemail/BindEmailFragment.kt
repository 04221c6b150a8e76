/*
 * Hosts the form where the user types a new email and hands it to BindEmailViewModel when the
 * confirm button is tapped. The view model answers through viewEvents, and process routes each
 * event either to an error message or to a LetterSendingInfoFragment. That fragment is placed in
 * the additional container and receives the email and the action name. The view binding exists
 * only between onCreateView and onDestroyView, so the click listeners and the event observer are
 * tied to that window.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.bindemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentBindEmailBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.lettersendinginfo.LetterSendingInfoFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class BindEmailFragment : BaseFragment(R.layout.fragment_bind_email, TAG_FRAGMENT) {

    /**
     * Created on first access, the factory builds the view model with its default dependencies,
     * and ViewModelProvider keeps the same instance across configuration changes for this
     * fragment.
     */
    private val viewModel: BindEmailViewModel by lazy {
        val factory = BaseViewModelFactory { BindEmailViewModel() }
        ViewModelProvider(this, factory).get(BindEmailViewModel::class.java)
    }

    private var _binding: FragmentBindEmailBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentBindEmailBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBindEmailBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.btnChangeEmail.setOnClickListener {
            viewModel.onConfirmButtonClicked(binding.etEmail.text.toString())
        }
        // Both values held in MainApp are emptied every time this view is created.
        MainApp.setTokenFromEmail("")
        MainApp.setCodeFromEmail("")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // itself stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so process
        // never reaches a null binding. The cast assumes the view model posts only BindEmailEvent
        // values.
        viewModel.viewEvents.observe(viewLifecycleOwner) {
            process(it as BindEmailEvent)
        }
    }

    private fun process(event: BindEmailEvent) {
        when (event) {
            is BindEmailEvent.ShowError -> showErrorMessage(event.errorEntry)
            is BindEmailEvent.ShowLetterSendingInfoScreen ->
                showLetterSendingInfoScreen(event.email, event.fromAction)
        }
    }

    private fun showLetterSendingInfoScreen(email: String, fromAction: String) {
        LetterSendingInfoFragment.newInstance(email, fromAction).apply {
            // The info screen replaces whatever currently sits in flContainerAdditional of the
            // hosting activity.
            replace(this@BindEmailFragment.activity, R.id.flContainerAdditional, name)
        }
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    companion object {
        const val TAG_FRAGMENT = "BindEmailFragment"
        fun newInstance() = BindEmailFragment()
    }
}
