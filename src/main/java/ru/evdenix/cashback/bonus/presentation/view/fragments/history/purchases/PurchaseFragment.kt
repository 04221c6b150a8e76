/*
 * Shows the user's purchase history as a paged list that status chips can filter, and forwards
 * chip changes and adapter clicks to PurchaseViewModel. State arrives through viewState and goes
 * to render, which toggles the loading and empty views and hands the list to the adapter. One-off
 * events arrive through viewEvents and go to process, which shows errors, dialogs or other
 * screens. Paging relies on shared flags: the scroll listener asks for more only while isLoading
 * and isLastPage are false. It then sets isLoading and requests the stored cursor, and the next
 * render or error clears the flag. The binding exists only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.base.context.ContextDelegateFactory
import ru.evdenix.cashback.bonus.databinding.FragmentHistoryPurchasesBinding
import ru.evdenix.cashback.bonus.domain.models.DomainBasket
import ru.evdenix.cashback.bonus.domain.models.DomainPurchase
import ru.evdenix.cashback.bonus.presentation.PaginationScrollListener
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.BaseDialogFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases.basket.BasketFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.asDpToPx
import ru.evdenix.cashback.bonus.utils.extentions.open
import ru.evdenix.cashback.bonus.utils.recycler.BetweenItemsDecoration

class PurchaseFragment :
    BaseFragment(R.layout.fragment_history_purchases, TAG_FRAGMENT) {

    private var _binding: FragmentHistoryPurchasesBinding? = null
    /**
     * Throws if used outside the view's lifetime, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the provider runs on first use after attach; ViewModelProvider returns the stored
     * instance when one exists, and the factory only builds the first one.
     */
    private val viewModel: PurchaseViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            PurchaseViewModel(ContextDelegateFactory.create(this))
        }).get(PurchaseViewModel::class.java)
    }

    //пейджинг
    private var purchasePage: String = ""
    /**
     * Checked by the scroll listener before asking for more; it turns true once a render brings no
     * next cursor.
     */
    var isLastPage = false
    /**
     * Set by loadMoreItems and cleared by showPurchases or a ShowError event.
     */
    var isLoading = false

    private val purchaseAdapter: PurchaseAdapter by lazy {
        PurchaseAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryPurchasesBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        // Recyclerview
        binding.rvHistoryShops.apply {
            adapter = purchaseAdapter
            // Draws a divider between items with an 8 dp bottom margin and no side margins.
            addItemDecoration(BetweenItemsDecoration(isDivide = true, marginStart = 0.asDpToPx(), marginEnd = 0.asDpToPx(), marginBottom = 8.asDpToPx()))

            //пагинация от сервера при скроле
            addOnScrollListener(object : PaginationScrollListener(layoutManager as LinearLayoutManager) {
                override fun isLastPage(): Boolean = this@PurchaseFragment.isLastPage
                override fun isLoading(): Boolean = this@PurchaseFragment.isLoading

                override fun loadMoreItems() {
                    // Raised before the request so isLoading() reports true while it is pending.
                    this@PurchaseFragment.isLoading = true
                    getMoreItems(purchasePage)
                }
            })
        }


        //CheckBox Вверху
        binding.cgStatus.setOnCheckedChangeListener { _, checkedId ->
            val chip = view?.findViewById<Chip?>(checkedId)
            // When the selection is cleared no chip matches checkedId, so the lookup yields null
            // and the filter is removed.
            if(chip != null)
                viewModel.onCheckedChip(chip.text.toString())
            else
                viewModel.onUncheckedChip()
        }

        //при клике на покупкуе
        purchaseAdapter.onItemClickListener = { listBasket: ArrayList<DomainBasket> ->
            viewModel.onItemClicked(listBasket)
        }
        // The adapter calls this method directly, so the dialog opens without going through the
        // view model.
        purchaseAdapter.onConversionInfoClickedListener = ::showConversionInfoDialog
        purchaseAdapter.onGotoGetMoneyClickListener = {
            viewModel.onGotoGetMoney()
        }
        purchaseAdapter.onGotoSupportClickListener = {
            viewModel.onGotoSupport()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view, so it is detached here and
        // attached again on the next onCreateView.
        binding.rvHistoryShops.adapter = null
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so nothing reaches render or process after onDestroyView,
        // when binding would throw.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { render(it) })
        viewModel.viewEvents.observe(viewLifecycleOwner, Observer { process(it) })
    }

    private fun render(viewState: PurchaseViewState) {
        binding.apply {
            pbPurchases.isVisible = viewState.isLoading

            // The empty texts stay hidden during a load, so an in-flight request shows only the
            // progress bar.
            tvNoPurchasesTitle.isVisible = viewState.list.isEmpty() && !viewState.isLoading
            tvNoPurchasesDesc.isVisible = viewState.list.isEmpty() && !viewState.isLoading
        }

        // A null next becomes "", which showPurchases treats as the last page.
        showPurchases(viewState.list, viewState.next ?: "")
    }

    private fun process(event: PurchaseEvent) {
        when (event) {
            is PurchaseEvent.ShowError -> {
                // A failed page brings no state, so paging is allowed to ask again here.
                isLoading = false
                showErrorMessage(event.errorEntry)
            }
            is PurchaseEvent.CloseScreen -> activity?.onBackPressed()
            is PurchaseEvent.ShowBasketScreen -> showBasketScreen(event.listBasket)
            is PurchaseEvent.ShowSupportScreen -> showSupportScreen()
        }
    }


    //показать покупки
    private fun showPurchases(purchases: List<DomainPurchase>, next: String) {
        isLoading = false
        // Paging stops once a render delivers no cursor for a next page.
        isLastPage = next.isEmpty()

        // Keeps the text after the first "=", so "page=abc" stores "abc"; a value with no "=" is
        // kept whole.
        purchasePage = next.substringAfter("=")
        // The adapter gets whatever list the state holds for this render.
        purchaseAdapter.setData(purchases)
    }

    //загрузить еще при пагинации {страница}
    private fun getMoreItems(cursor: String) {

        // проверяет, не чек ли у нас выбран
        val checkedId = binding.cgStatus.checkedChipId
        // Repeats the chip lookup so the next page keeps the active status filter.
        val chip = view?.findViewById<Chip?>(checkedId)

        if (chip != null)
            viewModel.onScrollDown(cursor, chip.text.toString())
        else
            viewModel.onScrollDown(cursor)
    }

    private fun showConversionInfoDialog() {
        // Opens with an empty title and a single OK button.
        BaseDialogFragment.show(
            activity?.supportFragmentManager,
            "",
            getString(R.string.conversion_info_dialog_message),
            getString(R.string.ok)
        )
    }

    private fun showBasketScreen (listBasket: ArrayList<DomainBasket>) {
        val fragment = BasketFragment.newInstance(listBasket)
        // Opens in the additional container, tagged with the fragment's name.
        fragment.open(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showSupportScreen() {
        val fragment = MainSupportFragment.newInstance()
        fragment.open(activity, R.id.flContainerAdditional, fragment.name)
    }

    companion object {
        const val TAG_FRAGMENT = "PurchaseFragment"
        const val CASHBACK_DECLINED_SUPPORT_THEME_ID = 4
    }
}
