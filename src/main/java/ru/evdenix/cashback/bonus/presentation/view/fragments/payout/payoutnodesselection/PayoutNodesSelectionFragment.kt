/*
 * Shows one level of payout nodes taken from the model passed in its arguments, and sends each
 * tapped node to the view model. The view model answers through two LiveData streams. The state
 * stream only toggles the progress bar. The event stream either opens the target screen for a
 * node, shows an error, or opens a new copy of this fragment for the next level the view model
 * loaded. The model and adapter are built lazily on first use and outlive the view, while the
 * binding exists only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payoutnodesselection

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentPayNodeSelectionBinding
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payouttarget.PayoutTargetFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace

class PayoutNodesSelectionFragment :
    BaseFragment(R.layout.fragment_pay_node_selection, "PayoutNodesSelectionFragment") {

    companion object {
        private const val ARG_PAY_NODES_PRESENT_MODEL = "ARG_PAY_NODES_PRESENT_MODEL"

        fun newInstance(model: PayNodesPresentModel): PayoutNodesSelectionFragment {
            return PayoutNodesSelectionFragment().apply {
                // A freshly constructed fragment has no arguments, so a new Bundle holding the
                // model is created here.
                arguments = arguments ?: Bundle().apply {
                    putParcelable(ARG_PAY_NODES_PRESENT_MODEL, model)
                }
            }
        }
    }

    private var _binding: FragmentPayNodeSelectionBinding? = null
    /**
     * Throws if read outside the view's lifetime, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, and the factory lambda builds the view model with its default
     * dependencies.
     */
    private val viewModel: PayoutNodesSelectionViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { PayoutNodesSelectionViewModel() })[PayoutNodesSelectionViewModel::class.java]
    }

    private val adapter: PayoutNodesSelectionAdapter by lazy { PayoutNodesSelectionAdapter() }

    /**
     * Becomes null when there are no arguments or the stored value is not a PayNodesPresentModel.
     * The toolbar title and label then get null text, and the list stays empty.
     */
    private val model: PayNodesPresentModel? by lazy {
        arguments?.getParcelable<Parcelable>(ARG_PAY_NODES_PRESENT_MODEL) as? PayNodesPresentModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPayNodeSelectionBinding.inflate(inflater, container, false)

        binding.apply {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            rvPayNodes.adapter = adapter

            toolbar.title = model?.label
            tvPleaseSelectLabel.text = model?.full_label
        }

        adapter.apply {
            // A missing model yields an empty list instead of a null one.
            setData(model?.nodes ?: arrayListOf())
            onItemClickListener = { node -> viewModel.onItemClicked(node) }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to the view lifecycle, so render and process only run while the
        // binding is set.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            render(state)
        }

        viewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            process(event)
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that lives longer than the view, so it is detached from
        // the RecyclerView before the view goes away.
        binding.rvPayNodes.adapter = null
        super.onDestroyView()
        // Cleared last. From here until the next onCreateView, reading binding throws.
        _binding = null
    }

    private fun render(state: PayNodesSelectionViewState) {
        binding.pbPayNodes.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    private fun process(event: PayNodesSelectionEvent) {
        // Each of the three shown event types maps to exactly one screen action.
        when (event) {
            is PayNodesSelectionEvent.ShowPayTargetScreen -> showPayTargetScreen(event.nodeId)
            is PayNodesSelectionEvent.ShowError -> showErrorMessage(event.errorEntry)
            is PayNodesSelectionEvent.ShowPayNodesSelectionScreen -> showPayNodesSelectionScreen(event.model)
        }
    }

    private fun showPayTargetScreen(nodeId: String) {
        val fragment = PayoutTargetFragment.newInstance(nodeId)
        fragment.replace(
            activity,
            R.id.flContainerAdditional,
            fragment.name
        )
    }

    private fun showPayNodesSelectionScreen(model: PayNodesPresentModel) {
        // Each deeper level gets its own new instance of this fragment, placed in the same
        // container as the target screen.
        val fragment = newInstance(model)
        fragment.replace(
            activity,
            R.id.flContainerAdditional,
            fragment.name
        )
    }
}
