/*
 * Shows the personal account screen: balances, a list of menu sections and a mail-confirmation
 * card, all driven by UserViewModel. Clicks from the adapter, the buttons and the card go to the
 * view model. It answers with a view state, which is rendered as a whole, and with one-off events
 * that open dialogs, push screens into flContainerAdditional or restart into RootActivity. The
 * binding exists only between onCreateView and onDestroyView, and both observers are tied to the
 * view lifecycle.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentMyAccountBinding
import ru.evdenix.cashback.bonus.domain.models.DomainAccountData
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.BaseDialogFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.cashbackcode.CashBackCodeFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.country.DeliveryCountryFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.help.HelpFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.history.clicks.ClicksFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.history.payouts.PayoutsFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases.PurchaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.bindphoneinfo.BindPhoneInfoFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.confirmmail.ConfirmMailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payoutnodesselection.PayoutNodesSelectionFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.PersonalDataFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.subscriptions.SubscriptionsFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.utils.extentions.openEmailSender
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.viewModel

class UserFragment : BaseFragment(R.layout.fragment_my_account, TAG_FRAGMENT) {

    companion object {
        const val TAG_FRAGMENT = "UserFragment"

        fun newInstance() = UserFragment()
    }

    // views

    private val binding get() = _binding!!
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window, for example from a callback that fires late.
     */
    private var _binding: FragmentMyAccountBinding? = null

    // data

    private val viewModel by viewModel { UserViewModel() }
    /**
     * Lazily created once per fragment instance, so it outlives each view; this is why
     * onDestroyView detaches it from the list.
     */
    private val userAdapter by lazy { UserAdapter() }

    // lifecycle

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        _binding = FragmentMyAccountBinding.inflate(inflater, container, false).apply {
            rvPersonalArea.adapter = userAdapter
            rvPersonalArea.isNestedScrollingEnabled = false
        }

        // All user input is forwarded unchanged to the view model; the fragment decides nothing
        // itself and only reacts to the state and events that come back.
        userAdapter.onItemClickListener = { viewModel.onItemClick(it) }
        binding.btnGetMoney.setOnClickListener { viewModel.onGetMoneyClicked() }
        binding.ivWaitingInfo.setOnClickListener { viewModel.onWaitingInfoClicked() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a
        // re-created view does not collect duplicate observers.
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.viewEvents.observe(viewLifecycleOwner, ::process)

        // Any fragment result posted under this request key makes the view model reload the
        // account data, whatever the bundle holds.
        setFragmentResultListener("1112") { _, _ ->
            viewModel.loadAccountData()
        }
    }

    override fun onDestroyView() {
        // The list drops its adapter before the binding is released, so the long-lived adapter
        // keeps no reference to the destroyed view.
        binding.rvPersonalArea.adapter = null
        super.onDestroyView()
        // Cleared after super so that the binding is still usable during the teardown above.
        _binding = null
    }

    // private

    private fun render(state: UserViewState) {
        // Each render redraws the balances, the list and the card from the full state, so a state
        // delivered twice yields the same screen.
        showMyAccount(state.accountBalance)
        showItems(state.sections)
        showConfirmMailNotification(state.isNeedConfirmMail)
    }

    private fun process(event: UserEvent) {
        // Maps each one-off event to exactly one dialog, navigation or logout action; the event's
        // payload (email, error, model) is passed straight through.
        when (event) {
            is UserEvent.ShowConfirmMailScreen -> showConfirmMailScreen(event.email)
            is UserEvent.ShowError -> showErrorMessage(event.errorEntry)
            is UserEvent.ShowPayScreen -> showPayScreen(event.model)
            is UserEvent.ShowBindPhoneInfoScreen -> showBindPhoneInfoScreen()
            is UserEvent.Logout -> logout()
            is UserEvent.ShowClicksScreen -> showClicksScreen()
            is UserEvent.ShowPurchasesScreen -> showPurchasesScreen()
            is UserEvent.ShowPayoutsScreen -> showPayoutsScreen()
            is UserEvent.ShowCashBackCodeScreen -> showCashBackCodeScreen()
            is UserEvent.ShowDeliveryCountryScreen -> showDeliveryCountryScreen()
            is UserEvent.ShowPersonalScreen -> showPersonalScreen()
            is UserEvent.ShowSupportScreen -> showSupportScreen()
            is UserEvent.ShowSubscriptionsScreen -> showSubscriptionsScreen()
            is UserEvent.ShowHelpMainScreen -> showHelpMainScreen()
            is UserEvent.ShowClarifyingLogoutDialog -> showClarifyingLogoutDialog()
            is UserEvent.ShowWaitingInfoDialog -> showWaitingInfoDialog()
        }
    }

    private fun showItems(model: List<MoreItem>) {
        userAdapter.setData(model)
    }

    private fun showWaitingInfoDialog() {
        // Hosted by childFragmentManager, so the dialog belongs to this fragment rather than to
        // the activity.
        PaymentWaitingInfoDialog.show(
            fragmentManager = childFragmentManager,
            message = getString(R.string.payment_waiting_info),
            callback = object : PaymentWaitingInfoDialog.OnClickListener {
                override fun onSupportLinkClicked() {
                    openEmail()
                }
            },
        )
    }

    private fun openEmail() {
        activity?.openEmailSender()
    }

    private fun showClarifyingLogoutDialog() {
        // Uses the activity's manager, which may be null if the fragment is detached. Logout
        // starts only through the positive action, by way of the view model.
        BaseDialogFragment.show(
            fragmentManager = activity?.supportFragmentManager,
            content = getString(R.string.сlarifying_logout_message_alert),
            positiveActionTitle = getString(R.string.logout),
            negativeActionTitle = getString(R.string.cancel),
            onPositiveAction = { viewModel.onLogoutClicked() }
        )
    }

    private fun showConfirmMailNotification(isNeedConfirmMail: Boolean) {
        binding.cvNotificationInfo.root.isVisible = isNeedConfirmMail
        // The listener is reassigned on every render; each new assignment replaces the previous
        // one, so clicks never fire twice.
        binding.cvNotificationInfo.root.setOnClickListener {
            viewModel.onNotificationCardClicked()
        }
    }

    private fun showMyAccount(accountData: List<DomainAccountData>) {
        // Positions are fixed: index 0 supplies both rouble fields, index 1 the USD waiting value
        // and index 2 the EUR value. With a one-item list, getOrNull returns null for 1 and 2, so
        // those two fields are left empty.
        binding.textRubAvailable.text = accountData.getOrNull(0)?.available
        binding.textWaitingRubRub.text = accountData.getOrNull(0)?.waiting
        binding.textWaitingUsd.text = accountData.getOrNull(1)?.waiting
        binding.textWaitingEur.text = accountData.getOrNull(2)?.waiting
    }

    private fun showExceptionMessage(message: String?) {
        // A null message falls back to the generic unknown_error string, so the toast is never
        // blank.
        val notNullMessage = message ?: getString(R.string.unknown_error)
        toast(notNullMessage)
    }

    private fun showConfirmMailScreen(email: String) {
        val fragment = ConfirmMailFragment.newInstance(email)
        // Every navigation helper below follows this same pattern: it builds the target fragment
        // and replaces the content of the activity's flContainerAdditional, keyed by the
        // fragment's name.
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showPayScreen(model: PayNodesPresentModel) {
        val fragment = PayoutNodesSelectionFragment.newInstance(model)
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showBindPhoneInfoScreen() {
        val fragment = BindPhoneInfoFragment.newInstance()
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun logout() {
        // The current activity is finished first, and then RootActivity starts with
        // FLAG_ACTIVITY_CLEAR_TOP.
        activity?.finish()
        startActivity(RootActivity.getIntent(requireContext()).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
    }

    private fun showClicksScreen() {
        val fragment = ClicksFragment.newInstance()
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showPurchasesScreen() {
        val fragment = PurchaseFragment()
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showPayoutsScreen() {
        val fragment = PayoutsFragment.newInstance()
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showCashBackCodeScreen() {
        val fragment = CashBackCodeFragment.newInstance()
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showDeliveryCountryScreen() {
        // Passes true and this fragment's own tag as its arguments.
        val fragment = DeliveryCountryFragment.newInstance(true, TAG_FRAGMENT)
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showPersonalScreen() {
        val fragment = PersonalDataFragment.newInstance()
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showSupportScreen() {
        val fragment = MainSupportFragment.newInstance()
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showSubscriptionsScreen() {
        val fragment = SubscriptionsFragment.newInstance()
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showHelpMainScreen() {
        val fragment = HelpFragment.newInstance()
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }
}
