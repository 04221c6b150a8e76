/*
 * Hosts the three-page onboarding pager, turns user actions into view model calls, and carries out
 * the events the view model posts back. onCreateView builds the pages from string and drawable
 * resources. It also wires the Next and Close buttons, the page-change callback, the dot
 * indicators and a notification-permission launcher, and onViewCreated then starts observing
 * events. The isFromWelcomeScreen argument travels with every call so the view model can choose
 * between opening registration and just closing. Binding and indicators exist only between
 * onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentOnboardingBinding
import ru.evdenix.cashback.bonus.presentation.Indicators
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.RegisterFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.PermissionUtils
import ru.evdenix.cashback.bonus.utils.extentions.replace

class OnboardingFragment :
    BaseFragment(R.layout.fragment_onboarding, "OnboardingFlowFragment") {

    companion object {
        private const val ARG_IS_FROM_WELCOME_SCREEN = "ARG_IS_FROM_WELCOME_SCREEN"

        /**
         * Must match the number of pages built in onCreateView, since the indicator row draws this
         * many dots.
         */
        const val ITEMS_COUNT = 3

        /**
         * Stores the welcome-screen flag in the arguments so it survives the system recreating the
         * fragment; a new Bundle is built when none is present.
         */
        fun newInstance(isFromWelcomeScreen: Boolean): OnboardingFragment {
            val fragment = OnboardingFragment()
            val arguments = fragment.arguments ?: Bundle().apply {
                putBoolean(ARG_IS_FROM_WELCOME_SCREEN, isFromWelcomeScreen)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentOnboardingBinding? = null
    private val binding get() = _binding!!

    private var indicators: Indicators? = null
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Created on first use and kept by ViewModelProvider for this fragment, so it outlives
     * configuration changes along with its init side effect.
     */
    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory { OnboardingViewModel() }
        ).get(OnboardingViewModel::class.java)
    }

    /**
     * Falls back to false when the fragment was created without arguments.
     */
    private val isFromWelcomeScreen: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_FROM_WELCOME_SCREEN) ?: false
    }

    /**
     * Swipes report the new page to the view model, which answers with ShowNextPage, so the
     * indicator follows swipes as well as button taps.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onPageChanged(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentOnboardingBinding.inflate(inflater, container, false)

        binding.apply {
            btnOnBoardingNext.apply {
                text = getString(R.string.next_btn_with_capital)

                // Sends the index of the page after the current one; from the last page (index 2)
                // this is 3, which the view model treats as the notification step rather than a
                // page.
                setOnClickListener {
                    viewModel.onButtonNextAction(
                        binding.vpOnBoarding.currentItem + 1,
                        isFromWelcomeScreen
                    )
                }
            }

            ivOnBoardingClose.setOnClickListener {
                viewModel.onButtonCloseAction(isFromWelcomeScreen)
            }

            vpOnBoarding.registerOnPageChangeCallback(pageChangeCallback)

            val onboarding1Title = resources.getString(R.string.onboarding_1_title)
            val onboarding1Message = resources.getString(R.string.onboarding_1_message)

            val onboarding2Title = resources.getString(R.string.onboarding_2_title)
            val onboarding2Message = resources.getString(R.string.onboarding_2_message)

            val onboarding3Title = resources.getString(R.string.onboarding_3_title)
            val onboarding3Message = resources.getString(R.string.onboarding_3_message)

            // Array order is page order: positions 0, 1 and 2 map to these entries and to the
            // indicator dots.
            val onboardings = arrayOf(
                Onboarding(
                    R.drawable.img_onboarding_1,
                    onboarding1Title,
                    onboarding1Message
                ),
                Onboarding(
                    R.drawable.img_onboarding_2,
                    onboarding2Title,
                    onboarding2Message
                ),
                Onboarding(
                    R.drawable.img_onboarding_3,
                    onboarding3Title,
                    onboarding3Message
                )
            )

            vpOnBoarding.adapter = OnboardingAdapter(onboardings.toList())

            // Draws ITEMS_COUNT dots into llIndicator and marks the first one active to match the
            // pager's initial page.
            indicators = Indicators(
                requireContext(),
                llIndicator,
                R.drawable.onboarding_indicator_active,
                R.drawable.onboarding_indicator_inactive,
                ITEMS_COUNT
            ).apply {
                setupBannerIndicators()
                setCurrentBannerIndicator(0)
            }

            // Registered while the view is being created, before the fragment reaches STARTED as
            // registerForActivityResult requires; the callback forwards the grant result together
            // with the welcome-screen flag.
            requestPermissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->
                    viewModel.resultNotificationRequestPermission(
                        isGranted,
                        isFromWelcomeScreen
                    )
                }

            return binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view's lifecycle, so events stop reaching process once the binding is
        // cleared in onDestroyView.
        viewModel.viewEvents.observe(viewLifecycleOwner) {
            process(it)
        }
    }

    override fun onDestroyView() {
        // Dropped with the view, since it was built around llIndicator from this binding.
        indicators = null

        super.onDestroyView()
        _binding = null
    }

    /**
     * Maps each event to its UI action; CloseOnboarding defers to the activity's back handling and
     * does nothing if the fragment is no longer attached.
     */
    private fun process(event: OnboardingEvent) {
        when (event) {
            is OnboardingEvent.ShowAuth -> showAuth()
            is OnboardingEvent.CloseOnboarding -> activity?.onBackPressed()
            is OnboardingEvent.ShowNextPage -> {
                showNextPage(event.newPosition)
            }

            is OnboardingEvent.RequestNotificationPermission ->
                requestPermissionLauncher.launch(
                    PermissionUtils.getPermissionNameForNotification()
                )
        }
    }

    /**
     * Scrolls the pager with animation and moves the active dot; both use the same zero-based
     * index.
     */
    private fun showNextPage(newPosition: Int) {
        binding.vpOnBoarding.setCurrentItem(newPosition, true)
        indicators?.setCurrentBannerIndicator(newPosition)
    }

    private fun showAuth() {
        // Puts the registration screen into the activity's root container, keyed by its name.
        val fragment = RegisterFragment.newInstance()
        fragment.replace(activity, R.id.flContainerRoot, fragment.name, false)
    }

}
