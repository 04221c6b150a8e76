/*
 * Shows the help screen as a list of section titles and opens whatever a tapped title leads to.
 * The fragment inflates its binding. In onViewCreated it observes the view model's state, which
 * feeds titles into the list adapter. It also observes the view model's events, which open a web
 * page, the onboarding screen or a toast. Taps on list items go back through onClickSection, so
 * the view model alone decides what a tap does.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentHelpBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding.OnboardingFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.webview.WebViewFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class HelpFragment : BaseFragment(R.layout.fragment_help,"HelpFragment") {

    companion object {
        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is null outside that
     * span.
     */
    private var _binding : FragmentHelpBinding? = null

    /**
     * Throws if read while _binding is null, so it may only be used while the view exists.
     */
    private val binding
        get() = _binding!!


    /**
     * Built on first access in onViewCreated. ViewModelProvider keeps one HelpViewModel for this
     * fragment across configuration changes, and calls the factory lambda only when none exists
     * yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            HelpViewModel()
        }).get(HelpViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view. Observers tied to viewLifecycleOwner are already removed by
        // now, so render and process never reach the null binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner rather than the fragment, so observers end with each view and
        // are not duplicated when the view is recreated.
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.viewEvents.observe(viewLifecycleOwner, ::process)
    }

    private fun render(viewState: HelpViewState) {

        showSections(viewState.sections)

    }

    private fun process(event: HelpEvent) {
        when (event) {
            is HelpEvent.ShowWebViewScreen -> showWebViewScreen(event.path)
            is HelpEvent.ShowOnboardingScreen -> showOnboardingScreen(event.isFromWelcomeScreen)
            is HelpEvent.ShowNoInternetMessage -> showNoInternetMessage()
        }
    }

    private fun showWebViewScreen(path: String) {
        val screen = WebViewFragment.newInstance(path)
        screen.replace(activity, R.id.flContainerAdditional, screen.name)
    }

    private fun showOnboardingScreen(isFromWelcomeScreen: Boolean) {
        val screen = OnboardingFragment.newInstance(isFromWelcomeScreen)
        screen.replace(activity, R.id.flContainerAdditional, screen.name)
    }

    private fun showSections(data: List<String>) {
        // The adapter is built once, on the first state, and reused; later states only replace its
        // data through setData.
        if (binding.rvHelp.adapter == null) {
            binding.rvHelp.adapter = HelpAdapter { section ->
                viewModel.onClickSection(section)
            }
        }
        (binding.rvHelp.adapter as? HelpAdapter)?.setData(data)
    }

    private fun showNoInternetMessage(){
        toast(getString(R.string.no_internet))
    }

}
