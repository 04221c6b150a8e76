/*
 * Finds every generated view binding class in the compiled databinding package, calls its static
 * inflate method with the themed activity's inflater, and collects each failure as text. All
 * broken layouts are then named in a single assertion, rather than the test stopping at the first
 * one.
 */
package ru.evdenix.cashback.bonus.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.R

class BindingsTest : AppTest() {

    /** Every binding class inflates its layout in an AppTheme activity and finds all its bound views. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so that layouts using theme attributes can resolve them.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // Reads the class files from a directory on the test classpath, which requires the package
        // to be on disk rather than inside a jar.
        val dir = File(javaClass.classLoader!!.getResource("ru/evdenix/cashback/bonus/databinding")!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // Keeps an empty or wrong directory from letting the test pass with nothing checked.
        assertTrue(names.size > 50)
        val failures = names.sorted().mapNotNull { name ->
            val inflate = Class.forName("ru.evdenix.cashback.bonus.databinding.$name").getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            try {
                // Passing a parent with false gives the root layout params from that parent
                // without attaching the view.
                inflate.invoke(null, activity.layoutInflater, FrameLayout(activity), false)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // Comparing with an empty string puts the whole failure list into the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
