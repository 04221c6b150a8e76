/*
 * Hosts the app's top-level screens in one container and swaps them as RootViewModel emits
 * RootEvents. On first creation it registers the push notification channels, then starts observing
 * the view model, then logs analytics if a push opened the app. When a running instance gets a new
 * intent, it routes deep-link paths either to the view model (registration confirmation) or to
 * MainApp token and code storage, and it repeats the push check.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.root

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.data.analytics.evdenix.EvdenixAnalytics
import ru.evdenix.cashback.bonus.databinding.ActivityRootBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseActivity
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.SignInFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding.OnboardingFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.lettersendinginfo.LetterSendingInfoFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast

class RootActivity : BaseActivity() {
	/**
	 * Assigned at the start of onCreate; reading it before then throws.
	 */
	private lateinit var binding: ActivityRootBinding
	/**
	 * Built on first access, which is the observe call in onCreate. The factory captures the
	 * launch intent only, so later intents from onNewIntent reach the view model only through
	 * confirmEmail.
	 */
	private val viewModel: RootViewModel by lazy {
		ViewModelProvider(
			this,
            BaseViewModelFactory {
				RootViewModel(
					intent = intent
				)
			}
		)[RootViewModel::class.java]
	}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRootBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setBackgroundDrawableResource(R.color.white)
        // Создание каналов для отображения Push уведомлений
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Five channels, all at default importance, with ids and names from string resources
            // that the push code must match.
            val channels = mutableListOf<NotificationChannel>()
            channels.add(
                NotificationChannel(
                    getString(R.string.fcm_notify_channel_id_default),
                    getString(R.string.fcm_notify_channel_name_default),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            channels.add(
                NotificationChannel(
                    getString(R.string.fcm_notify_channel_id_info),
                    getString(R.string.fcm_notify_channel_name_info),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            channels.add(
                NotificationChannel(
                    getString(R.string.fcm_notify_channel_id_balance),
                    getString(R.string.fcm_notify_channel_name_balance),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            channels.add(
                NotificationChannel(
                    getString(R.string.fcm_notify_channel_id_safety),
                    getString(R.string.fcm_notify_channel_name_safety),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            channels.add(
                NotificationChannel(
                    getString(R.string.fcm_notify_channel_id_promo),
                    getString(R.string.fcm_notify_channel_name_promo),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            // Running this on every onCreate is harmless, because re-creating an existing channel
            // id does not reset a user's changes to its importance.
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannels(channels)
        }
        // Registered with this activity as the lifecycle owner, so each emitted event is turned
        // into a screen change or message by process.
        viewModel.viewEvents.observe(this, { state -> process(state) })
        // Обработка при запуске через Push уведомление
        if (savedInstanceState == null) handleFCMIntent(intent)
    }

    private fun process(event: RootEvent) {
        when (event) {
            is RootEvent.ShowAuth -> showAuth()
            is RootEvent.ShowLetterSendingInfoScreen -> showLetterSendingInfoScreen()
            is RootEvent.ShowError -> showErrorMessage(event.errorEntry)
            is RootEvent.ShowOnboarding -> showOnboarding()
            is RootEvent.ShowMain -> showMainScreen()
            is RootEvent.ShowSuccessConfirmationEmail -> showSuccessConfirmationEmail()
        }
    }

    /**
     * Runs when an existing instance receives a new intent instead of a new activity being
     * created.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Обработка при возвращении на запущеную ранее активити
        val data = intent?.data
        if (data != null && !data.path.isNullOrEmpty()) {
            // Only the path is compared, as an exact string, so a link without the trailing slash
            // matches no case and is ignored. Query parameters are still read from the full data
            // Uri.
            when (Uri.parse(data.path).toString()) {
                PATH_CONFIRM_REGISTRATION -> {
                    // The token is passed as null when the link has no token parameter. The other
                    // branches turn a missing value into an empty string.
                    viewModel.confirmEmail(
                        token = data.getQueryParameter(QUERY_PARAM_TOKEN)
                    )
                }
                // This branch and the next one store the same two values. Neither reads them back
                // here, so acting on them is left to whatever reads MainApp later.
                PATH_CURRENT_EMAIL -> {
                    MainApp.setTokenFromEmail(token = data.getQueryParameter(QUERY_PARAM_TOKEN) ?: "")
                    MainApp.setCodeFromEmail(code = data.getQueryParameter(QUERY_PARAM_CODE) ?: "")
                }
                PATH_APPROVE_NEW_EMAIL -> {
                    MainApp.setTokenFromEmail(token = data.getQueryParameter(QUERY_PARAM_TOKEN) ?: "")
                    MainApp.setCodeFromEmail(code = data.getQueryParameter(QUERY_PARAM_CODE) ?: "")
                }
                // Password recovery links carry only a token; any code parameter is not read.
                PATH_PASSWORD_RECOVERY -> {
                    MainApp.setTokenFromEmail(data.getQueryParameter(QUERY_PARAM_TOKEN) ?: "")
                }
            }
        }
        // Обработка возврата на активити через Push уведомление (активити уже запущено)
        if (intent != null) {
            // Runs for every non-null new intent, whether or not it also carried a deep link.
            handleFCMIntent(intent = intent)
        }
    }

    /**
     * Открытие и переход на активити через Push уведомление
     * Метод обработки уведомлений для обработки PUSH-а при открытии приложения.
     */
    private fun handleFCMIntent(intent: Intent) {
        // Intents without extras, such as a plain deep link, leave this null and log nothing.
        val data = intent.extras
        if (data != null) {
            // Получение данных из Push-нотификации
            // Если мы открыли приложение нажав на Push-уведомление,
            // то в data будет ключ “google.message_id”
            var byPush = false
            // Marks the launch as push-opened if any extras key equals the message id key.
            for (key in data.keySet()) {
                if (key == "google.message_id"){
                    byPush = true
                }
            }
            // Проверка, на то что открыли приложение не просто нажав на иконку, а через Push-сообщение
            if (byPush) {
                // Отправка аналитики
                val bundle = Bundle()
                // Forwards the push's campaign value, or an empty string when the push has none.
                bundle.putString("campaign", data.getString("campaign", ""))
                EvdenixAnalytics.onNewEvent("OpenPushMessage", bundle)
            }
        }
    }

    private fun showErrorMessage(errorEntry: ErrorEntry) {
        // The only button just dismisses the dialog; the current screen stays as it is.
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialogCustomButton)
            .setTitle(errorEntry.errorTitle)
            .setMessage(errorEntry.errorMessage)
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showSuccessConfirmationEmail() {
        toast(
            message = this.getString(R.string.email_was_approved_successfully)
        )
    }

    /**
     * Each show method builds its screen's fragment and passes it to replace, using the fragment's
     * name as the tag.
     */
    private fun showMainScreen() {
        val consultFragment = MainFragment.newInstance()
        replace(
            fragment = consultFragment,
            activity = this,
            containerId = R.id.flContainerRoot,
            tag = consultFragment.name
        )
    }

    private fun showLetterSendingInfoScreen() {
        // Passes isAppWasClosed as true, since this screen is always opened from the root
        // container.
        val consultFragment = LetterSendingInfoFragment.newInstance(isAppWasClosed = true)
        replace(
            fragment = consultFragment,
            activity = this,
            containerId = R.id.flContainerRoot,
            tag = consultFragment.name
        )
    }

    private fun showAuth() {
        val consultFragment = SignInFragment.newInstance()
        replace(
            fragment = consultFragment,
            activity = this,
            containerId = R.id.flContainerRoot,
            tag = consultFragment.name
        )
    }

    private fun showOnboarding() {
        // Passes isFromWelcomeScreen as true for every onboarding shown from here.
        val consultFragment = OnboardingFragment.newInstance(isFromWelcomeScreen = true)
        replace(
            fragment = consultFragment,
            activity = this,
            containerId = R.id.flContainerRoot,
            tag = consultFragment.name
        )
    }

    /**
     * Root screens replace each other without the back stack, as the fragments do for
     * flContainerRoot, so Back leaves the app instead of showing an empty container.
     */
    private fun replace(fragment: Fragment, activity: FragmentActivity, containerId: Int, tag: String) {
        // The last argument is fixed at false for all four root screens.
        fragment.replace(activity, containerId, tag, false)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logs the tags of the fragments still attached after the default Back handling, to help
        // follow container changes.
        Log.d("BackStackLogger", "STACK AFTER BACK ACTION ${supportFragmentManager.fragments.map { it.tag }}")
    }

    companion object {
        /**
         * Explicit intent with no data and no extras, so neither deep-link nor push handling fires
         * for it.
         */
        fun getIntent(context: Context) =
            Intent(context, RootActivity::class.java)

        /**
         * Deep-link paths are matched literally, including the leading and trailing slashes.
         */
        const val PATH_CONFIRM_REGISTRATION = "/user/approve/reg/"

        const val PATH_CURRENT_EMAIL = "/user/approve/current_email/"
        const val PATH_APPROVE_NEW_EMAIL = "/user/approve/new_email/"
        const val PATH_PASSWORD_RECOVERY = "/user/approve/pwd_recovery/"

        /**
         * Query parameter names read from email links; a missing one becomes null or an empty
         * string, depending on the branch.
         */
        const val QUERY_PARAM_CODE = "code"
        const val QUERY_PARAM_TOKEN = "token"
    }
}
