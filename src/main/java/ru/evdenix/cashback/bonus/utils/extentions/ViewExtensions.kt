/*
 * Extension helpers for Android views: visibility shortcuts, phone-number input masks, ViewPager2
 * swipe sensitivity and a read-only toggle for EditText. Each of the three mask setups follows the
 * same order. It sets up a clear-text end icon, limits input to digits and phone punctuation, and
 * seeds the field with a prefix before adding a MaskedTextChangedListener. It then attaches a
 * watcher and a focus listener that hide the end icon when the field holds only the prefix or
 * less. Finally it hides the icon at the start, because the seeded field holds just the prefix.
 */
package ru.evdenix.cashback.bonus.utils.extentions

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.presentation.Constants

fun View.gone(){
    this.visibility = View.GONE
}

/**
 * INVISIBLE keeps the view's layout space, while GONE removes it.
 */
fun View.invisible(){
    this.visibility = View.INVISIBLE
}

fun View.visible(){
    this.visibility = View.VISIBLE
}

/**
 * The primary format starts with a bare "7", and the PREFIX strategy lets Constants.AFFINE_FORMATS
 * take over when the typed text's prefix fits one of them better.
 */
fun TextInputEditText.setMask(
    textInputLayout: TextInputLayout,
) {
    textInputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
    textInputLayout.endIconDrawable =
        VectorDrawableCompat.create(context.resources, R.drawable.ic_close, context.theme)
    // Clearing restores the "7" prefix instead of leaving the field empty.
    textInputLayout.setEndIconOnClickListener { setText("7") }
    this.inputType = InputType.TYPE_CLASS_NUMBER
    keyListener = DigitsKeyListener.getInstance("1234567890+-() ")

    val listener = MaskedTextChangedListener(
        primaryFormat = "7 ([000]) [000]-[00]-[00]",
        affineFormats = Constants.AFFINE_FORMATS,
        affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX,
        field = this,
        autocomplete = false,
        autoskip = false,
        customNotations = emptyList()
    )
    // The prefix is seeded before the mask listener and the watchers are added, so none of them
    // process this first text.
    setText("7")
    this.addTextChangedListener(listener)
    handlePhoneFieldListeners(this, textInputLayout)

    hideEndIcon(textInputLayout)
}

/**
 * No end-icon click listener is set, so the icon uses the layout's default clear action, and the
 * watcher then restores "+7".
 */
fun TextInputEditText.setRussianMask(
    textInputLayout: TextInputLayout,
) {
    textInputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
    textInputLayout.endIconDrawable =
        VectorDrawableCompat.create(context.resources, R.drawable.ic_close, context.theme)
    this.inputType = InputType.TYPE_CLASS_NUMBER
    keyListener = DigitsKeyListener.getInstance("1234567890+-() ")

    val listener = MaskedTextChangedListener(
        primaryFormat = "+7 ([000]) [000]-[00]-[00]",
        affineFormats = emptyList(),
        autocomplete = false,
        autoskip = false,
        field = this,
    )
    setText("+7")
    this.addTextChangedListener(listener)
    handleRussianPhoneFieldListeners(this, textInputLayout)

    hideEndIcon(textInputLayout)
}

fun TextInputEditText.setCommonMask(
    textInputLayout: TextInputLayout,
) {
    textInputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
    textInputLayout.endIconDrawable =
        VectorDrawableCompat.create(context.resources, R.drawable.ic_close, context.theme)
    // Clearing restores "+7", which has no fixed mask of its own here and is instead matched
    // against AFFINE_FORMATS2.
    textInputLayout.setEndIconOnClickListener { setText("+7") }
    this.inputType = InputType.TYPE_CLASS_NUMBER
    keyListener = DigitsKeyListener.getInstance("1234567890+-() ")
    val listener = MaskedTextChangedListener(
        primaryFormat = "+7 ([000]) [000]-[00]-[00]",
        affineFormats = Constants.AFFINE_FORMATS2,
        affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX,
        field = this,
        autocomplete = false,
        autoskip = false,
        customNotations = emptyList()
    )
    setText("+7")
    this.addTextChangedListener(listener)
    handleCommonPhoneFieldListeners(this, textInputLayout)

    hideEndIcon(textInputLayout)
}

private fun handlePhoneFieldListeners(textInputEditText: TextInputEditText, textInputLayout: TextInputLayout) {
    val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Only an exact "7" hides the icon; any other text leaves its visibility unchanged
            // here.
            if (s.toString() == "7"){
                hideEndIcon(textInputLayout)
            }
        }
    }

    textInputEditText.addTextChangedListener(textWatcher)

    // This replaces any focus listener already set on the field, and it runs on both gaining and
    // losing focus.
    textInputEditText.setOnFocusChangeListener(){v, hasFocus ->
        if(textInputEditText.text.toString() == "7") {
            hideEndIcon(textInputLayout)
        }
    }
}

private fun handleRussianPhoneFieldListeners(textInputEditText: TextInputEditText, textInputLayout: TextInputLayout) {
    val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            if (s.toString() == "+7"){
                hideEndIcon(textInputLayout)
            }
            // For example, deleting the "7" leaves "+" (length 1), so "+7" is put back. That
            // setText call runs this watcher again, which now sees "+7" and hides the icon.
            if (s.toString().length < 2) {
                textInputEditText.setText("+7")
            }
        }
    }

    textInputEditText.addTextChangedListener(textWatcher)

    textInputEditText.setOnFocusChangeListener(){v, hasFocus ->
        if(textInputEditText.text.toString() == "+7") {
            hideEndIcon(textInputLayout)
        }
    }
}

private fun handleCommonPhoneFieldListeners(textInputEditText: TextInputEditText, textInputLayout: TextInputLayout) {
    val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // An emptied field gets "+". The call that sets it runs this watcher again, and the
            // length check below then hides the icon.
            if (s.toString().isEmpty()){
                textInputEditText.setText("+")
            }
            // Lengths 0 to 2 cover "", "+" and "+7", so the icon stays hidden until a digit
            // follows the prefix.
            if (s.toString().length < 3) {
                hideEndIcon(textInputLayout)
            }
        }
    }

    textInputEditText.addTextChangedListener(textWatcher)
    textInputEditText.setOnFocusChangeListener(){v, hasFocus ->
        if(textInputEditText.text.toString() == "+7") {
            hideEndIcon(textInputLayout)
        }
    }
}

private fun hideEndIcon(textInputLayout: TextInputLayout){
    textInputLayout.isEndIconVisible = false
}

// Lowers the inner RecyclerView's touch slop via reflection so swipes start paging sooner
fun ViewPager2.increaseDragSensitivity(){
    // This reads a private field by name; getDeclaredField throws NoSuchFieldException if the
    // library class has no such field.
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField[recyclerView] as Int
    // Integer division cuts the slop to a quarter, for example 16 becomes 4, so a shorter drag
    // starts a page swipe.
    touchSlopField[recyclerView] = touchSlop / 4
}

/**
 * Passing true stops the view from taking focus, so the keyboard cannot edit it, but code can
 * still set its text.
 */
fun EditText.setReadOnly(value: Boolean) {
    this.isFocusable = !value
    this.isFocusableInTouchMode = !value
}
