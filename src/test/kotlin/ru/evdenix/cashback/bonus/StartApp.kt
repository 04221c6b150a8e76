package ru.evdenix.cashback.bonus

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not one of the tests): starts the stand-in server, launches MainApp
 * and RootActivity under Robolectric, prints what the first screen shows and saves its screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        println("Stand-in server: ${server.baseUrl()}")
        val activity = launch().get()
        waitUntil { activity.topFragment() != null }
        waitUntil(2_000) { true }
        val root: View = activity.window.decorView
        println("First screen: ${activity.topFragment()?.javaClass?.simpleName}")
        visibleTexts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
