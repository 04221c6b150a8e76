/*
 * Shows the screen after a successful payout and turns the view model's events into navigation and
 * feedback prompts. From onViewCreated the fragment observes SuccessViewModel.viewEvents, and
 * process hands each SuccessPayoutEvent to one handler: a screen change, the feedback bottom
 * sheet, the Play in-app review flow or the app store. User actions go the other way: the
 * main-screen button, the clickable support phrase and the bottom sheet callbacks call view model
 * methods, which answer by posting events. The view binding lives only between onCreateView and
 * onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.review.ReviewManagerFactory
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSuccessPayoutBinding
import ru.evdenix.cashback.bonus.domain.models.ShowFeedbackInAppReviewData
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.store.StoreManager
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.clearBackStack
import ru.evdenix.cashback.bonus.utils.extentions.isInternetAvailable
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class SuccessPayoutFragment : BaseFragment(R.layout.fragment_success_payout, TAG_LOG) {

    /**
     * Built lazily by a factory that creates SuccessViewModel with its default dependencies. Its
     * first use is the observe call in onViewCreated, and creating it starts the feedback
     * eligibility check in its init block.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { SuccessViewModel() })
            .get(SuccessViewModel::class.java)
    }
    /**
     * Non-null only between onCreateView and onDestroyView, so reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentSuccessPayoutBinding? = null
    private val binding get() = _binding!!

    companion object {

        private const val TAG_LOG = "SuccessPayoutFragment"
        private const val SPAN_STRING = "службу поддержки"

        fun newInstance() = SuccessPayoutFragment()
    }

    /**
     * The empty bundle is only a signal: a listener set for this key on the parent fragment
     * manager is told to refresh account data before the back stack is cleared.
     */
    override val onBackPressed: () -> Unit = {
        parentFragmentManager.setFragmentResult(UPDATE_ACCOUNT_DATA_REQUEST_KEY, bundleOf())

        clearBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentSuccessPayoutBinding.inflate(inflater, container, false)

        binding.apply {
            btnGotoMain.setOnClickListener {
                viewModel.onGotoMainClicked()
            }
        }

        // Has to run after inflation, since it writes to binding.textViewDescr2.
        setSpannableString()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewEvents.observe(viewLifecycleOwner) {
            process(it)
        }
    }

    /**
     * The when covers each event type, and each branch only calls a handler in this fragment.
     */
    private fun process(viewEvent: SuccessPayoutEvent) {
        when (viewEvent) {
            is SuccessPayoutEvent.ShowError -> showErrorMessage(viewEvent.errorEntry)
            is SuccessPayoutEvent.ShowSupportScreen -> showSupportScreen()
            is SuccessPayoutEvent.ShowFeedbackScreen -> showFeedbackScreen()
            is SuccessPayoutEvent.ShowInAppReviewScreen -> showInAppReviewScreen(viewEvent.data)
            is SuccessPayoutEvent.OpenAppStore -> openAppStore()
            is SuccessPayoutEvent.ShowMainScreen -> showMainScreen()
        }
    }

    /**
     * Clears the back stack first, so MainFragment replaces the root container and no earlier
     * screen stays above it.
     */
    private fun showMainScreen() {
        clearBackStack()

        MainFragment.newInstance().also {
            it.replace(activity, R.id.flContainerRoot, it.name, false)
        }
    }

    /**
     * Unlike the main screen, support opens in flContainerAdditional.
     */
    private fun showSupportScreen() {
        clearBackStack()

        MainSupportFragment.newInstance().also {
            it.replace(activity, R.id.flContainerAdditional, it.name)
        }
    }

    /**
     * Makes only the SPAN_STRING phrase inside support_info clickable. SPAN_STRING is 16
     * characters long, so if the phrase starts at index 10 the span covers indices 10 to 26.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
     */
    private fun setSpannableString() {
        val supportInfo = resources.getString(R.string.support_info)
        val startSupport = supportInfo.indexOf(SPAN_STRING)
        val endSupport = startSupport + SPAN_STRING.length

        val supportInfoSpan = SpannableString(supportInfo)
        supportInfoSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onSupportClicked()
            }

            // Drops the default link underline and draws the phrase in colorPrimary.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.colorPrimary)
            }
        }, startSupport, endSupport, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textViewDescr2.apply {
            text = supportInfoSpan
            // A ClickableSpan gets no taps unless the TextView uses LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showException(message: String?) {
        toast(message ?: getString(R.string.unknown_error))
    }

    /**
     * Nothing is shown if the fragment has no activity. Close and later both go to
     * onFeedbackCloseAction, which records the feedback with grade 0.
     */
    private fun showFeedbackScreen() {
        activity?.supportFragmentManager?.also {
            FeedbackBottomSheet.show(it, "FeedbackBottomSheet",
                object : FeedbackBottomSheet.FeedbackActionListener {
                    override fun onCloseAction() {
                        viewModel.onFeedbackCloseAction()
                    }

                    override fun onLaterAction() {
                        viewModel.onFeedbackCloseAction()
                    }

                    override fun onSetFeedback(
                        message: String,
                        grade: Int
                    ) {
                        viewModel.onSetFeedback(message, grade)
                    }
                }
            )
        }
    }

    /**
     * Returns without any message when the device is offline, the fragment is detached or the data
     * holds no ReviewInfo. The review result is only logged, so the screen goes on the same way
     * whatever the user does.
     */
    private fun showInAppReviewScreen(feedbackData: ShowFeedbackInAppReviewData) {
        if (!isInternetAvailable(MainApp.getApplicationContext())) return

        if (context == null) return

        if (!isAdded) return

        val reviewInfo = feedbackData.getReviewInfo()?: return
        val manager = ReviewManagerFactory.create(requireContext())
        val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
        flow.addOnCompleteListener { result ->
            Log.i(TAG_LOG, "showInAppReviewScreen | result: ${result.result}")
        }
    }

    /**
     * Does nothing when offline or when the fragment has no context.
     */
    private fun openAppStore() {
        if (!isInternetAvailable(MainApp.getApplicationContext())) return

        context?.let {
            StoreManager.openAppStore(it)
        }
    }
}
