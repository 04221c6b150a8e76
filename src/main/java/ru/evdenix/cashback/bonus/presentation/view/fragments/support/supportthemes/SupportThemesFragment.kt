/*
 * Full-screen dialog that lets the user pick a support topic and passes the chosen topic's id and
 * label to the ItemSelectListener given at construction. Once its view exists, it registers itself
 * with the presenter, sets up the toolbar and list, and then calls viewReady. The presenter then
 * loads the topics and drives the progress bar, empty-list text, list and error toast through the
 * contract methods. The view binding exists only between onCreateView and onDestroyView, so
 * contract methods that touch it throw outside that window. Tapping a row reports the topic and
 * closes the dialog.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.supportthemes

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentDialogSupportThemeBinding
import ru.evdenix.cashback.bonus.domain.models.SupportThemesPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.MvpDialogFragment
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class SupportThemesFragment(
    val callback: ItemSelectListener? = null
) : MvpDialogFragment<SupportThemesContract.View, SupportThemesContract.Presenter>(),
    SupportThemesContract.View {

    private var _binding: FragmentDialogSupportThemeBinding? = null
    private val binding get() = _binding!!

    /**
     * Created on first use in onViewCreated and kept for the fragment's lifetime, so a recreated
     * view reattaches the same adapter.
     */
    private val supportThemesAdapter by lazy { SupportThemesAdapter() }

    interface ItemSelectListener {
        fun onItemSelected(themeId: Int, themeName: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDialogSupportThemeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun createPresenter(): SupportThemesPresenter {
        return SupportThemesPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // Rebuilt by the fragment manager after a rotation or a restore, the dialog has lost its
        // callback, so it closes.
        if (callback == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateMvpView(this)

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.toolbar.setTitleTextColor(view.context.resources.getColor(R.color.white))
        binding.toolbar.title = getString(R.string.select_theme)

        binding.rvSupportThemes.layoutManager = LinearLayoutManager(context)
        binding.rvSupportThemes.adapter = supportThemesAdapter
        binding.rvSupportThemes.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )

        // Set before viewReady, so holders created once data arrives capture this listener rather
        // than the adapter's empty default.
        supportThemesAdapter.onItemClickListener = {
            callback?.onItemSelected(it.id, it.label)
            dismiss()
        }

        presenter.viewReady()
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        // Stretches the dialog window to fill the screen, done here because the dialog has been
        // created by onStart.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun showSupportThemes(themes: SupportThemesPresModel) {
        supportThemesAdapter.setData(themes.data)
    }

    override fun showLoading() {
        binding.pbSupportThemes.visible()
    }

    override fun hideLoading() {
        binding.pbSupportThemes.gone()
    }

    override fun showListEmptyInfo() {
        binding.tvSupportThemesInfo.visible()
    }

    override fun hideListEmptyInfo() {
        binding.tvSupportThemesInfo.gone()
    }

    override fun showErrorMessage(message: String?) {
        // A null message falls back to the generic unknown-error text.
        toast(message ?: getString(R.string.unknown_error))
    }

    companion object {
        const val TAG_FRAGMENT = "SupportThemesFragment"

        /**
         * This entry point always supplies a callback, which onCreate needs for the dialog to stay
         * open.
         */
        fun show(fragmentManager: FragmentManager, callback: ItemSelectListener) {
            SupportThemesFragment(callback).show(fragmentManager, TAG_FRAGMENT)
        }
    }
}
