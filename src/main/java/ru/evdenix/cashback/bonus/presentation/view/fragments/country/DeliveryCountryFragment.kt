/*
 * Shows the delivery countries as a radio list and lets the user confirm one. The view model's
 * state LiveData drives render, which rebuilds the radio buttons, keeps a map from each button's
 * generated view id to its country, and switches between the progress bar and the list. On
 * confirm, the checked id is looked up in that map, and the country goes to the view model
 * together with the next-screen tag. The event LiveData then shows an error, goes back, or opens
 * the main screen on a cleared back stack. The back button and the next-screen tag come from the
 * arguments set in newInstance.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.country

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.radiobutton.MaterialRadioButton
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FDeliveryCountryBinding
import ru.evdenix.cashback.bonus.domain.models.DomainDeliveryCountry
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.clearBackStack
import ru.evdenix.cashback.bonus.utils.extentions.replace

class DeliveryCountryFragment : BaseFragment(
    layout = R.layout.f_delivery_country,
    name = "DeliveryCountryFragment"
) {

    companion object {
        private const val ARG_IS_SHOW_BACK_BUTTON = "arg_is_show_back_button"
        private const val ARG_NEXT_SCREEN_TAG = "arg_next_screen_tag"

        /**
         * Settings travel in the arguments Bundle, which the framework restores when it recreates
         * the fragment.
         */
        fun newInstance(isShowBackButton: Boolean, nextScreenTag: String): DeliveryCountryFragment {
            return DeliveryCountryFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_SHOW_BACK_BUTTON, isShowBackButton)
                    putString(ARG_NEXT_SCREEN_TAG, nextScreenTag)
                }
            }
        }
    }

    private var _binding: FDeliveryCountryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FDeliveryCountryBinding
        get() = _binding!!

    // Флаг показа кнопки "Назад"
    private var mIsShowBackButton: Boolean = false
    // ViewModel экрана
    private val mViewModel: DeliveryCountryViewModel by lazy {
        // With the fragment as owner, the same view model survives configuration changes; the
        // factory lambda runs only when none exists yet.
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                DeliveryCountryViewModel()
            }
        ).get(DeliveryCountryViewModel::class.java)
    }
    /**
     * Keys are the generated ids of the radio buttons currently in the group; the map is cleared
     * and refilled on every render.
     */
    private val mMapDeliveryCountry: HashMap<Int, DomainDeliveryCountry> = HashMap()
    /**
     * -1 equals View.NO_ID and means no radio button has been checked yet.
     */
    private var mCheckedItemId: Int = -1
    private var mNextScreenTag: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FDeliveryCountryBinding.inflate(inflater, container, false)

        // Получение флагов из аргументов
        mIsShowBackButton = arguments?.getBoolean(ARG_IS_SHOW_BACK_BUTTON, false) ?: false
        // An empty tag is passed on when the argument is missing.
        mNextScreenTag = arguments?.getString(ARG_NEXT_SCREEN_TAG, "") ?: ""

        // Управление кнопками
        showBackButton()

        // Управление полями
        binding.rgDeliveryCountry.setOnCheckedChangeListener { _, checkedId ->
            binding.btnDeliveryCountry.isEnabled =
                binding.rgDeliveryCountry.checkedRadioButtonId != View.NO_ID
            mCheckedItemId = checkedId
        }
        // The group is empty before the first render, so the button starts disabled.
        binding.btnDeliveryCountry.isEnabled =
            binding.rgDeliveryCountry.checkedRadioButtonId != View.NO_ID
        binding.btnDeliveryCountry.setOnClickListener {
            // A stale id from buttons removed by an earlier rebuild is no longer in the map, so
            // the click then does nothing.
            if (mCheckedItemId != View.NO_ID) {
                if (mMapDeliveryCountry.containsKey(mCheckedItemId)) {
                    mMapDeliveryCountry[mCheckedItemId]?.let { selectedCountry ->
                        mViewModel.onClickConfirmButton(
                            domainDeliveryCountry = selectedCountry,
                            nextScreenTag = mNextScreenTag,
                        )
                    }
                }
            }
        }

        return binding.root
    }

    // Вызывается при уничтожении View
    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // lives on.
        _binding = null
    }

    // Вызывается после создания View
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop before onDestroyView nulls the
        // binding.
        mViewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            render(viewState = viewState)
        })
        mViewModel.viewEvents.observe(viewLifecycleOwner, { viewEvent ->
            process(viewEvent = viewEvent)
        })
    }

    // Показ/скрытие кнопки "Назад"
    private fun showBackButton() {
        // When the back button is hidden, clearing the icon removes the navigation button
        // entirely.
        if (mIsShowBackButton) {
            binding.toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        } else {
            binding.toolbar.navigationIcon = null
        }
    }

    /**********************************************************************************************/

    private fun render(viewState: DeliveryCountryViewState) {
        // Показ текущей страны доставки
        setCurrentDeliveryCountry(currentDeliveryCountry = viewState.currentDeliveryCountry)

        // Страны доставки
        showCountry(
            listDeliveryCountry = viewState.listCountry,
            currentDeliveryCountry = viewState.currentDeliveryCountry,
        )

        // Управление прогрессом загрузки
        showProgressBar(isProgress = viewState.isLoading)
    }


    private fun process(viewEvent: DeliveryCountryEvent) {
        // Any other event type is ignored.
        if (viewEvent is DeliveryCountryEvent.ShowError) {
            showErrorMessage(errorEntry = viewEvent.errorEntry)
        } else if (viewEvent is DeliveryCountryEvent.ShowUserScreen) {
            showUserScreen()
        } else if (viewEvent is DeliveryCountryEvent.ShowMainScreen) {
            showMainScreen()
        }
    }

    // Показ текущей страны доставки
    private fun setCurrentDeliveryCountry(currentDeliveryCountry: DomainDeliveryCountry) {
        // On every render, this replaces the enabled state that the checked-change listener set,
        // based only on whether the current country is valid.
        if (currentDeliveryCountry.isValid()) {
            binding.btnDeliveryCountry.isEnabled = true
        } else {
            binding.btnDeliveryCountry.isEnabled = false
        }
    }

    // Управление индикатором прогресса
    private fun showProgressBar(isProgress: Boolean) {
        // The progress bar and the list with its button are never visible at the same time.
        binding.pbDeliveryCountry.visibility = if (isProgress) View.VISIBLE else View.GONE
        binding.rgDeliveryCountry.visibility = if (isProgress) View.GONE else View.VISIBLE
        binding.btnDeliveryCountry.visibility = if (isProgress) View.GONE else View.VISIBLE
    }

    // Показ доступных стран
    private fun showCountry(
        listDeliveryCountry: List<DomainDeliveryCountry>,
        currentDeliveryCountry: DomainDeliveryCountry
    ) {
        // The list is rebuilt from scratch, so ids from the old buttons stop resolving once the
        // map is cleared.
        binding.rgDeliveryCountry.removeAllViews()
        mMapDeliveryCountry.clear()

        // If the fragment is detached, it returns after clearing, which leaves the group empty.
        val context = context ?: return
        listDeliveryCountry.forEach { deliveryCountry ->
            val radioButton = MaterialRadioButton(context).apply {
                layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Отступ слева 24dp, при ошибке - фиксированное значение в пикселях
                try {
                    // Converts 24dp to pixels using the screen density; for example, density 2.0
                    // gives 48 px.
                    val offset = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24f,
                        resources.displayMetrics
                    ).toInt()
                    setPadding(offset, 0, 0, 0)
                } catch(e: Exception) {
                    // Falls back to a fixed pixel value that ignores screen density.
                    setPadding(63, 0, 0, 0)
                }
                // A unique id lets RadioGroup track the checked button and serves as the key into
                // mMapDeliveryCountry.
                id = View.generateViewId()
                text = deliveryCountry.label
                textSize = 16f
                invalidate()
            }
            // Pre-checks the saved country only when it is valid and its id matches an entry in
            // the list.
            if (currentDeliveryCountry.isValid() &&
                deliveryCountry.id == currentDeliveryCountry.id) {
                radioButton.isChecked = true
            }
            binding.rgDeliveryCountry.addView(radioButton)
            // The map entry uses the same generated id that the checked-change listener will
            // report.
            mMapDeliveryCountry[radioButton.id] = deliveryCountry
        }
    }

    private fun showMainScreen() {
        // Clearing the back stack first means pressing back from the main screen does not return
        // here.
        clearBackStack()
        val mainFragment = MainFragment.newInstance()
        mainFragment.replace(
            activity,
            R.id.flContainerRoot,
            mainFragment.name,
            false
        )
    }

    private fun showUserScreen() {
        // Reaching the user screen means returning to the previous screen on the back stack.
        activity?.onBackPressed()
    }
}
