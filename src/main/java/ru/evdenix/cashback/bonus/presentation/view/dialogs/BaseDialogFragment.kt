/*
 * Shows a generic alert-style dialog with an optional title, optional body text, a positive button
 * and an optional negative button. Callers go through the companion show. It builds the fragment
 * with newInstance, which sets the four texts through properties delegated to
 * FragmentArgumentsDelegate. It then attaches the click lambdas and shows the dialog under a fixed
 * tag. onCreateView binds those texts, hiding blank ones, and each button runs its lambda before
 * closing the dialog.
 */
package ru.evdenix.cashback.bonus.presentation.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentBaseDialogBinding
import ru.evdenix.cashback.bonus.presentation.view.delegates.FragmentArgumentsDelegate

class BaseDialogFragment : DialogFragment() {

    private var _binding: FragmentBaseDialogBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private var title: String by FragmentArgumentsDelegate()
    private var content: String by FragmentArgumentsDelegate()
    private var positiveActionTitle: String by FragmentArgumentsDelegate()
    private var negativeActionTitle: String by FragmentArgumentsDelegate()

    /**
     * These are plain fields set by show after construction; unlike the texts they do not go
     * through the argument delegate.
     */
    private var onPositiveClickListener: (() -> Unit)? = null
    private var onNegativeClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which is why it is set in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBaseDialogBinding.inflate(inflater, container, false)
        // Texts and click handlers are bound only when arguments is non-null; otherwise the views
        // keep their layout defaults and the buttons do nothing.
        arguments?.let { args ->
            with(binding.tvTitle) {
                text = title
                visibility = if (title.isNotBlank()) View.VISIBLE else View.GONE
            }
            with(binding.tvDescription) {
                text = content
                visibility = if (content.isNotBlank()) View.VISIBLE else View.GONE
            }
            with(binding.btnNegative) {
                text = negativeActionTitle
                visibility = when {
                    // A blank negative title uses INVISIBLE rather than GONE, so the button still
                    // takes up its space and the positive button keeps its position.
                    negativeActionTitle.isBlank() -> View.INVISIBLE
                    else -> View.VISIBLE
                }
                setOnClickListener {
                    // The callback runs before dismiss; with no callback the button only closes
                    // the dialog.
                    onNegativeClickListener?.invoke()
                    dismiss()
                }
            }
            with(binding.btnPositive) {
                // The positive button is never hidden, even when its title is blank.
                text = positiveActionTitle
                setOnClickListener {
                    onPositiveClickListener?.invoke()
                    dismiss()
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    companion object {

        private const val TAG = "BaseDialogFragment"

        /**
         * Each empty default leads onCreateView to hide the matching title or description, or to
         * make the negative button invisible.
         */
        private fun newInstance(
            dialogTitle: String = "",
            dialogContent: String = "",
            dialogPositiveActionTitle: String = "",
            dialogNegativeActionTitle: String = ""
        ): BaseDialogFragment {
            return BaseDialogFragment().apply {
                title = dialogTitle
                content = dialogContent
                positiveActionTitle = dialogPositiveActionTitle
                negativeActionTitle = dialogNegativeActionTitle
            }
        }

        fun show(
            fragmentManager: FragmentManager?,
            title: String = "",
            content: String = "",
            positiveActionTitle: String,
            negativeActionTitle: String = "",
            onPositiveAction: (() -> Unit)? = null,
            onNegativeAction: (() -> Unit)? = null,
        ) {
            val dialog = newInstance(
                dialogTitle = title,
                dialogContent = content,
                dialogPositiveActionTitle = positiveActionTitle,
                dialogNegativeActionTitle = negativeActionTitle
            )
            dialog.onPositiveClickListener = onPositiveAction
            dialog.onNegativeClickListener = onNegativeAction
            // With a null manager the dialog is built but never shown, so neither callback can
            // fire.
            if (fragmentManager != null) {
                dialog.show(fragmentManager, TAG)
            }
        }
    }
}
