/*
 * Opens a chooser of apps that can send email, with the support address set as the mailto
 * recipient.
 */
package ru.evdenix.cashback.bonus.utils.extentions

import android.app.Activity
import android.content.Intent
import android.net.Uri

const val SUPPORT_EMAIL = "support@mail.example"

fun Activity.openEmailSender(){
    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", SUPPORT_EMAIL, null))

    startActivity(Intent.createChooser(emailIntent, "Send Email"))
}
