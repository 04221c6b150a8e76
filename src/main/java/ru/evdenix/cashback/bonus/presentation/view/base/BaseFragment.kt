/*
 * Base for fragments that need an optional back-press handler, a recorded name and an error
 * dialog. A subclass overrides onBackPressed. onStart registers the single callback with the
 * activity's dispatcher only when that lambda is non-null. onStop removes it again and hides the
 * keyboard, so each start is matched by one removal.
 */
package ru.evdenix.cashback.bonus.presentation.view.base

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.utils.extentions.hideKeyboard

open class BaseFragment(layout: Int = 0, val name: String) : Fragment(layout) {

    protected open val onBackPressed: (() -> Unit)? = null

    /**
     * Created enabled, so once it is registered it intercepts every back press while the fragment
     * is started.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        onBackPressed?.let {
            // Passing this as the owner ties the callback to the fragment's lifecycle as well.
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                onBackPressedCallback
            )
        }
        // Passes this fragment's name to MainApp on every start.
        MainApp.setPreviousFragment(name)
        Log.d("BackStackLogger", "STACK AFTER OPEN NEW FRAGMENT ${fragmentManager?.fragments?.map { it.tag }}")
    }

    override fun onStop() {
        super.onStop()
        onBackPressed?.let { onBackPressedCallback.remove() }
        hideKeyboard()
    }

    /**
     * Shows a one-button dialog from the entry's title and message. requireContext throws if the
     * fragment is not attached.
     */
    fun showErrorMessage(errorEntry: ErrorEntry) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(errorEntry.errorTitle)
            .setMessage(errorEntry.errorMessage)
            .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
