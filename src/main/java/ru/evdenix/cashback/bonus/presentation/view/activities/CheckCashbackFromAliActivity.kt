/*
 * Receives text shared into this activity through an intent, sends it to the internal
 * cashback-check API and shows the verdict in a dialog. onCreate first inflates and shows the
 * dialog with its spinner, and only then reads the shared text, because the async callbacks and
 * the dismiss listener both need the dialog's views to exist. The Retrofit callback swaps the
 * spinner for an icon and message chosen from the response flags. Failures and empty bodies share
 * one "not available" message. Dismissing the dialog ends the activity.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.data.models.CheckCashBackDto
import ru.evdenix.cashback.bonus.service.InternalApiService

class CheckCashbackFromAliActivity : AppCompatActivity() {

    /**
     * Created and shown once in createDialog. Its dismiss listener is attached right after the
     * request is enqueued.
     */
    var alertDialog : AlertDialog? = null
    var dialogBuilder : AlertDialog.Builder? = null
    /**
     * These view references come from the inflated dialog layout. The show methods only change
     * their text, image and visibility, never the dialog itself.
     */
    var tvMessage : TextView? = null
    var tvPercentage : TextView? = null
    var progressBar : ProgressBar? = null
    var ivStatus : ImageView? = null
    var llText : LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog must be built before the check starts so the callbacks have views to update.
        createDialog()
        checkLinkFromIntent(intent)
    }

    private fun checkLinkFromIntent(intent: Intent?) {
        // A launch with no intent or no action ends the activity before any request is made.
        if (intent == null || intent.action == null) {
            finish()
            return
        }
        // A share that carries no text extra also ends the activity.
        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
            ?: run {
                finish()
                return
            }
        checkAliCashBack(sharedText)
    }

    private fun checkAliCashBack(sharedText: String) {
        // The call is asynchronous, so the dismiss listener below is set before any callback runs.
        InternalApiService.getInternalApi().checkCashback(sharedText)
            .enqueue(object : Callback<CheckCashBackDto> {
                override fun onResponse(
                    call: Call<CheckCashBackDto>,
                    response: Response<CheckCashBackDto>
                ) {
                    // The branches are checked in order: affiliate, then invalid URL, then
                    // success, then the fallback. For example, isAffiliateItem false, isValidUrl
                    // true and isSuccess true gives the no-cashback message.
                    if (response.body() != null) {
                        stopLoader()
                        // The body is non-null in this branch. The default object only satisfies
                        // the nullable type.
                        val checkCashBackDto = response.body() ?: CheckCashBackDto()
                        if (checkCashBackDto.isAffiliateItem) {
                            showAffiliateItemDialog(checkCashBackDto.CommissionRate)
                        } else if (!checkCashBackDto.isValidUrl) {
                            showInvalidUrlDialog()
                        } else if (checkCashBackDto.isSuccess && !checkCashBackDto.isAffiliateItem) {
                            showNoCashbackDialog()
                        } else {
                            showNotAvailableDialog()
                        }
                    } else {
                        stopLoader()
                        showNotAvailableDialog()
                    }
                }

                // Network or conversion failures show the same message as an empty body.
                override fun onFailure(call: Call<CheckCashBackDto>, t: Throwable) {
                    stopLoader()
                    showNotAvailableDialog()
                }
            })
        // Dismissing the dialog at any time, even while loading, finishes the activity.
        alertDialog?.setOnDismissListener { finish() }
    }

    /**
     * Hides the spinner and reveals the status area. tvPercentage stays hidden unless the
     * affiliate case shows it.
     */
    private fun stopLoader() {
        progressBar?.visibility = View.GONE
        ivStatus?.visibility = View.VISIBLE
        llText?.visibility = View.VISIBLE
        tvMessage?.visibility = View.VISIBLE
    }

    private fun showAffiliateItemDialog(commissionRate: String?) {
        tvMessage?.text = "Проверено,\nкэшбэк на товар"
        tvPercentage?.visibility = View.VISIBLE
        // The rate string is shown with a percent sign appended, so "5" becomes "5%".
        tvPercentage?.text = commissionRate + "%"
        ivStatus?.setImageResource(R.drawable.ic_ok_green)
    }

    private fun showInvalidUrlDialog() {
        tvMessage?.text = "Проверить можно\nтолько товары с \nAliExpress"
        ivStatus?.setImageResource(R.drawable.ic_nope_gray)
    }

    private fun showNoCashbackDialog() {
        tvMessage?.text = "Проверено,\nна этот товар\nAliexpress кэшбек\nне начисляет"
        ivStatus?.setImageResource(R.drawable.ic_nope_red)
    }

    private fun showNotAvailableDialog() {
        tvMessage?.text = "На данный момент \nинформация недоступна.\nПопробуйте позже"
        ivStatus?.setImageResource(R.drawable.ic_nope_gray)
    }

    private fun createDialog() {
        dialogBuilder = AlertDialog.Builder(this)
        // Inflated without a parent because the dialog provides the container.
        val dialogView = layoutInflater.inflate(R.layout.dialog_check_cashback_from_ali, null)
        dialogBuilder?.setView(dialogView)
        tvMessage = dialogView.findViewById<View>(R.id.tvMessage) as TextView
        tvPercentage = dialogView.findViewById<View>(R.id.tvPercentage) as TextView
        progressBar = dialogView.findViewById<View>(R.id.pbCheckAliCashback) as ProgressBar
        ivStatus = dialogView.findViewById<View>(R.id.ivStatus) as ImageView
        llText = dialogView.findViewById<View>(R.id.llText) as LinearLayout
        alertDialog = dialogBuilder?.create()
        alertDialog?.show()
    }
}
