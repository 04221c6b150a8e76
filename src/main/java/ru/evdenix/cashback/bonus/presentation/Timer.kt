/*
 * Shows a countdown until another SMS code may be requested. startTimer hides the resend button,
 * reads the wait from the token and updates the text view once a second. When the countdown
 * finishes, it hides the timer row and shows and enables the button. cancel stops a running
 * countdown.
 */
package ru.evdenix.cashback.bonus.presentation

import android.os.CountDownTimer
import android.util.Base64
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonParser
import java.nio.charset.Charset
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.stringToLong
import ru.evdenix.cashback.bonus.utils.extentions.visible

/**
 * Отвечает за отрисовку таймера и отсчет времени
 */

class Timer(
    val sentSmsCodeAgainButton: Button,
    val token: String,
    val countDownTimerTextView: TextView,
    val llCountDownTimer: LinearLayout
) {

    private var timer: CountDownTimer? = null

    fun startTimer() {
        sentSmsCodeAgainButton.gone()
        // Throws if the token lacks a second dot-separated part or the requestData and nextSmsTime
        // fields.
        val millisInFuture = countNextAvailableSmsSendingTime(token)
        timer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val min: Long = (millisUntilFinished / (1000 * 60))
                val sec: Long = (millisUntilFinished / 1000) % 60
                // Example: 90000 ms left gives min 1 and sec 30, shown as "1:30".
                val displayTimer = String.format("%d:%02d", min, sec)
                countDownTimerTextView.text = displayTimer
            }

            override fun onFinish() {
                sentSmsCodeAgainButton.isEnabled = true
                llCountDownTimer.gone()
                sentSmsCodeAgainButton.visible()
            }
        }
        timer?.start()
    }

    private fun countNextAvailableSmsSendingTime(token: String): Long {
        // Decodes the second dot-separated part as URL-safe Base64 and parses it as JSON;
        // requestData is itself a JSON string, so it is parsed a second time.
        val stringParts = token.split(".")
        val decodedString = Base64.decode(stringParts[1], Base64.URL_SAFE)
        val json = JsonParser.parseString(String(decodedString, Charset.forName("UTF-8"))).asJsonObject
        val requestData = JsonParser.parseString(json.get("requestData").asString).asJsonObject
        val str = requestData.get("nextSmsTime").toString()
        // Multiplying by 1000 treats nextSmsTime as seconds and yields the milliseconds
        // CountDownTimer expects.
        return str.stringToLong() * 1000
    }

    fun cancel() {
        timer?.cancel()
    }
}
