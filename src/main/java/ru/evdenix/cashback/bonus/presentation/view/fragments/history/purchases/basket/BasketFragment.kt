/*
 * Displays a purchase basket passed in through fragment arguments. newInstance stores the list
 * under ARG_BASKET, and the lazy basket property reads it back on first use. onCreateView wires
 * the toolbar's back navigation and the RecyclerView to a BasketAdapter, then hands the adapter
 * the list. The view binding exists only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentBasketBinding
import ru.evdenix.cashback.bonus.domain.models.DomainBasket
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.extentions.asDpToPx
import ru.evdenix.cashback.bonus.utils.recycler.BetweenItemsDecoration

class BasketFragment :
    BaseFragment(
        layout = R.layout.fragment_basket,
        name = "BasketFragment"
    ) {

    private var _binding: FragmentBasketBinding? = null
    private val binding get() = _binding!!
    /**
     * Falls back to an empty list when there are no arguments or no entry under ARG_BASKET, so the
     * screen shows no rows instead of failing.
     */
    private val basket: ArrayList<DomainBasket> by lazy { arguments?.getParcelableArrayList(ARG_BASKET) ?: arrayListOf() }
    private val basketAdapter by lazy { BasketAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBasketBinding.inflate(inflater, container, false)
        with(binding) {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            rvBasket.apply {
                adapter = basketAdapter
                addItemDecoration(BetweenItemsDecoration(true, 0.asDpToPx(), 0.asDpToPx(), 8.asDpToPx()))
            }
        }

        // Runs on every view creation, so a recreated view gets the same list again from the
        // arguments.
        basketAdapter.setData(basket)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter is detached before the binding is dropped; the order matters because the
        // binding getter throws once _binding is null.
        binding.rvBasket.adapter = null
        _binding = null
    }

    companion object {

        private const val ARG_BASKET = "ARG_BASKET"

        fun newInstance(listBasket: ArrayList<DomainBasket>): BasketFragment {
            return BasketFragment().apply {
                // A fresh BasketFragment has no arguments, so a new Bundle holding the list is
                // always created here.
                arguments = arguments ?: Bundle().apply { putParcelableArrayList(ARG_BASKET, listBasket) }
            }
        }
    }
}
