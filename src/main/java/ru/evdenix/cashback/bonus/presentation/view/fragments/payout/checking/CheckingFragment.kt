/*
 * Shows the user the payout data to confirm, then lets them submit or cancel. The rows come from
 * MainApp.checkingMap. The apply button passes the target id from the arguments to
 * CheckingViewModel. The view model answers through two LiveData streams: viewState toggles the
 * buttons, and viewEvents triggers navigation to the SMS code, success or support screen, the
 * attempts dialog, or an error message. Both streams are observed with the view lifecycle, so
 * callbacks stop once the binding is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.checking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentCheckingPayoutDataBinding
import ru.evdenix.cashback.bonus.domain.models.PayTargetPresentModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.ExceedingAttemptsInfoDialog
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.smscode.SmsCodePayoutFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout.SuccessPayoutFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.open
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class CheckingFragment: BaseFragment(R.layout.fragment_checking_payout_data,
    "CheckingFragment")
{
    companion object {
        /**
         * A freshly constructed fragment has no arguments, so the bundle holding the model is
         * created here; the model property reads it back under the same key.
         */
        fun newInstance(model: PayTargetPresentModel): CheckingFragment {
            val fragment = CheckingFragment()
            fragment.arguments = fragment.arguments ?: Bundle().apply {
                putSerializable("pay_target_present_model", model)
            }
            return fragment
        }
    }

    private var _binding: FragmentCheckingPayoutDataBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: CheckingViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            CheckingViewModel()
        }).get(CheckingViewModel::class.java)
    }

    val adapter: CheckingAdapter by lazy {
        CheckingAdapter()
    }

    /**
     * Requires creation through newInstance: without the argument the cast of null to a non-null
     * type throws on first access.
     */
    val model: PayTargetPresentModel by lazy {
        arguments?.getSerializable("pay_target_present_model") as PayTargetPresentModel
    }

    private val checkingData: MutableList<Pair<String, String>> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentCheckingPayoutDataBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.rvCheckingPayoutData.adapter = adapter
        binding.rvCheckingPayoutData.addItemDecoration(DividerItemDecoration(context,
            RecyclerView.VERTICAL))
        // The fragment instance can outlive its view, so the list is emptied before refilling;
        // otherwise a recreated view would show every entry twice.
        checkingData.clear()
        MainApp.checkingMap.forEach {
            // The map key becomes the row label and the value becomes the shown data, e.g. an
            // entry "Card" to "1234" renders as section "Card" with data "1234".
            checkingData.add(Pair(it.key, it.value))
        }
        adapter.setData(checkingData)

        binding.btnApplyData.setOnClickListener {
            viewModel.onApplyPayoutButtonClicked(model.targetId)
        }

        binding.btnCancel.setOnClickListener {
            activity?.onBackPressed()
        }

        return binding.root
    }

    override fun onDestroyView() {
        // The lazily created adapter outlives the view, so it is detached from the RecyclerView
        // before the view is released.
        binding.rvCheckingPayoutData.adapter = null
        super.onDestroyView()
        // Cleared after super so nothing keeps the destroyed view hierarchy reachable through this
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so render and process run only while the binding exists.
        viewModel.viewState.observe(viewLifecycleOwner, Observer(this::render))
        viewModel.viewEvents.observe(viewLifecycleOwner, Observer(this::process))
    }

    private fun render(checkingViewState: CheckingViewState) {
        // Both buttons stay disabled during a request, which keeps the user from submitting again
        // or leaving mid-request.
        binding.btnApplyData.isEnabled = !checkingViewState.isLoading
        binding.btnCancel.isEnabled = !checkingViewState.isLoading
    }

    private fun process(event: CheckingEvent) {
        when (event) {
            is CheckingEvent.ShowSmsCodePayoutScreen -> {
                showSmsCodePayoutScreen(event.requestToken, event.payoutId)
            }
            is CheckingEvent.ShowSuccessPayoutScreen -> {
                showSuccessPayoutScreen()
            }
            is CheckingEvent.ShowExceedingAttemptsDialog -> {
                showExceedingAttemptsDialog()
            }
            is CheckingEvent.ShowError -> {
                // The error entry is handed to showErrorMessage, which this fragment inherits
                // rather than defines.
                showErrorMessage(event.errorEntry)
            }
            is CheckingEvent.ShowSupportScreen -> {
                showSupportScreen()
            }
        }
    }

    private fun showSmsCodePayoutScreen(requestToken: CharSequence, payoutId: String) {
        val smsCodePayoutFragment = SmsCodePayoutFragment
            .newInstance(requestToken, payoutId)
        smsCodePayoutFragment.open(activity, R.id.flContainerAdditional, smsCodePayoutFragment.name)
    }

    private fun showSuccessPayoutScreen() {
        val successPayoutFragment = SuccessPayoutFragment.newInstance()
        // Unlike the SMS code and support screens, which go through open, the success screen uses
        // replace in the same container.
        successPayoutFragment.replace(activity, R.id.flContainerAdditional,
            successPayoutFragment.name)
    }

    private fun showSupportScreen() {
        val supportFragment = MainSupportFragment.newInstance()
        supportFragment.open(activity, R.id.flContainerAdditional, supportFragment.name)
    }

    private fun showExceptionMessage(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    private fun showExceedingAttemptsDialog() {
        ExceedingAttemptsInfoDialog.show(childFragmentManager,
            getString(R.string.exceeding_attempts_info),
            object : ExceedingAttemptsInfoDialog.OnClickListener {
                override fun onWriteUsTextClicked() {
                    // The "write us" tap goes back through the view model rather than opening a
                    // screen from here.
                    viewModel.onWriteUsTextClicked()
                }
            })
    }
}
