/*
 * Shows a star rating and, for low ratings, a message field, then reports the result to a
 * FeedbackActionListener. Every UI change goes through handleChangeState, which applies a State's
 * group visibilities and main-button settings. The click, rating and text listeners pick the next
 * state, and the main button's action depends on the current state. dismiss sets a flag so that
 * onDismiss can tell closes the sheet started itself from closes by swipe, back or an outside tap,
 * and it reports only the latter.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FBottomSheetFeedbackBinding
import ru.evdenix.cashback.bonus.utils.extentions.hideKeyboard

class FeedbackBottomSheet(private val mCallback: FeedbackActionListener? = null) :
    BottomSheetDialogFragment() {

    interface FeedbackActionListener {
        fun onCloseAction()
        fun onLaterAction()
        fun onSetFeedback(message: String, grade: Int)
    }

    /**
     * Each state holds the visibility of the main, message and finish groups, whether the main
     * button is enabled, and the string resource for its label; INIT is never applied and only
     * makes the first switch to START differ from the current state.
     */
    enum class State(
        val visibilityMainGroup: Int,
        val visibilityMessageGroup: Int,
        val visibilityFinishGroup: Int,
        val isMainActionEnabled: Boolean,
        val nameMainAction: Int
    ) {
        INIT(View.GONE, View.GONE, View.GONE, false, 0),
        START(View.VISIBLE, View.GONE, View.GONE, true, R.string.feedback_btn_later),
        LOW_RATING_NO_MES(View.VISIBLE, View.VISIBLE, View.GONE, false, R.string.feedback_btn_sent),
        LOW_RATING_MES(View.VISIBLE, View.VISIBLE, View.GONE, true, R.string.feedback_btn_sent),
        HIGH_RATING(View.VISIBLE, View.GONE, View.GONE, true, R.string.feedback_btn_goto_ps),
        FINISH(View.GONE, View.GONE, View.VISIBLE, false, R.string.feedback_btn_close)
    }

    // ===== ===== ===== статические методы ===== ===== =====
    companion object {
        const val TAG = "FeedbackBottomSheet"
        private const val TAG_LOG = "FeedbackBottomSheet"

        /**
         * The listener goes through the constructor, so a sheet the fragment manager recreates
         * gets none, which onCreate handles by closing.
         */
        fun show(manager: FragmentManager, tag: String?, callback: FeedbackActionListener) {
            val sheet = FeedbackBottomSheet(callback)
            sheet.show(manager, tag)
            return
        }
    }
    // ===== ===== ===== переменные ===== ===== =====

    private var _binding: FBottomSheetFeedbackBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    private val binding get() = _binding!!

    private var mCurrentState = State.INIT
    /**
     * Set by dismiss so that onDismiss skips its own onCloseAction report when the sheet closed
     * itself.
     */
    private var mIsFromInsideClose = false

    // ===== ===== ===== жзененные циклы фрагмента ===== ===== =====


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_BottomSheetDialog)
        // Rebuilt by the fragment manager after a rotation or a restore, the sheet has lost its
        // listener, so it closes.
        if (mCallback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FBottomSheetFeedbackBinding.inflate(inflater, container, false)
        // Runs before any listener is attached and moves from INIT to START, showing the main
        // group with the "later" button enabled.
        handleChangeState(State.START)

        binding.btnFeedbackClose.setOnClickListener {
            when (mCurrentState) {
                State.FINISH -> dismiss()
                else -> {
                    // dismiss sets mIsFromInsideClose, so onDismiss does not report again and this
                    // call reports the close exactly once; in FINISH no callback follows because
                    // the feedback was already sent.
                    dismiss()
                    mCallback?.onCloseAction()
                }
            }
        }
        binding.btnFeedbackMainAction.setOnClickListener {
            // LOW_RATING_NO_MES reaches the empty else branch, but its button is disabled anyway.
            when (mCurrentState) {
                State.START -> {
                    dismiss()
                    mCallback?.onLaterAction()
                }
                State.LOW_RATING_MES -> {
                    mCallback?.onSetFeedback(
                        binding.tietFeedbackMessage.text.toString(),
                        binding.rbFeedback.rating.toInt()
                    )
                    // Switches to FINISH rather than closing, so the finish group is shown and the
                    // sheet is left through the close button.
                    handleChangeState(State.FINISH)
                }
                State.HIGH_RATING -> {
                    // The message is empty because the message group is hidden in HIGH_RATING;
                    // toInt truncates, so a rating of 4.5 is sent as 4.
                    mCallback?.onSetFeedback("", binding.rbFeedback.rating.toInt())
                    handleChangeState(State.FINISH)
                }
                else -> {
                }
            }
        }
        // A rating of 4.0 or more goes to HIGH_RATING; lower ratings, including 0, show the
        // message field, and the send button is enabled only if text is already present.
        binding.rbFeedback.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating >= 4) {
                hideKeyboard(this.view)
                handleChangeState(State.HIGH_RATING)
            } else {
                if (binding.tietFeedbackMessage.text.isNullOrEmpty()) {
                    handleChangeState(State.LOW_RATING_NO_MES)
                } else {
                    handleChangeState(State.LOW_RATING_MES)
                }
            }
        }

        binding.tietFeedbackMessage.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // While the focused field is touched, the parent may not intercept, so the field
                // scrolls its own text instead of the sheet dragging; a scroll action restores
                // interception and consumes the event.
                if (binding.tietFeedbackMessage.hasFocus() && v != null && event != null) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                }
                return false
            }
        })
        binding.tietFeedbackMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                return
            }

            // Typing or clearing text toggles between LOW_RATING_MES and LOW_RATING_NO_MES, so
            // sending is possible only with a non-empty message.
            override fun afterTextChanged(newMessage: Editable?) {
                if (newMessage.isNullOrEmpty()) {
                    handleChangeState(State.LOW_RATING_NO_MES)
                } else {
                    handleChangeState(State.LOW_RATING_MES)
                }
            }
        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference; any binding access after this throws.
        _binding = null
    }



    // ===== ===== ===== приватные методы ===== ===== =====

    private fun handleChangeState(newState: State) {
        // Returning early on an unchanged state keeps every keystroke from rewriting the views.
        if (mCurrentState == newState) return
        mCurrentState = newState
        binding.groupMain.visibility = newState.visibilityMainGroup
        binding.groupMessage.visibility = newState.visibilityMessageGroup
        binding.groupFinish.visibility = newState.visibilityFinishGroup
        binding.btnFeedbackMainAction.isEnabled = newState.isMainActionEnabled
        // getString needs a real resource id, so INIT with its 0 must never be passed here.
        binding.btnFeedbackMainAction.text = getString(newState.nameMainAction)
    }


    // ===== ===== ===== переопределенные методы ===== ===== =====

    override fun dismiss() {
        mIsFromInsideClose = true
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports a close only for dismissals not started by dismiss() and only while feedback has
        // not been sent.
        if (!mIsFromInsideClose && mCurrentState != State.FINISH) {
            mCallback?.onCloseAction()
        }
        return
    }

}
