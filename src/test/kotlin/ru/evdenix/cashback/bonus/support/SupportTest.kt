/*
 * Robolectric UI tests for the support screens: creating tickets, listing them, replying, closing
 * and picking photos, each driven through real views and checked against the server's JSON. Before
 * each test, MediaProvider is registered under the media store authority, so images made by
 * insertImage are what both the system picker result and the app's own picker read. Most tests
 * start with openSupport, which signs in and walks from the catalogue through the profile tab to
 * the support screen. Helpers then find fragments, click visible text and wait for asynchronous
 * work with waitUntil. Tickets can also be seeded or closed through SupportInteractor, and replies
 * are injected through the server's stub page, bypassing the UI.
 */
package ru.evdenix.cashback.bonus.support

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.domain.interactors.SupportInteractor
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.PhotoPickerActivity
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.common.PhotoPickerActivityResultContract
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.UserFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.attachedimage.AttachedImageFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.createticket.CreateTicketFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.detailticket.DetailTicketFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.listticket.ListTicketFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.shops.SupportShopsFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.supportthemes.SupportThemesFragment

class SupportTest : AppTest() {

    /** The device's media store: images inserted through the ContentResolver, read back by id or all. */
    class MediaProvider : ContentProvider() {
        /**
         * Rows in insertion order; a row's _ID is its 1-based position, so ids stay unique only
         * because nothing is ever deleted.
         */
        private val rows = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/*"
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The id is written before the add, so the first insert gets _ID 1, which equals
            // rows.size after the add below.
            val row = ContentValues(values).apply { put(MediaStore.Images.Media._ID, rows.size + 1L) }
            rows.add(row)
            // The returned uri ends in the same id as the row, e.g. .../images/media/1 for the
            // first insert, which query parses back.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size.toLong())
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // For the bare collection uri the last segment is not a number, so id is null and
            // every row is returned.
            val id = uri.lastPathSegment?.toLongOrNull()
            val cursor = MatrixCursor(projection)
            // Newest first by DATE_MODIFIED, ignoring the caller's sort argument; columns are
            // copied in the order the projection names them.
            rows.sortedByDescending { it.getAsLong(MediaStore.Images.Media.DATE_MODIFIED) }
                .filter { id == null || it.getAsLong(MediaStore.Images.Media._ID) == id }
                .forEach { row -> cursor.addRow(projection!!.map { row.get(it) }) }
            return cursor
        }
        // MediaStore.getVersion asks the provider for its version.
        override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply { putString(Intent.EXTRA_TEXT, "1") }
        /**
         * No row is ever changed or removed, so ids and order stay stable for the whole test.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun deviceWithAnImage() {
        // Called before each test, this installs a new MediaProvider with no rows; images exist
        // only after insertImage.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
    }

    /**
     * Default date is larger than the one used for "older" images, so default inserts sort ahead
     * of them.
     */
    private fun insertImage(name: String, date: Long = 1_700_000_000L): Uri {
        val file = File.createTempFile(name, ".png")
        // A real 4x4 PNG on disk, so the file path stored in DATA can be decoded and its length
        // reported as SIZE.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Goes through the application's ContentResolver, so the row lands in the MediaProvider
        // registered for this test and its uri is returned.
        return RuntimeEnvironment.getApplication().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.Images.Media.DATA, file.path)
                put(MediaStore.Images.Media.BUCKET_ID, 1)
                put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
                put(MediaStore.Images.Media.DATE_MODIFIED, date)
                put(MediaStore.Images.Media.WIDTH, 4)
                put(MediaStore.Images.Media.HEIGHT, 4)
                put(MediaStore.Images.Media.SIZE, file.length())
                put(MediaStore.Images.Media.ORIENTATION, 0)
            })!!
    }

    /** Clicks the nearest clickable view that holds [text]. */
    private fun View.clickText(text: String) {
        // Depth-first, in child order: the first matching view wins when several show the same
        // text.
        fun find(v: View): View? {
            // Hidden views and their whole subtree are skipped, so text on a tab that is not shown
            // cannot be clicked.
            if (!v.isShown) return null
            // Matches the whole text exactly; a label that only contains the text does not count.
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View = find(this) ?: throw AssertionError("no '$text' in ${visibleTexts(this)}")
        // Climbs to the first clickable ancestor, since rows often take the click while their
        // inner TextView does not.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /**
     * Each step waits for the fragment to become top before acting, because navigation completes
     * asynchronously.
     */
    private fun openSupport(): RootActivity {
        signInAsDemo()
        val activity = launch().get()
        // The catalogue comes first (after the delivery country check); the profile tab then replaces it.
        waitUntil { activity.topFragment() is ProgramFragment }
        // Setting selectedItemId fires the navigation listener as a user tap on the profile tab
        // would.
        activity.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = R.id.itemMenuNAVUser
        waitUntil { activity.topFragment() is UserFragment }
        activity.topFragment()!!.requireView().clickText("Служба поддержки")
        waitUntil { activity.topFragment() is MainSupportFragment }
        return activity
    }

    private fun RootActivity.createTicketForm(): CreateTicketFragment {
        // The form lives as a child fragment of a top-level fragment, so child managers are
        // searched, not the activity's own list.
        waitUntil { supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is CreateTicketFragment && it.isResumed } }
        // The wait above guarantees a match, so first() cannot throw here.
        return supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is CreateTicketFragment } as CreateTicketFragment
    }

    private fun RootActivity.ticketsTab(): View {
        val support = topFragment() as MainSupportFragment
        support.requireView().findViewById<View>(R.id.tlSupport).clickText("Мои заявки")
        // Both the pager page and the resumed list are awaited, so the returned view belongs to
        // the shown page.
        waitUntil { support.getViewPager().currentItem == 1 && support.childFragmentManager.fragments.any { it is ListTicketFragment && it.isResumed } }
        return support.childFragmentManager.fragments.first { it is ListTicketFragment }.requireView()
    }

    /** Opens ticket [id] from the list of tickets. */
    private fun RootActivity.openTicket(id: String): View {
        val list = ticketsTab()
        // The list loads from the server, so the row may appear only after a network round trip.
        waitUntil { visibleTexts(list).contains("Заявка № $id") }
        list.clickText("Заявка № $id")
        waitUntil { topFragment() is DetailTicketFragment }
        return topFragment()!!.requireView()
    }

    /** A ticket made beforehand through the app's own interactor, with [uris] attached. */
    private fun newTicket(text: String, uris: List<Uri> = emptyList()): String =
        SupportInteractor().createTicketWithFile(mapOf("message" to text), 3, uris).subscribeOn(Schedulers.io()).blockingGet().data.id

    /** The ticket as the server keeps it, read with the app's token. */
    private fun serverTicket(id: String): JsonObject =
        (URL(server.baseUrl() + "/api/json/1.0/tickets/$id").openConnection() as HttpURLConnection).run {
            // The request reuses the app's current token, so the ticket is readable only after a
            // sign-in has set it.
            setRequestProperty("Authorization", "Bearer ${MainApp.token}")
            // A non-2xx response makes inputStream throw, so a missing ticket fails the test here.
            inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
        }

    /** The support team answers through the server's stub page. */
    private fun supportReplies(id: String, text: String) =
        (URL(server.baseUrl() + "/_stub/tickets/$id/reply").openConnection() as HttpURLConnection).run {
            // Runs on the test thread and blocks until the server answers.
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            // text is inserted into the JSON unescaped, so it must not contain quotes or
            // backslashes.
            outputStream.use { it.write("""{"message":"$text"}""".toByteArray()) }
            // Reading responseCode completes the request; any status other than 200 fails the
            // test.
            assertEquals(200, responseCode)
        }

    /** The system photo picker (SDK 35) hands back [image]. */
    private fun RootActivity.pickInSystemPicker(image: Uri) {
        // Takes the next pending result-expecting start off Robolectric's queue, so each click on
        // attach needs exactly one pick or cancel.
        val pick = shadowOf(this).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.action)
        // The uri is returned through clipData as a one-item list, which the app reads as one
        // attached file.
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri(null, image) })
    }

    private fun CreateTicketFragment.chooseTheme(theme: String) {
        // Clicking the theme field opens the theme list as a child fragment of the form.
        requireView().findViewById<View>(R.id.etNewTicketTheme).performClick()
        waitUntil { childFragmentManager.fragments.any { it is SupportThemesFragment && it.isResumed } }
        val themes = childFragmentManager.fragments.first { it is SupportThemesFragment }.requireView()
        waitUntil { visibleTexts(themes).contains(theme) }
        themes.clickText(theme)
        waitUntil { requireView().findViewById<EditText>(R.id.etNewTicketTheme).text.toString() == theme }
    }

    private fun Fragment.field(label: String): EditText {
        val box = requireView().findViewById<ViewGroup>(R.id.llNewTicketDynamicContent)
        for (i in 0 until box.childCount) {
            // Each dynamic row is expected to contain a TextInputLayout with this id; the hint is
            // its label.
            val layout = box.getChildAt(i).findViewById<TextInputLayout>(R.id.textInputLayout)
            if (layout.hint == label) return layout.editText!!
        }
        throw AssertionError("no field $label")
    }

    @Test
    fun createTicketWithShopDateAndPhoto() {
        val activity = openSupport()
        val form = activity.createTicketForm()
        val view = form.requireView()
        form.chooseTheme("Не начислен кэшбэк")
        // This theme builds four dynamic fields; the next lines fill the ones labelled shop, order
        // number, amount and date.
        assertEquals(4, view.findViewById<ViewGroup>(R.id.llNewTicketDynamicContent).childCount)

        form.field("Магазин").performClick()
        waitUntil { form.childFragmentManager.fragments.any { it.isResumed } }
        // The shop list is taken as the newest child fragment of the form.
        val shops = form.childFragmentManager.fragments.last().requireView()
        waitUntil { visibleTexts(shops).contains("AliExpress") }
        shops.clickText("AliExpress")
        waitUntil { form.field("Магазин").text.toString() == "AliExpress" }
        form.field("Номер заказа").setText("AE-777")
        form.field("Сумма заказа").setText("2500")
        form.field("Дата заказа").performClick()
        val calendar = ShadowDialog.getLatestDialog() as AlertDialog
        // DatePicker months are zero-based, so month 0 is the first month of the year; the field
        // then shows the date as two-digit day, two-digit month and year, dot-separated.
        calendar.findViewById<DatePicker>(R.id.datePicker).updateDate(2026, 0, 15)
        calendar.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { form.field("Дата заказа").text.toString() == "15.01.2026" }
        view.findViewById<EditText>(R.id.etNewTicketDescription).setText("Кэшбэк не пришёл")

        val image = insertImage("receipt")
        // With access already granted the app skips the permission request and starts the picker
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        view.findViewById<View>(R.id.clAttachFile).performClick()
        activity.pickInSystemPicker(image)
        assertEquals("Прикреплено файлов: 1", view.findViewById<TextView>(R.id.tvAttachFileCountInfo).text.toString())
        view.findViewById<View>(R.id.btnNewTicketOk).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Ваша заявка отправлена" }

        val list = activity.ticketsTab()
        waitUntil { visibleTexts(list).contains("Кэшбэк не пришёл") }
        // The ticket number is read from the first row title in the list.
        val id = visibleTexts(list).first { it.startsWith("Заявка № ") }.removePrefix("Заявка № ")
        val ticket = serverTicket(id)
        val attributes = ticket["data"].asJsonObject["attributes"].asJsonObject
        assertEquals("1", attributes["themeId"].asString)
        // The ticket fields arrive as an array of field_id/value pairs; turning them into a map
        // makes the check ignore order.
        val fields = attributes["ticketFields"].asJsonArray.associate { it.asJsonObject["field_id"].asString to it.asJsonObject["value"].asString }
        // Field 1 holds "1" for the chosen shop rather than its name; the others hold the typed
        // text as entered.
        assertEquals(mapOf("1" to "1", "2" to "AE-777", "3" to "15.01.2026", "4" to "2500"), fields)
        // The first included message carries the description and the one attached image.
        val message = ticket["included"].asJsonArray[0].asJsonObject["attributes"].asJsonObject
        assertEquals("Кэшбэк не пришёл", message["message"].asString)
        assertEquals(1, message["attachments"].asJsonArray.size())
    }

    @Test
    fun turningThePhoneClosesTheListsOfTheForm() {
        openSupport()
        // The form is fetched from launched, the same handle recreated below, rather than from
        // openSupport's return value.
        var form = launched.get().createTicketForm()
        form.requireView().findViewById<View>(R.id.etNewTicketTheme).performClick()
        waitUntil { form.childFragmentManager.fragments.any { it is SupportThemesFragment && it.isResumed } }
        // Recreate with the theme list open; the form is then looked up again on the new activity.
        launched.recreate()
        form = launched.get().createTicketForm()
        form.chooseTheme("Не начислен кэшбэк")
        form.field("Магазин").performClick()
        waitUntil { form.childFragmentManager.fragments.any { it is SupportShopsFragment && it.isResumed } }
        launched.recreate()
        // After the second recreate, the form must come back with no child fragments: neither the
        // theme nor the shop list is reopened.
        waitUntil { launched.get().createTicketForm().childFragmentManager.fragments.isEmpty() }
    }

    @Test
    fun ticketListShowsStatusesAndRefreshesOnPull() {
        val activity = openSupport()
        // Seeded before the tickets tab is opened, so the list's first load already contains it.
        val id = newTicket("Где мой кэшбэк?")
        val list = activity.ticketsTab()
        waitUntil { visibleTexts(list).contains("Заявка № $id") }
        // Texts after the row's title belong to that row: status, theme, author label and last
        // message, in that order.
        val row = visibleTexts(list).dropWhile { it != "Заявка № $id" }
        // subList(1, 5) skips the title itself and takes the next four texts.
        assertEquals(listOf("Открыта", "Другой вопрос", "Вы:", "Где мой кэшбэк?"), row.subList(1, 5))

        supportReplies(id, "Проверяем ваш заказ")
        val refresh = list.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshListTicket)
        // A pull ends in the spinner's animation, which Robolectric doesn't draw; its end calls the app's listener.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { visibleTexts(list).contains("Проверяем ваш заказ") }
        val answered = visibleTexts(list).dropWhile { it != "Заявка № $id" }
        // After the reply the status changes and the author label names support; the message text
        // itself was awaited above.
        assertEquals(listOf("Получен ответ", "Другой вопрос", "Служба поддержки:"), answered.subList(1, 4))
    }

    @Test
    fun ticketDetailShowsMessagesAndSendsReplyWithPhoto() {
        val activity = openSupport()
        val id = newTicket("Не могу вывести деньги")
        // The reply is on the server before the detail screen opens, so it appears on the first
        // load.
        supportReplies(id, "Пришлите скриншот")
        val detail = activity.openTicket(id)
        waitUntil { visibleTexts(detail).contains("Пришлите скриншот") }

        val image = insertImage("screen")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        detail.findViewById<View>(R.id.ivAttach).performClick()
        activity.pickInSystemPicker(image)
        assertEquals("Прикреплено файлов: 1", detail.findViewById<TextView>(R.id.tvAttachInfo).text.toString())
        // Opened again and cancelled, the picker leaves nothing attached.
        detail.findViewById<View>(R.id.ivAttach).performClick()
        // A cancelled result with no intent must clear the earlier pick, so the attachment counter
        // is hidden.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertFalse(detail.findViewById<View>(R.id.tvAttachInfo).isShown)
        detail.findViewById<View>(R.id.ivAttach).performClick()
        activity.pickInSystemPicker(image)
        detail.findViewById<EditText>(R.id.etComment).setText("Вот скриншот")
        detail.findViewById<View>(R.id.btnEnter).performClick()
        val thread = detail.findViewById<View>(R.id.rvDetailTicket)
        waitUntil { visibleTexts(thread).contains("Вот скриншот") }
        // The comment field is emptied once the message is sent.
        assertEquals("", detail.findViewById<EditText>(R.id.etComment).text.toString())
        // createTempFile adds random characters between prefix and suffix, e.g.
        // screen<digits>.png, so the attachment name is matched by its ends.
        assertTrue(visibleTexts(thread).any { it.startsWith("screen") && it.endsWith(".png") })
        val messages = serverTicket(id)["included"].asJsonArray.map { it.asJsonObject["attributes"].asJsonObject }
        // The sent message is the last included item on the server, with one attachment.
        assertEquals("Вот скриншот", messages.last()["message"].asString)
        assertEquals(1, messages.last()["attachments"].asJsonArray.size())
    }

    @Test
    fun attachedImageOpensFromTheTicket() {
        val activity = openSupport()
        val image = insertImage("photo")
        // The same image uri is attached both to the ticket's first message and to the added
        // message below.
        val id = newTicket("Фото чека", listOf(image))
        SupportInteractor().addMessageWithFile(id, "Ещё фото", listOf(image)).subscribeOn(Schedulers.io()).blockingGet()
        val detail = activity.openTicket(id)
        waitUntil { visibleTexts(detail).contains("Ещё фото") }
        // The first text starting with the temp file prefix is the attachment name shown in the
        // thread.
        val name = visibleTexts(detail).first { it.startsWith("photo") }
        detail.clickText(name)
        waitUntil { activity.topFragment() is AttachedImageFragment }
        val attached = activity.topFragment()!!.requireView()
        assertTrue(visibleTexts(attached).contains(name))
        // The drawable is set only after the image loads asynchronously, hence the wait.
        waitUntil { attached.findViewById<ImageView>(R.id.attached_image).drawable != null }
    }

    @Test
    fun closingTicketAsksThenClosesIt() {
        val activity = openSupport()
        val id = newTicket("Вопрос решён")
        val detail = activity.openTicket(id)
        // Triggers the menu item directly, as a tap on the toolbar action would.
        detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.itemMenuCloseTicket, 0)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(visibleTexts(dialog.window!!.decorView).contains("Вы уверены, что хотите закрыть заявку?"))
        // Confirming the dialog sends the close request and returns to the support screen.
        dialog.window!!.decorView.clickText("ОК")
        waitUntil { activity.topFragment() is MainSupportFragment }
        // On the server a closed ticket then has statusId "2".
        assertEquals("2", serverTicket(id)["data"].asJsonObject["attributes"].asJsonObject["statusId"].asString)
        val list = activity.ticketsTab()
        // getOrNull(1) is the status text right after the title; it is null until the row has
        // loaded.
        waitUntil { visibleTexts(list).dropWhile { it != "Заявка № $id" }.getOrNull(1) == "Закрыта" }
        val closed = activity.openTicket(id)
        // A closed ticket shows the closed notice in place of the reply box.
        assertTrue(closed.findViewById<View>(R.id.clCloseContainer).isShown)
        assertTrue(!closed.findViewById<View>(R.id.clMessageContainer).isShown)
    }

    @Test
    fun ticketFormRules() {
        val activity = openSupport()
        val form = activity.createTicketForm()
        val view = form.requireView()
        val ok = view.findViewById<View>(R.id.btnNewTicketOk)
        val description = view.findViewById<EditText>(R.id.etNewTicketDescription)
        // Sending waits for a theme, each of its fields and the text.
        description.setText("Вопрос")
        // A description alone is not enough while no theme is chosen.
        assertTrue(!ok.isEnabled)
        form.chooseTheme("Вопрос по выводу средств")
        // The description is set again after the theme is chosen, before the payout number field
        // is filled.
        description.setText("Вопрос")
        assertTrue(!ok.isEnabled)
        form.field("Номер выплаты").setText("42")
        assertTrue(ok.isEnabled)
        // Text made only of spaces counts as empty and disables sending again.
        description.setText("   ")
        assertTrue(!ok.isEnabled)
        // The first cancel clears the form; the theme can be chosen again.
        view.findViewById<View>(R.id.btnNewTicketCancel).performClick()
        // Cancel's effects are posted to the main looper; idling runs them before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", view.findViewById<EditText>(R.id.etNewTicketTheme).text.toString())
        assertEquals(0, view.findViewById<ViewGroup>(R.id.llNewTicketDynamicContent).childCount)
        form.chooseTheme("Вопрос по выводу средств")
        // Choosing the same theme again after a clear builds its field anew: one row, not a
        // leftover.
        assertEquals(1, view.findViewById<ViewGroup>(R.id.llNewTicketDynamicContent).childCount)
        // Cancel on a cleared form leaves support.
        view.findViewById<View>(R.id.btnNewTicketCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The press above cleared the theme chosen before it; this press, on the now cleared form,
        // leaves support entirely.
        view.findViewById<View>(R.id.btnNewTicketCancel).performClick()
        waitUntil { activity.topFragment() !is MainSupportFragment }
    }

    @Test
    fun replyRules() {
        val activity = openSupport()
        val id = newTicket("Проверка ответа")
        val detail = activity.openTicket(id)
        // Access to photos refused: the app explains why it asks.
        detail.findViewById<View>(R.id.ivAttach).performClick()
        // No permission was granted in this test, so clicking attach asks for READ_MEDIA_IMAGES
        // first.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions.single())
        // The denial is delivered by hand, as Robolectric does not answer permission requests on
        // its own.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Чтобы прикрепить изображение, разрешите приложению доступ к фото"))
        ShadowDialog.getLatestDialog().dismiss()
        val send = detail.findViewById<View>(R.id.btnEnter)
        waitUntil { send.isShown }
        // An empty comment is rejected on the device with a toast, without calling the server.
        send.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Введите текст сообщения" }
        // Closed meanwhile (on another device): the server's refusal shows, and sending can be tried again.
        SupportInteractor().closeTicket(id).subscribeOn(Schedulers.io()).blockingGet()
        detail.findViewById<EditText>(R.id.etComment).setText("Ещё вопрос")
        send.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Заявка закрыта. Создайте новую"))
        // After the refusal the send button stays visible, so the user can try again.
        assertTrue(send.isShown)
    }

    /**
     * On SDK 35 the contract opens the system picker (see pickInSystemPicker); the app's own picker is
     * what it opens where there is none (its intent, started here), reading images with the storage permission.
     */
    @Test
    fun photoPickerListsTheDeviceImagesAndHandsOneBack() {
        // Its date is older than the other image's, so it sorts second: grid position 1.
        val older = insertImage("older", 1_600_000_000L)
        insertImage("newer")
        // The app's own picker reads the media store under READ_EXTERNAL_STORAGE, not
        // READ_MEDIA_IMAGES.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity::class.java)).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rvPhotoPicker)
        // Two rows in the provider give two grid cells once loading finishes.
        waitUntil { grid.childCount == 2 }
        // Child 1 is the older image, because the provider returns newest first; so older is the
        // uri expected back.
        grid.getChildAt(1).performClick()
        assertEquals("Добавить: 1", picker.findViewById<TextView>(R.id.btnPPAdd).text.toString())
        picker.findViewById<View>(R.id.btnPPAdd).performClick()
        assertTrue(picker.isFinishing)
        // parseResult turns the finished picker's result code and intent into the list of chosen
        // uris.
        val result = PhotoPickerActivityResultContract(5).parseResult(shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(listOf(older), result)
    }

    @Test
    fun photoPickerRules() {
        // Dates are base+0 to base+5, so the grid shows img5 first and img0 last.
        repeat(6) { insertImage("img$it", 1_600_000_000L + it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rvPhotoPicker)
        waitUntil { grid.childCount == 6 }
        val bar = picker.findViewById<View>(R.id.flPPBottomBar)
        // A second tap deselects, and the bar hides with no selection.
        grid.getChildAt(0).performClick()
        assertTrue(bar.isShown)
        grid.getChildAt(0).performClick()
        assertTrue(!bar.isShown)
        // Five at most: the sixth shows the limit and is not selected.
        for (i in 0 until 6) grid.getChildAt(i).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(visibleTexts(picker.window.decorView).contains("Пожалуйста, выберите не более 5."))
        assertEquals("Добавить: 5", picker.findViewById<TextView>(R.id.btnPPAdd).text.toString())
        assertTrue(!grid.getChildAt(5).isSelected)
        // Leaving by the toolbar's back arrow hands nothing back.
        picker.findViewById<Toolbar>(R.id.toolbar).getChildAt(0).performClick()
        // Leaving without adding sets RESULT_CANCELED, which the contract parses as an empty list.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        assertEquals(emptyList<Uri>(), PhotoPickerActivityResultContract(5).parseResult(shadowOf(picker).resultCode, shadowOf(picker).resultIntent))
    }
}
