/*
 * Wraps fragment transactions, back-stack popping and soft-keyboard control as extensions. The
 * activity overloads of open and replace take the activity's support fragment manager and default
 * to the open transition. The manager overloads default to no transition. A null activity or
 * manager makes these calls do nothing. Every transaction commits allowing state loss, so it runs
 * even after state is saved, but that change may not be restored.
 */
package ru.evdenix.cashback.bonus.utils.extentions

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun Fragment.open(activity: FragmentActivity?, containerId: Int, tag: String? = null, transition: Int = FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
    open(activity?.supportFragmentManager, containerId, tag, transition)
}

fun Fragment.replace(activity: FragmentActivity?, containerId: Int, tag: String, withBackStack: Boolean = true, transition: Int = FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
    replace(activity?.supportFragmentManager, containerId, tag, withBackStack, transition)
}

/**
 * Add keeps the fragments already in the container, unlike replace. The transaction goes on the
 * back stack under the tag, so back removes it and popping by that tag finds it.
 */
fun Fragment.open(fragmentManager: FragmentManager?, containerId: Int, tag: String? = null, transition: Int = 0) {
    fragmentManager
        ?.beginTransaction()
        ?.setTransition(transition)
        ?.add(containerId, this, tag)
        ?.addToBackStack(tag)
        ?.commitAllowingStateLoss()
}

fun Fragment.replace(fragmentManager: FragmentManager?, containerId: Int, tag: String, withBackStack: Boolean, transition: Int = 0) {
    fragmentManager
        ?.let {
            // Without the back stack the replacement can't be undone with back, and goBackToScreen
            // can't find it by tag.
            if (withBackStack) {
                it.beginTransaction()
                    .setTransition(transition)
                    .replace(containerId, this, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss()
            } else {
                it.beginTransaction()
                    .setTransition(transition)
                    .replace(containerId, this, tag)
                    .commitAllowingStateLoss()
            }
        }
}

inline fun <reified T : Fragment> T.args(builder: Bundle.() -> Unit) = apply {
    val arguments = arguments ?: Bundle().apply(builder)
    this.arguments = arguments
}

/**
 * A null name with the INCLUSIVE flag pops every entry on the back stack.
 */
fun Fragment.clearBackStack() = activity?.let {
    val fm = it.supportFragmentManager
    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/**
 * Flag 0 pops the entries above the newest one with this tag, leaving that screen on top.
 */
fun Fragment.goBackToScreen(tag: String) = activity?.let {
    val fm = it.supportFragmentManager
    fm.popBackStack(tag, 0)
}

fun Fragment.hideKeyboard() = activity?.hideKeyboard()

fun Fragment.hideKeyboard(view: View?) = activity?.hideKeyboard(view)

fun View.showKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first, since the input method shows only for a focused view.
    requestFocus()
    imm.showSoftInput(this, 0)
}

/**
 * The same call for callers that pass the view as an argument.
 */
@JvmName("showKeyboardFor")
fun showKeyboard(view: View) = view.showKeyboard()

/**
 * This uses the window token of the content view, so it needs no knowledge of which view has
 * focus.
 */
fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(window.decorView.findViewById<View>(android.R.id.content).windowToken, 0)
}

fun Activity.hideKeyboard(view: View?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A null view falls back to the content view's token, as in the overload above.
    if (view != null) {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    } else {
        imm.hideSoftInputFromWindow(window.decorView.findViewById<View>(android.R.id.content).windowToken, 0)
    }
}
