/*
 * Starts the share-receiving activity with a plain-text send intent and reads the dialog it shows
 * once the status icon appears. One test expects the checked message and a percentage for a shop
 * item link. The other runs a foreign link, plain text and a link to another shop, and expects
 * each one's own message with no percentage.
 */
package ru.evdenix.cashback.bonus.shops

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.presentation.view.activities.CheckCashbackFromAliActivity

/** A link shared to the app is checked by the service; the dialog tells the outcome. */
class CheckCashbackFromAliTest : AppTest() {

    private fun share(text: String): Dialog {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // setup runs the activity up to resumed; the dialog is then taken from Robolectric's
        // record of the latest dialog.
        Robolectric.buildActivity(CheckCashbackFromAliActivity::class.java, intent).setup()
        val dialog = ShadowDialog.getLatestDialog()
        // The status icon becoming visible marks the check as finished.
        waitUntil { dialog.findViewById<View>(R.id.ivStatus).visibility == View.VISIBLE }
        return dialog
    }

    /**
     * Returns null for a hidden view, so a hidden percentage reads as null instead of its old
     * text.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun aSharedShopItemShowsItsCashback() {
        val dialog = share("Смотри, что нашёл https://aliexpress.ru/item/1005001234567.html")
        assertEquals("Проверено,\nкэшбэк на товар", dialog.text(R.id.tvMessage))
        assertEquals("12%", dialog.text(R.id.tvPercentage))
    }

    @Test
    fun otherLinksShowTheirOutcome() {
        for ((text, message) in listOf(
            "https://example.org/item/1" to "Проверено,\nна этот товар\nAliexpress кэшбек\nне начисляет",
            "просто текст без ссылки" to "Проверить можно\nтолько товары с \nAliExpress",
            "https://svyaznoy.ru/catalog/12345" to "На данный момент \nинформация недоступна.\nПопробуйте позже",
        )) {
            val dialog = share(text)
            assertEquals(message, dialog.text(R.id.tvMessage))
            // None of these outcomes shows a percentage.
            assertEquals(null, dialog.text(R.id.tvPercentage))
        }
    }
}
