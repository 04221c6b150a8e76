/*
 * Shows a message in a dialog with an OK button that closes it, and turns the first support
 * address in the message into a link. The companion show builds the dialog with a message and
 * callback and attaches it under a fixed tag. Tapping the link closes the dialog and then notifies
 * the callback. The view binding exists only between onCreateView and onDestroyView, and the link
 * is built inside onCreateView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user

import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentDialogPaymentWaitingInfoBinding

class PaymentWaitingInfoDialog(val message: String = "", val callback: OnClickListener? = null): DialogFragment() {

    companion object {

        const val SUPPORT_EMAIL = "help@shop.example"
        const val TAG_FRAGMENT = "PaymentWaitingInfoDialog"

        /**
         * Takes a non-null callback, so dialogs opened this way stay open in onCreate.
         */
        fun show(fragmentManager: FragmentManager, message: String, callback: OnClickListener) {
            val dialog = PaymentWaitingInfoDialog(message, callback)
            dialog.show(fragmentManager, TAG_FRAGMENT)
        }
    }

    private var _binding: FragmentDialogPaymentWaitingInfoBinding? = null
    /**
     * Throws if read outside the view lifetime, because onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!

    interface OnClickListener {

        fun onSupportLinkClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
        // Rebuilt by the fragment manager after a rotation or a restore, the dialog has lost its
        // message and callback, so it closes.
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogPaymentWaitingInfoBinding.inflate(inflater, container, false)

        setSpannableString()
        binding.btnOk.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    // Makes the support address inside the message a clickable link
    private fun setSpannableString() {
        val spannableString = SpannableString(message)
        if (message.contains(SUPPORT_EMAIL)) {
            // Only the first occurrence is linked: if it starts at index 9, the span runs from 9
            // up to 9 plus the address length, with the end excluded.
            val startIndex = message.indexOf(SUPPORT_EMAIL)
            val endIndex = startIndex + SUPPORT_EMAIL.length
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dismiss()
                    callback?.onSupportLinkClicked()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Drops the default underline and tints the link with the primary color.
                    ds.isUnderlineText = false
                    ds.color = resources.getColor(R.color.colorPrimary)
                }

            }, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvInfo.text = spannableString
        // Without this movement method, taps on the span would not reach onClick.
        binding.tvInfo.movementMethod = LinkMovementMethod.getInstance()
    }
}
