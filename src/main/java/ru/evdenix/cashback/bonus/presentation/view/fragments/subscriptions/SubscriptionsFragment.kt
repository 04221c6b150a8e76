/*
 * Shows a list of subscriptions in a RecyclerView and passes item clicks to a view model.
 * onCreateView inflates the binding and wires up the toolbar back action and the adapter.
 * onViewCreated then observes the view model's state, which is pushed into the adapter, and its
 * events, which are turned into messages. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentSubscriptionsBinding
import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.toast

class SubscriptionsFragment : BaseFragment(R.layout.fragment_subscriptions, TAG_FRAGMENT) {

    companion object {
        const val TAG_FRAGMENT = "SubscriptionsFragment"

        fun newInstance(): SubscriptionsFragment {
            return SubscriptionsFragment()
        }
    }

    private var _binding: FragmentSubscriptionsBinding? = null

    /**
     * Non-null accessor for _binding; it throws if used before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the one adapter instance is reused whenever the fragment's view is recreated.
     */
    private val subscriptionsAdapter: SubscriptionsAdapter by lazy { SubscriptionsAdapter() }

    // The view model is created through a factory that wraps the given creator
    private val viewModel: SubscriptionsViewModel by lazy {
        // ViewModelProvider scoped to this fragment returns any stored instance, so the creator
        // lambda runs only when none exists yet.
        ViewModelProvider(this, BaseViewModelFactory { SubscriptionsViewModel() })
            .get(SubscriptionsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubscriptionsBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.rvSubscriptions.adapter = subscriptionsAdapter
        // The clicked item goes to onItemChanged, and the view model answers through viewState and
        // viewEvents.
        subscriptionsAdapter.onItemClickListener = {
            viewModel.onItemChanged(it)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; binding access after this point
        // throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and render never
        // reaches a null binding.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    private fun render(state: SubscriptionsViewState) {
        showSubscriptions(state.subscriptions)
    }

    private fun process(event: SubscriptionsEvent) {
        when (event) {
            is SubscriptionsEvent.ShowSubscriptionInfo -> showSubscriptionInfo(event.message)
            is SubscriptionsEvent.ShowError -> showErrorMessage(event.errorEntry)
        }
    }

    private fun showSubscriptions(list: List<SubscriptionPresModel>) {
        subscriptionsAdapter.setData(list)
    }

    private fun showSubscriptionInfo(message: String) {
        toast(message, Toast.LENGTH_SHORT)
    }

    fun showExceptionMessage(message: String?) {
        // A null message falls back to the unknown_error string resource.
        toast(message ?: getString(R.string.unknown_error))
    }
}
