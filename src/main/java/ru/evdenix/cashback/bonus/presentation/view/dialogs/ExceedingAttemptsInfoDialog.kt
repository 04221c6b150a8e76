/*
 * Shows an informational message with a dismiss button. If the message contains the fixed phrase
 * in SPAN_STRING, that phrase becomes a tappable link that closes the dialog and calls the
 * callback. Message and callback come in through the constructor, and show is the entry point. The
 * text is first set plain in onCreateView and then replaced with a spanned copy in onViewCreated.
 */
package ru.evdenix.cashback.bonus.presentation.view.dialogs

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentDialogExceedingAttemptsBinding

class ExceedingAttemptsInfoDialog(val message: String = "", val callback: OnClickListener? = null) : DialogFragment() {

    private var _binding: FragmentDialogExceedingAttemptsBinding? = null
    private val binding get() = _binding!!

    companion object {

        /**
         * Matched exactly and case-sensitively; only its first occurrence in the message is turned
         * into a link.
         */
        private const val SPAN_STRING: String = "написать нам,"

        fun show(fragmentManager: FragmentManager, message: String, callback: OnClickListener) {
            ExceedingAttemptsInfoDialog(message, callback).also {
                it.show(fragmentManager, TAG_FRAGMENT)
            }
        }

        const val TAG_FRAGMENT = "ExceedingAttemptsInfoDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the fragment manager after a rotation or a restore, the dialog has lost its
        // message and callback, so it closes.
        if (callback == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentDialogExceedingAttemptsBinding.inflate(inflater, container, false).let {
            _binding = it
            binding.tvExceedingAttemptsInfo.text = SpannableString(message)
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            binding.tvExceedingAttemptsInfo.movementMethod = LinkMovementMethod.getInstance()
            binding.btnGotIt.setOnClickListener { dismiss() }
            it.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SpannableString(message).also {
            if (it.contains(SPAN_STRING)) {
                // Example: for a message of seven characters followed by this 13-character phrase,
                // the span covers indices 7 up to 20.
                val phoneStartIndex = message.indexOf(SPAN_STRING)
                val phoneClickableSpan = object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        // Dismisses first, so the callback runs with the dialog already closing.
                        dismiss()
                        callback?.onWriteUsTextClicked()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The link is drawn without underline and in the primary color.
                        ds.isUnderlineText = false
                        ds.color = resources.getColor(R.color.colorPrimary)
                    }

                }
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span; the span
                // covers exactly the phrase.
                it.setSpan(
                    phoneClickableSpan,
                    phoneStartIndex + 0,
                    phoneStartIndex + SPAN_STRING.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Replaces the plain text set in onCreateView; messages without the phrase keep
                // that plain text.
                binding.tvExceedingAttemptsInfo.text = it
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    /**
     * Implemented by the caller to react when the linked phrase is tapped.
     */
    interface OnClickListener {
        fun onWriteUsTextClicked()
    }
}
