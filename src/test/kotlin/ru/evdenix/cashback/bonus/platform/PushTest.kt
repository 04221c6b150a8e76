/*
 * Feeds FCM RemoteMessages into FCMessagingService and checks the notifications it posts, the
 * OpenPushMessage events reported when one is tapped, and that a new token reaches the server.
 * push builds a message from an id and a data map, in which keys starting with gcm.n. carry the
 * notification fields; a message without them is data only. A tap is replayed with the intent
 * saved in the notification's PendingIntent, either as a fresh launch or as a new intent to the
 * running activity. The notification permission is granted or denied through the shadow
 * application before each message.
 */
package ru.evdenix.cashback.bonus.platform

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.service.fcm.FCMessagingService

class PushTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the system NotificationManager, for reading every notification posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun openPushEvents() = stub("/_stub/analytics?event_type=OpenPushMessage").asJsonObject["data"].asJsonArray

    private fun push(id: String, vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("x").setMessageId(id).setData(mapOf(*data)).build()

    @Test
    fun pushShowsNotificationWhoseTapOpensTheAppAndReportsCampaign() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch()
        val service = Robolectric.setupService(FCMessagingService::class.java)
        // Names the balance channel and a campaign; the campaign is reported later, when the
        // notification is tapped.
        service.onMessageReceived(push("m1", "gcm.n.e" to "1", "gcm.n.title" to "Кэшбэк", "gcm.n.body" to "Начислено 100 ₽",
            "gcm.n.android_channel_id" to "balance", "campaign" to "spring"))
        // single fails unless exactly one notification was posted.
        val shown = notifications.allNotifications.single()
        assertEquals("balance", shown.channelId)
        assertEquals("Начислено 100 ₽", shown.extras.getString("android.text"))

        val before = openPushEvents().size()
        // Launching with the intent saved in the notification's PendingIntent plays the tap.
        launch(shadowOf(shown.contentIntent).savedIntent)
        waitUntil { openPushEvents().size() == before + 1 }
        assertEquals("spring", openPushEvents().last().asJsonObject["body"].asJsonObject["event_data"].asJsonObject["openPushMessageCampaign"].asString)
    }

    @Test
    fun newTokenIsSentToTheServer() {
        Robolectric.setupService(FCMessagingService::class.java).onNewToken("fcm-token-1")
        // Waits for the token among the push device records the stub holds.
        waitUntil { stub("/_stub/push_devices").asJsonObject["data"].asJsonArray.any { it.asJsonObject["token"]?.asString == "fcm-token-1" } }
    }

    @Test
    fun notificationRules() {
        launch()
        val service = Robolectric.setupService(FCMessagingService::class.java)
        val full = arrayOf("gcm.n.e" to "1", "gcm.n.title" to "Акция", "gcm.n.body" to "Кэшбэк x2")
        // Without the notification permission nothing is shown.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(push("r1", *full))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A data-only message and a message without a body show nothing either.
        service.onMessageReceived(push("r2", "campaign" to "spring"))
        service.onMessageReceived(push("r3", "gcm.n.e" to "1", "gcm.n.title" to "Акция"))
        assertEquals(0, notifications.allNotifications.size)
        // A message that names no channel goes to the default one.
        service.onMessageReceived(push("r4", *full))
        assertEquals("default", notifications.allNotifications.single().channelId)
    }

    @Test
    fun pushTappedWhileTheAppRunsIsReportedWithAnEmptyCampaign() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = launch()
        val before = openPushEvents().size()
        Robolectric.setupService(FCMessagingService::class.java)
            .onMessageReceived(push("t1", "gcm.n.e" to "1", "gcm.n.body" to "Новый магазин"))
        // Delivered to the running activity through newIntent instead of a new launch; the message
        // had no campaign key, so the reported campaign is empty.
        controller.newIntent(shadowOf(notifications.allNotifications.single().contentIntent).savedIntent)
        waitUntil { openPushEvents().size() == before + 1 }
        assertEquals("", openPushEvents().last().asJsonObject["body"].asJsonObject["event_data"].asJsonObject["openPushMessageCampaign"].asString)
    }
}
