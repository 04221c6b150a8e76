/*
 * Hosts the bottom navigation and swaps child screens in response to MainEvent values from
 * MainViewModel. A tap on an unselected item becomes a tag string sent to the view model, which
 * decides whether to post an event. The fragment observes those events and, for each one, checks
 * the matching menu item and replaces the content container with a new screen. The
 * delivery-country event instead clears the back stack and fills the root container.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentMainBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.country.DeliveryCountryFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.search.SearchFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.UserFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.clearBackStack
import ru.evdenix.cashback.bonus.utils.extentions.replace

class MainFragment :
    BaseFragment(R.layout.fragment_main, TAG) {

    private var _binding: FragmentMainBinding? = null
    private val binding get() = _binding!!
    /**
     * The first access builds the view model, whose init starts the delivery-country lookup;
     * ViewModelProvider then returns the same instance while this fragment's scope lives.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { MainViewModel() })[MainViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        with(binding.bnvMain) {
            setOnNavigationItemSelectedListener { menuItem ->
                if (menu.findItem(selectedItemId) != menuItem) {
                    // Maps the menu item to the tag string that onFragmentChanged matches; any
                    // other item id throws.
                    val tag = when (menuItem.itemId) {
                        R.id.itemMenuNAVSearch -> "SearchFragment"
                        R.id.itemMenuNAVStore -> "ProgramFragment"
                        R.id.itemMenuNAVUser -> "UserFragment"
                        else -> throw RuntimeException("Unsupportable tag fragment")
                    }
                    viewModel.onFragmentChanged(tag)
                    // Returning false leaves the tapped item unchecked for now; a show method
                    // checks it only if the view model posts an event, so an unauthorized user
                    // sees no change.
                    return@setOnNavigationItemSelectedListener false
                }
                return@setOnNavigationItemSelectedListener false
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the view's lifecycle owner because the handlers read binding, which is null
        // after onDestroyView.
        viewModel.viewEvents.observe(viewLifecycleOwner, { process(it) })
    }

    private fun process(event: MainEvent) {
        when (event) {
            MainEvent.ShowProgramScreen -> showProgramScreen()
            MainEvent.ShowSearchScreen -> showSearchScreen()
            MainEvent.ShowUserScreen -> showUserScreen()
            is MainEvent.ShowDeliveryCountryScreen -> showDeliveryCountryScreen(event.isShowBackButton, event.nextScreenTag)
        }
    }

    private fun showProgramScreen() {
        binding.bnvMain.menu.findItem(R.id.itemMenuNAVStore).isChecked = true
        ProgramFragment.newInstance().apply {
            // A new screen instance is built on every event, even when that screen is already
            // showing.
            replace(this@MainFragment.activity, R.id.flContainerMain, this.name, false)
        }
    }

    private fun showSearchScreen() {
        binding.bnvMain.menu.findItem(R.id.itemMenuNAVSearch).isChecked = true
        SearchFragment.newInstance().apply {
            replace(this@MainFragment.activity, R.id.flContainerMain, this.name, false)
        }
    }

    private fun showUserScreen() {
        binding.bnvMain.menu.findItem(R.id.itemMenuNAVUser).isChecked = true
        UserFragment.newInstance().apply {
            replace(this@MainFragment.activity, R.id.flContainerMain, this.name, false)
        }
    }

    private fun showDeliveryCountryScreen(isShowBackButton: Boolean, nextScreenTag: String) {
        // Uses the root container rather than flContainerMain, which the tab screens use.
        clearBackStack()
        DeliveryCountryFragment.newInstance(isShowBackButton, nextScreenTag).apply {
            replace(this@MainFragment.activity, R.id.flContainerRoot, this.name, false)
        }
    }

    companion object {
        const val TAG = "MainFragment"

        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }
}
