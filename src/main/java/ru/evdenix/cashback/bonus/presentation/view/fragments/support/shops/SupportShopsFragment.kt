/*
 * Shows a full-screen dialog that lists the user's programs as shops, with a search field in its
 * toolbar. Tapping a row hands the shop id and name to the listener given at construction, then
 * closes the dialog. Once its view exists, the fragment asks its presenter to load. The presenter
 * then drives the list and the loading, empty and error states through the view methods below. The
 * view binding is valid only between onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.shops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentDialogSupportShopBinding
import ru.evdenix.cashback.bonus.domain.models.UserProgramsPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.MvpDialogFragment
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class SupportShopsFragment(
    val callback: ItemSelectListener? = null,
) : MvpDialogFragment<SupportShopsContract.View, SupportShopsContract.Presenter>(), SupportShopsContract.View {

    /**
     * Non-null accessor over _binding that throws if used before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentDialogSupportShopBinding
        get() = _binding!!

    /**
     * Created once per fragment and reattached to each new RecyclerView, so it outlives view
     * recreation.
     */
    private val supportShopsAdapter: SupportShopsAdapter by lazy {
        SupportShopsAdapter()
    }

    private var _binding: FragmentDialogSupportShopBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogSupportShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding a destroyed view hierarchy while it
        // lives on.
        _binding = null
    }

    override fun createPresenter(): SupportShopsPresenter {
        return SupportShopsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // Rebuilt by the fragment manager after a rotation or a restore, the dialog has lost its
        // callback, so it closes.
        if (callback == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before presenter.viewReady() at the end of this method, whose results reach the
        // screen through this fragment's view methods.
        onCreateMvpView(this)

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.rvSupportShops.layoutManager = LinearLayoutManager(context)
        binding.rvSupportShops.adapter = supportShopsAdapter
        binding.rvSupportShops.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )

        // The adapter passes the name first and the id second, while the listener takes the id
        // first, so the arguments are swapped here.
        supportShopsAdapter.onItemClickListener = { shopName, shopId ->
            callback?.onItemSelected(shopId, shopName)
            dismiss()
        }

        prepareSearchMenu()
        presenter.viewReady()
    }


    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; it stretches the dialog over
        // the whole screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun showSupportShops(userPrograms: UserProgramsPresModel) {
        supportShopsAdapter.submitList(userPrograms.userPrograms)
    }

    private fun prepareSearchMenu() {
        binding.toolbar.inflateMenu(R.menu.menu_search_view)
        val menuItem = binding.toolbar.menu.findItem(R.id.itemMenuSearch)
        // Expanded at once so the search field is open without a tap.
        menuItem.expandActionView()
        val searchView = menuItem.actionView as SearchView
        searchView.queryHint = getString(R.string.search)
        // Removes the default width cap so the field can span the toolbar.
        searchView.maxWidth = Int.MAX_VALUE

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting does nothing extra, because filtering already follows every text
                // change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A cleared or null query arrives as "", which the presenter treats as short and
                // answers with the full list.
                presenter.onQueryTextChange(newText.orEmpty())
                return true
            }
        })
    }

    override fun showLoading() {
        binding.pbSupportShops.visible()
    }

    override fun hideLoading() {
        binding.pbSupportShops.gone()
    }

    override fun showListEmptyInfo() {
        binding.tvSupportShopsInfo.visible()
    }

    override fun hideListEmptyInfo() {
        binding.tvSupportShopsInfo.gone()
    }

    override fun showExceptionMessage(message: String?) {
        // Falls back to a generic error text when the exception has no message.
        toast(message ?: getString(R.string.unknown_error))
    }

    interface ItemSelectListener {
        fun onItemSelected(shopId: String, shopName: String)
    }

    companion object {
        const val TAG_FRAGMENT = "SupportShopsFragment"

        /**
         * The only shown way to build the dialog with a listener, which onCreate requires.
         */
        fun show(fragmentManager: FragmentManager, callback: ItemSelectListener) {
            val fragment = SupportShopsFragment(callback)
            fragment.show(fragmentManager, TAG_FRAGMENT)
        }
    }
}
