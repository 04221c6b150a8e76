/*
 * Shows a splash screen while a program's redirect link is fetched, then sends the user to another
 * app or the browser. The lazily built view model starts the request, and the fragment acts on its
 * events in process. Launching an app's own intent sets mWasOpened so the next onResume, when the
 * user returns, pops this screen; browser fallbacks leave it open.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.programsplashscreen

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.data.analytics.evdenix.EvdenixAnalytics
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramLink
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory

class ExternalAppSSFragment
    : BaseFragment(
    R.layout.fragment_external_app_ss,
    TAG_FRAGMENT
) {
    companion object {
        private const val ARG_PROGRAM_LINKS = "ARG_PROGRAM_LINKS"
        private const val TAG_FRAGMENT = "ExternalAppSSFragment"


        private const val URI_SCHEME_ALIEXPRESS = "aliexpress://"

        fun newInstance(programLink: DomainProgramLink, program: DomainProgram): ExternalAppSSFragment {
            return ExternalAppSSFragment().apply {

                // A freshly constructed fragment has no arguments, so a new Bundle is made; the
                // program goes under the literal key that the program property reads back.
                arguments = arguments ?: Bundle().apply {
                    putParcelable(ARG_PROGRAM_LINKS, programLink)
                    putParcelable("arg_program", program)
                }
            }
        }
    }

    // First touched in onViewCreated, where the view model's init starts the request;
    // ViewModelProvider keeps that instance when the view is recreated, so the request is not
    // repeated. A missing link becomes an empty DomainProgramLink.
    private val viewModel: ExternalAppSSViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            ExternalAppSSViewModel(programLinks ?: DomainProgramLink())
        }).get(ExternalAppSSViewModel::class.java)
    }

    private val program: DomainProgram by lazy {
        arguments?.getParcelable("arg_program") ?: DomainProgram()
    }

    private val programLinks: DomainProgramLink? by lazy {
        arguments?.getParcelable(ARG_PROGRAM_LINKS)
    }

    // The call resolves to the private member function rather than this property, so a back press
    // pops the back stack.
    override val onBackPressed: () -> Unit = {
        onBackPressed()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewState.observe(viewLifecycleOwner, Observer { render(it) })
        viewModel.viewEvents.observe(viewLifecycleOwner, Observer { process(it) })
    }

    private var mWasOpened = false

    override fun onResume() {
        super.onResume()
        // Coming back from the opened app closes this screen
        if (mWasOpened) {
            onBackPressed()
        }
    }

    private fun render(state: ExternalAppSSViewState) {}

    private fun process(event: ExternalAppSSEvent) = when (event) {
        is ExternalAppSSEvent.OpenExternalApp -> gotoExternalApp(event.url, event.packageName)
        is ExternalAppSSEvent.ShowError -> showErrorMessage(event.errorEntry)
        is ExternalAppSSEvent.CloseScreen -> fragmentManager?.popBackStack()
    }

    private fun gotoExternalApp(url: String, packageName: String?) {
        val bundle = Bundle()
        bundle.putInt("program_id", program.id)
        EvdenixAnalytics.onNewEvent("ShopGotoApp", bundle)

        try {
            val intent: Intent? = getIntentForApp(url, packageName)
            // A null intent, or one no activity resolves, falls back to a view intent without
            // setting mWasOpened. Example: below API 33 with packageName null and a URL without
            // the scheme constant, getIntentForApp returns null and the URL opens via ACTION_VIEW.
            if (intent?.resolveActivity(MainApp.getApplicationContext().packageManager) == null)
                startActivity(getIntentWithActionView(url))
            else {
                mWasOpened = true
                startActivity(intent)
            }

        } catch (e1: Exception) {
            // startActivity throws when no activity matches; the view intent is tried once more,
            // and if that also throws the screen is closed.
            try {
                startActivity(getIntentWithActionView(url))
            } catch (e2: Exception) {
                fragmentManager?.popBackStack()
            }
        }
    }

    private fun getIntentForApp(url: String, packageName: String?): Intent? {
        // A URL containing the scheme constant, or API level 33 and up, always takes the
        // ACTION_VIEW route; otherwise the package's launch intent carries the URL as its data.
        if (url.contains(URI_SCHEME_ALIEXPRESS) || android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return getIntentWithActionView(url)
        return getIntentWithGetLaunchIntent(url, packageName)
    }

    fun getIntentWithActionView(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(0x10000000)
        intent.addFlags(0x04000000)
        intent.data = Uri.parse(url)
        return intent
    }

    fun getIntentWithGetLaunchIntent(url: String, packageName: String?): Intent? {
        val manager = MainApp.getApplicationContext().packageManager
        val intent = packageName?.let { manager.getLaunchIntentForPackage(it) }
        intent?.addFlags(0x10000000)
        intent?.addFlags(0x04000000)
        intent?.data = Uri.parse(url)
        return intent
    }


    private fun onBackPressed() {
        fragmentManager?.popBackStack()
    }

}
