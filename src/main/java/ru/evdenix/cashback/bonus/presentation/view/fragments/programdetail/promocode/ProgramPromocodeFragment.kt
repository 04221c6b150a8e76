/*
 * Shows the promo codes of one program, passed in through newInstance as a parcelable argument, in
 * an expandable list. A view model built for that program publishes a view state that drives the
 * loading spinner, the empty-state text and the adapter contents, and one-shot events that show
 * errors. The view binding exists only between onCreateView and onDestroyView. The list's expand
 * indicator is placed from the screen width when the view is created and again on every
 * configuration change.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.promocode

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentProgramPromocodeBinding
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainPromocode
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.toast

class ProgramPromocodeFragment : BaseFragment(R.layout.fragment_program_promocode, "ProgramPromocodeFragment") {

    /********************************************************************************************************
     ********************************************* FIELDS ***************************************************
     ********************************************************************************************************/

    /** View binding. */
    private var _binding: FragmentProgramPromocodeBinding? = null
    private val binding get() = _binding!!

    /**
     * Falls back to a default program when the argument is missing, so the view model always gets
     * a non-null program.
     */
    val domainProgram: DomainProgram by lazy {
        arguments?.getParcelable(ARG_PROGRAM) ?: DomainProgram()
    }

    /** View-Model instance. */
    private val viewModel: ProgramPromocodeViewModel by lazy {
        // The factory lambda runs only when no view model is stored yet, so after a configuration
        // change the existing instance with its program is reused.
        ViewModelProvider(this, BaseViewModelFactory {
            ProgramPromocodeViewModel(domainProgram = domainProgram)
        }).get(ProgramPromocodeViewModel::class.java)
    }

    /** adapter instance */
    private val adapter: ProgramPromocodeExpAdapter by lazy { ProgramPromocodeExpAdapter() }


    /********************************************************************************************************
     ********************************************* COMPANION ************************************************
     ********************************************************************************************************/

    companion object {

        // CONST
        private const val ARG_PROGRAM = "arg_program"

        fun newInstance(domainProgram: DomainProgram) =
            ProgramPromocodeFragment().apply {
                // A freshly constructed fragment has no arguments, so a new bundle holding the
                // program is created here.
                arguments = arguments ?: Bundle().apply {
                    putParcelable(ARG_PROGRAM, domainProgram)
                }
            }
    }

    /********************************************************************************************************
     ********************************** LIFECYCLE CALLMBACKS ***********************************************
     ********************************************************************************************************/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProgramPromocodeBinding.inflate(
            inflater,
            container,
            false
        )

        // The adapter is created lazily once per fragment, so a recreated view is attached to the
        // same adapter and its list.
        binding.expandableListView.setAdapter(adapter)
        // Must come after inflation because it reads the binding.
        setPositionIndicator()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means any later binding access throws until onCreateView runs
        // again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so render
        // never touches a cleared binding.
        with(viewModel) {
            // view state
            viewState.observe(viewLifecycleOwner) { viewState -> render(viewState) }
            // view event
            viewEvents.observe(viewLifecycleOwner) { event -> process(event) }
        }
    }

    /********************************************************************************************************
     ********************************************** METHODS *************************************************
     ********************************************************************************************************/

    /** Render view state [state]. */
    private fun render(state: ProgramPromocodeViewState) {
        // loading view
        binding.pbProgramPromocode.isVisible = state.isLoading
        // The empty-state text appears only once loading has finished and the list is empty; while
        // loading only the spinner shows.
        binding.tvProgramPromocodeInfo.isVisible = !state.isLoading && state.listPromocode.isEmpty()
        // content view
        showListPromocode(state.listPromocode)
    }

    /** Process view event [event]. */
    private fun process(event: ProgramPromocodeEvent) {
        when (event) {
            is ProgramPromocodeEvent.ShowError -> {
                showErrorMessage(event.errorEntry)
            }
        }
    }


    private fun showListPromocode(listPromocode: List<DomainPromocode>) {
        adapter.setListPromocode(listPromocode)
    }

    /**
     * A null message is replaced by the generic unknown-error string before the toast is shown.
     */
    private fun showExceptionMessage(message: String?) {
        val error = message ?: getString(R.string.unknown_error)
        toast(error)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Width changes on rotation, so the indicator bounds are recomputed for the new width.
        setPositionIndicator()
    }

    /**
     * Puts the indicator between 80 and 20 units from the right edge: at width 1080 and density 3
     * the bounds are 840 to 1020. The context must be an Activity for the cast to succeed.
     */
    private fun setPositionIndicator(){
        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)

        val width = metrics.widthPixels

        binding.expandableListView
            .setIndicatorBounds(width - getDipsFromPixel(80f), width - getDipsFromPixel(20f))
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds to nearest: 20 at
     * density 2.625 gives 52.5 + 0.5 = 53.
     */
    private fun getDipsFromPixel(pixels:Float):Int{
        val scale = resources.displayMetrics.density
        return  ((pixels * scale) + 0.5f).toInt()
    }

}
