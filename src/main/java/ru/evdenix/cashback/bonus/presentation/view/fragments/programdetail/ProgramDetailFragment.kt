/*
 * Shows one program's details. The fragment takes a program id from its arguments, builds a view
 * model for that id, and observes the model's state and events while its view exists. Each state
 * refreshes the title, logo, rate, like icon and a three-tab pager. Each event opens another
 * screen in the additional container, opens a browser, shows the info message or shows an error. A
 * like click remembers the program, and a later state whose favorite flag differs sends that
 * program to the parent fragment as a fragment result.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentProgramDetailBinding
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramLink
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.cashrate.ProgramCashRateFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.description.ProgramDescriptionFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.generalconditions.GeneralConditionsFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.programsplashscreen.ExternalAppSSFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.promocode.ProgramPromocodeFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class ProgramDetailFragment :
    BaseFragment(R.layout.fragment_program_detail, "ProgramDetailFragment") {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading `binding` outside that
     * window throws.
     */
    private var _binding: FragmentProgramDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Non-null once the pager and tabs are wired, and showViewPagerContent treats it as the sign
     * that the adapter already exists.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /** The program as it was when its like was clicked, until the change is stored. */
    private var likedProgram: DomainProgram? = null

    /**
     * Read once, on first use; it falls back to 0 when the fragment has no arguments.
     */
    private val programId: Int by lazy { arguments?.getInt(ARG_PROGRAM_ID) ?: 0 }

    /**
     * ViewModelProvider keeps one instance per fragment across configuration changes, so the
     * factory and its programId run only when no model is stored yet.
     */
    private val viewModel: ProgramDetailViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { ProgramDetailViewModel(programId) })
            .get(ProgramDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProgramDetailBinding.inflate(inflater, container, false)
        _binding?.toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        // Requests the toggle first, then captures the program from the current state; render
        // compares that capture with later states to find when the stored flag has changed.
        binding.ivViewLike.setOnClickListener {
            viewModel.onLikeProgramClick()
            likedProgram = viewModel.viewState.value?.program
        }
        setSpannableString()
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter and detaching the mediator drops references to the old views.
        // Nulling the mediator also matters: otherwise the next view would skip pager setup in
        // showViewPagerContent.
        binding.vPager.adapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are
        // registered again for a new view.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }

    /**
     * Runs for every state. For example, if likedProgram was captured with isFavorite false, the
     * next state with isFavorite true sends it to the parent once and clears it.
     */
    private fun render(state: ProgramDetailViewState) {
        showToolbarTitle(state.program.name)
        // A state whose program id is 0 leaves the pager unbuilt until a real program arrives.
        if (state.program.id != 0) {
            showViewPagerContent(state.program)
        }

        // The listener is replaced on each render, so it always uses the latest program id.
        binding.btnGotoProgram.setOnClickListener {
            viewModel.onActionGotoProgram(state.program.id)
        }

        if (state.program.isFavorite) {
            showLikedImageResource()
        } else {
            showNotLikedImageResource()
        }
        // The result is sent once the like is stored, so the list reloads with it; the key must
        // match the one the listener registers.
        likedProgram?.takeIf { it.isFavorite != state.program.isFavorite }?.let { program ->
            likedProgram = null
            // Pass the program back to the parent fragment
            parentFragmentManager.setFragmentResult(
                "2000",
                bundleOf("key_program" to program)
            )
        }
    }

    private fun process(event: ProgramDetailEvent) {
        // The `when` covers every subclass of the sealed event, so adding an event forces a new
        // branch here.
        return when (event) {
            is ProgramDetailEvent.ShowError -> showErrorMessage(event.errorEntry)
            is ProgramDetailEvent.OpenExternalApp -> showProgramSplashScreen(event.programLink, event.program)
            is ProgramDetailEvent.ShowProgramInfoScreen -> showProgramInfoScreen(event.domainProgram)
            is ProgramDetailEvent.ShowGeneralConditionsScreen -> showGeneralConditionsScreen(event.programId)
            is ProgramDetailEvent.OpenWebBrowser -> openWebBrowser(event.programLink)
        }
    }

    private fun openWebBrowser(programLink: DomainProgramLink) {
        // The base comes from the cashback.shop.url system property when it is set, otherwise from
        // the fallback. The fragment's own programId and MainApp.token complete the URL.
        val url = "${System.getProperty("cashback.shop.url") ?: "https://shop-bonus.example"}/user/goto/$programId/?access=${MainApp.token}&device=android&version=2.0.16"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK starts the browser in its own task, and CLEAR_TOP is added alongside it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Makes only the SPAN_STRING part of the conditions label clickable; a click asks the view
     * model to show the conditions for this programId.
     */
    private fun setSpannableString() {
        val textGeneralConditionSpan = resources.getString(R.string.general_conditions_label)
        val spanText = SPAN_STRING
        // SPAN_STRING must occur in the label. If it does not, indexOf gives -1 and setSpan
        // throws.
        val indexOfSpanText = textGeneralConditionSpan.indexOf(spanText)

        val spanString = SpannableString(textGeneralConditionSpan)

        val clickableSpanGeneralConditions = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onConditionsClicked(programId)
            }

            // Drops the default link underline and paints the span in the primary color.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.colorPrimary)
            }
        }
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span stays outside it.
        spanString.setSpan(
            clickableSpanGeneralConditions,
            indexOfSpanText,
            indexOfSpanText + spanText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvGeneralConditions.text = spanString
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        binding.tvGeneralConditions.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The first call builds the adapter and the mediator. Later calls refresh only the header, so
     * the tabs keep the program from the first render.
     */
    private fun showViewPagerContent(program: DomainProgram) {
        if (tabLayoutMediator != null) {
            showProgramDescription(program)
            return
        }
        binding.vPager.adapter =
            ProgramDetailPagerAdapter(this, program)
        showProgramDescription(program)
        tabLayoutMediator =
            TabLayoutMediator(binding.tabLayout, binding.vPager) { tab, position ->
                when (position) {
                    TAB_CASHBACK -> tab.text = getString(R.string.cashback_tab)
                    TAB_PROMOCODE -> tab.text = getString(R.string.promocode_tab)
                    TAB_CONDITIONS -> tab.text = getString(R.string.conditions_tab)
                }
            }
        // attach needs the pager's adapter to be set already, which is why the adapter is assigned
        // above.
        tabLayoutMediator?.attach()
    }

    private fun showProgramDescription(program: DomainProgram) {
        // The logo loads only while the fragment has a context; the placeholder shows during
        // loading and on failure.
        context?.let {
            Glide.with(requireContext())
                .load(Uri.parse(program.logoPath))
                .placeholder(R.drawable.load_logo)
                .error(R.drawable.load_logo)
                .into(binding.ivProgramLogo)
        }
        val text = StringBuilder()
        // Example: a program with isOneRate false and rateMaxSize 10 shows the until label
        // followed by 10. The unit is "%" for a percent rate, otherwise a space followed by
        // currencySign.
        if (!program.isOneRate) {
            text.append(getString(R.string.until_label))
        }
        text.append(program.rateMaxSize)

        binding.tvCashRate.text = text.toString()
        binding.tvCurrency.text = if (program.isRateMaxPercent) SYMBOL_PERCENT else " ${program.currencySign}"

        if (program.isFavorite) {
            showLikedImageResource()
        } else {
            showNotLikedImageResource()
        }
    }

    private fun showToolbarTitle(title: String) {
        binding.toolbar.title = title
    }

    private fun showLikedImageResource() {
        binding.ivViewLike.setImageResource(R.drawable.ic_liked)
    }

    private fun showNotLikedImageResource() {
        binding.ivViewLike.setImageResource(R.drawable.ic_not_liked)
    }

    private fun showExceptionMessage(message: String?) {
        val msg = message ?: getString(R.string.unknown_error)
        toast(msg)
    }

    /**
     * Places the splash fragment in the activity's additional container through the replace
     * extension.
     */
    private fun showProgramSplashScreen(programLink: DomainProgramLink, program: DomainProgram) {
        val fragment = ExternalAppSSFragment.newInstance(programLink, program)
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showProgramInfoScreen(domainProgram: DomainProgram) {
        // Hides the detail block, paints the root in the primary color and shows the info message;
        // nothing here reverses this.
        binding.clDetails.gone()
        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        showToolbarTitle(domainProgram.name)

        binding.tvProgramInfoMessage.visible()
    }

    private fun showGeneralConditionsScreen(programId: Int) {
        val fragment = GeneralConditionsFragment.newInstance(programId)
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    /**
     * Inner class, so it can read the fragment's tab constants. Each page receives the program it
     * was built with.
     */
    inner class ProgramDetailPagerAdapter(
        fragment: Fragment,
        val program: DomainProgram
    ) : FragmentStateAdapter(fragment) {

        /**
         * Three pages, one for each TAB_ constant. Any other position throws in createFragment.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                TAB_CASHBACK -> ProgramCashRateFragment.newInstance(program)
                TAB_PROMOCODE -> ProgramPromocodeFragment.newInstance(program)
                // The conditions page receives only the program id, not the whole program.
                TAB_CONDITIONS -> ProgramDescriptionFragment.newInstance(program.id)
                else -> throw RuntimeException("unsupported fragment")
            }
        }
    }

    companion object {
        private const val ARG_PROGRAM_ID = "ARG_PROGRAM_ID"

        private const val SYMBOL_PERCENT = "%"

        private const val SPAN_STRING = "с правилами покупок"

        /**
         * Page positions shared by the adapter and the tab title mediator.
         */
        private const val TAB_CASHBACK = 0
        private const val TAB_PROMOCODE = 1
        private const val TAB_CONDITIONS = 2

        fun newInstance(
            programId: Int
        ) = ProgramDetailFragment().apply {
            // A new fragment has no arguments, so a bundle with the id is created; arguments that
            // already exist are kept as they are.
            arguments = arguments ?: Bundle().apply { putInt(ARG_PROGRAM_ID, programId) }
        }
    }
}
