/*
 * Screen that lists one program's cash rates, with a link to a rate list file and, for some
 * programs, a hint link. The program arrives in the fragment arguments and is handed to
 * ProgramCashRateViewModel through a factory. The fragment draws each view state the view model
 * emits and handles its one-off events. Link clicks go back to the view model, which may answer
 * with an event that opens a web view in the activity's flContainerAdditional container.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.cashrate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentProgramCashRateBinding
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCashRate
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.cashrate.webview.WebViewExcelPromoGoodsFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class ProgramCashRateFragment :
    BaseFragment(R.layout.fragment_program_cash_rate, "ProgramCashRateFragment") {

    private var _binding: FragmentProgramCashRateBinding? = null
    private val binding get() = _binding!!

    /**
     * Read lazily from the arguments, and an empty DomainProgram is used when the arguments or the
     * key are absent.
     */
    val program: DomainProgram
        by lazy { arguments?.getParcelable<DomainProgram>(ARG_PROGRAM) ?: DomainProgram() }

    companion object {
        private const val ARG_PROGRAM = "arg_program"

        /**
         * Создавать фрагмент только при помощи этого метода
         */
        fun newInstance(domainProgram: DomainProgram): ProgramCashRateFragment {
            val fragment = ProgramCashRateFragment()
            // A newly constructed fragment has no arguments, so a new Bundle holding the program
            // is built here.
            val args = fragment.arguments ?: Bundle().apply {
                putParcelable(ARG_PROGRAM, domainProgram)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The factory passes the program into the view model, and ViewModelProvider returns the same
     * instance for this fragment while it stays in scope, so the factory lambda runs only when
     * none exists yet.
     */
    private val viewModel: ProgramCashRateViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { ProgramCashRateViewModel(program) })
            .get(ProgramCashRateViewModel::class.java)
    }
    /**
     * The adapter outlives the view, so the same instance is attached again each time onCreateView
     * runs.
     */
    private val adapter: ProgramCashRateAdapter by lazy {
        ProgramCashRateAdapter()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProgramCashRateBinding.inflate(inflater, container, false)
        binding.rvListCashRate.adapter = adapter

        return binding.root
    }

    /**
     * The adapter is detached before the binding is cleared so the RecyclerView stops referencing
     * it; after _binding is set to null, any read of binding throws.
     */
    override fun onDestroyView() {
        with(binding) {
            rvListCashRate.adapter = null
        }
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so render
        // and process never touch a cleared binding.
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.viewEvents.observe(viewLifecycleOwner, ::process)
    }

    private fun render(state: ProgramCashRateViewState) {
        binding.pbProgramCashRate.isVisible = state.isLoading
        // The empty-list message shows only after loading ends with no rates: isLoading false and
        // zero rates makes it visible, while isLoading true hides it.
        binding.tvCashRateInfo.isVisible = state.rates.isEmpty() && !state.isLoading

        // The link block is only made visible here and never hidden by a later state with an empty
        // link.
        if(state.rateListLink.isNotEmpty()){
            showRateListLink(state.rateListLink, state.rateListLinkName)
        }
        showProgramCashRate(state.rates)
        if (state.isAliProgram) {
            showHowToCheckCashbackPercentLink()
        }
    }

    private fun process(event: ProgramCashRateEvent) {
        // Any other event type is ignored.
        if (event is ProgramCashRateEvent.ShowError) showErrorMessage(event.errorEntry)
        else if (event is ProgramCashRateEvent.ShowWebViewExcelPromoGoodsScreen) {
            showWebViewExcelPromoGoodsScreen(
                fileLink = event.fileLink,
                path = event.path
            )
        }
    }

    private fun showWebViewExcelPromoGoodsScreen(fileLink: String, path: String) {
        val fragment = WebViewExcelPromoGoodsFragment.newInstance(
            fileLink= fileLink,
            path = path
        )
        // Replaces whatever is in flContainerAdditional of the hosting activity, with the
        // fragment's name as its tag.
        fragment.replace(
            activity = activity,
            containerId = R.id.flContainerAdditional,
            tag = fragment.name
        )
    }

    private fun showProgramCashRate(
        listProgramCashRate: List<DomainProgramCashRate>
    ) {
        adapter.changeDataSet(listProgramCashRate)
    }

    private fun showHowToCheckCashbackPercentLink() {
        binding.llHowToCheckCashbackPercent.visible()
        binding.tvHowToCheckCashbackPercent.setOnClickListener {
            viewModel.onHowToCheckCashbackPercentButtonClicked()
        }

    }

    private fun showRateListLink(rateListLink: String, rateListLinkName: String) {
        binding.llRateList.visible()
        // An empty name keeps the text the layout already shows.
        if(rateListLinkName.isNotEmpty()){
            binding.tvRateList.text = rateListLinkName
        }
        // The listener captures the link of the current state, and each render sets it again, so
        // clicks use the latest link.
        binding.tvRateList.setOnClickListener {
            viewModel.onRateListLinkClicked(rateListLink)
        }
    }

    private fun showExceptionMessage(message: String?) {
        toast(message = message ?: getString(R.string.unknown_error))
    }
}
