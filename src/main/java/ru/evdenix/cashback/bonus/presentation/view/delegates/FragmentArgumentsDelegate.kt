/*
 * Property delegate that stores a fragment's property in its arguments Bundle, keyed by the
 * property's name, so the value is kept with the fragment's arguments.
 */
package ru.evdenix.cashback.bonus.presentation.view.delegates

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KProperty

class FragmentArgumentsDelegate<T> {

    operator fun getValue(fragment: Fragment, property: KProperty<*>): T =
        fragment.requireArguments().get(property.name) as T

    operator fun setValue(fragment: Fragment, property: KProperty<*>, value: T) {
        // Creates the Bundle on first write, so later keys build up in that one Bundle.
        val arguments = fragment.arguments ?: Bundle()
        fragment.arguments = arguments
        val key = property.name
        val args = arguments
        // Branches are checked from the top, so an Int or String uses its typed put before the
        // Serializable branch. A null value matches no branch and throws.
        when (value) {
            is Int -> args.putInt(key, value)
            is String -> args.putString(key, value)
            is Parcelable -> args.putParcelable(key, value)
            is Serializable -> args.putSerializable(key, value)
            is Boolean -> args.putBoolean(key, value)
            else -> throw RuntimeException("Not supported type. Please add it to FragmentArgumentsDelegate class")
        }
    }
}
