/*
 * Holds the state and one-off events for the user account screen, backed by UserInteractor. The
 * constructor fills the static section list, then starts loading account balances and the
 * email-confirmation flag. Each async call follows the same pattern: dispose the previous call,
 * subscribe through the composer, send results to a handler, and send errors to errorHandler.
 * Results either replace fields of the single UserViewState held in _viewState or are posted as
 * UserEvent values. onCleared disposes all six subscriptions.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainAccountData
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel
import ru.evdenix.cashback.bonus.domain.models.UserDataPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class UserViewModel(
        private val interactor: UserInteractor =  UserInteractor(),
        private val composer: Composer = SchedulerComposerFactory.android(),
        private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<UserEvent>() {

    /**
     * Starts with getDefaultState(), so the screen never sees null: empty sections, no
     * confirm-mail card, empty balances.
     */
    private val _viewState = NotNullMutableLiveData(getDefaultState())

    /**
     * Every read and write of state goes through the delegate bound to _viewState, so `state =
     * state.copy(...)` is how each handler publishes a change.
     */
    private var state: UserViewState by delegate(_viewState)

    /**
     * distinctUntilChanged drops an emission whose value equals the previous one, so a copy with
     * identical fields does not re-notify observers.
     */
    val viewState: LiveData<UserViewState> = _viewState.distinctUntilChanged()

    /**
     * There is one handle per request type, so a new call of the same kind can cancel its
     * predecessor and onCleared can cancel everything.
     */
    private var disposeLoadAccountData: Disposable? = null
    private var disposeGetOutOfAccount: Disposable? = null
    private var disposeGetPayNodes: Disposable? = null
    private var disposeCheckIfNeedBingPhone: Disposable? = null
    private var disposeCheckIfNeedConfirmMail: Disposable? = null
    private var disposeSentLetterToEmail: Disposable? = null

    /**
     * updateView runs first so the section list is present before either async result arrives. The
     * two loads run independently and may finish in either order, because each copies only its own
     * field.
     */
    init {
        updateView()
        loadAccountData()
        checkIfNeedConfirmMail()
    }

    private fun updateView() {
        // The section list goes into the first constructor parameter of the copy and leaves the
        // other fields as they are.
        state = state.copy(registrySections())
    }

    fun loadAccountData() {
        // Disposing first means a repeated refresh drops the older response. Only the latest
        // call's result reaches handleDataAccount.
        disposeLoadAccountData?.dispose()
        disposeLoadAccountData = interactor.loadAccountData()
                .compose(composer.single())
                .subscribe(
                        { handleDataAccount(it) },
                        { errorHandler.proceed(it) { handleException(it) } }
                )
    }

    private fun checkIfNeedConfirmMail() {
        disposeCheckIfNeedConfirmMail?.dispose()
        disposeCheckIfNeedConfirmMail = interactor.getUserInfo()
                .compose(composer.single())
                .subscribe(
                        { handleIfNeedConfirmMail(it) },
                        { errorHandler.proceed(it) { handleException(it) } }
                )
    }

    /**
     * Binding a phone comes before payout. handleIfNeedBingPhone decides whether to show the bind
     * screen or go on to getPayNodes.
     */
    fun onGetMoneyClicked() {
        disposeCheckIfNeedBingPhone?.dispose()
        disposeCheckIfNeedBingPhone = interactor.checkIfNeedBingPhone()
                .compose(composer.single())
                .subscribe(
                        { handleIfNeedBingPhone(it) },
                        { errorHandler.proceed(it) { handleException(it) } }
                )
    }

    /**
     * Titles are headers and sections are clickable rows. onItemClick matches rows by these exact
     * name strings, so renaming a row here means changing its branch there as well.
     */
    private fun registrySections(): List<MoreItem> = listOf(
            MoreTitle("История"),
            MoreSection("Переходы",R.drawable.ic_step),
            MoreSection("Покупки",R.drawable.ic_purchases),
            MoreSection("Вывод средств",R.drawable.ic_get_money),
            MoreTitle("Аккаунт"),
            MoreSection("Кэшбэк-коды", R.drawable.ic_cashback_codes),
            MoreSection("Страна доставки",R.drawable.ic_country),
            MoreSection("Личные данные",R.drawable.ic_personal),
            MoreTitle("Обратная связь"),
            MoreSection("Служба поддержки", R.drawable.ic_support),
            MoreSection("Email информирование", R.drawable.ic_mail),
            MoreSection("Помощь", R.drawable.ic_help),
            MoreSection("Выйти", R.drawable.ic_logout)
    )

    fun onItemClick(item: MoreItem) {
        // MoreTitle rows fall through with no event. Each of the ten MoreSection names below maps
        // to exactly one event.
        if(item is MoreSection){
            when(item.name){
                "Страна доставки" ->{
                    post(UserEvent.ShowDeliveryCountryScreen)
                }
                "Вывод средств" ->{
                    post(UserEvent.ShowPayoutsScreen)
                }
                "Email информирование" ->{
                    post(UserEvent.ShowSubscriptionsScreen)
                }
                "Служба поддержки" ->{
                    post(UserEvent.ShowSupportScreen)
                }
                "Переходы"->{
                    post(UserEvent.ShowClicksScreen)
                }
                "Кэшбэк-коды"->{
                    post(UserEvent.ShowCashBackCodeScreen)
                }
                "Выйти"->{
                    post(UserEvent.ShowClarifyingLogoutDialog)
                }
                "Помощь"->{
                    post(UserEvent.ShowHelpMainScreen)
                }
                "Личные данные"->{
                    post(UserEvent.ShowPersonalScreen)
                }
                "Покупки"->{
                    post(UserEvent.ShowPurchasesScreen)
                }
            }
        }
    }

    fun onWaitingInfoClicked() {
        post(UserEvent.ShowWaitingInfoDialog)
    }

    /**
     * The Logout event is posted only after getOutOfAccount completes. On failure the user sees an
     * error and stays on this screen.
     */
    fun onLogoutClicked() {
        disposeGetOutOfAccount?.dispose()
        disposeGetOutOfAccount = interactor.getOutOfAccount()
                .compose(composer.completable())
                .subscribe(
                        { handleCompleteDelete() },
                        { errorHandler.proceed(it) { handleException(it) } }
                )
    }

    /**
     * The string emitted by the interactor is passed as the email in ShowConfirmMailScreen.
     */
    fun onNotificationCardClicked() {
        disposeSentLetterToEmail?.dispose()
        disposeSentLetterToEmail = interactor.sentLetterToEmail()
                .compose(composer.single())
                .subscribe(
                        { handleSendingLetterToEmail(it) },
                        { errorHandler.proceed(it) { handleException(it) } }
                )
    }



    private fun handleIfNeedConfirmMail(userDataPresModel: UserDataPresModel) {
        // The card appears only when an email exists and is not yet approved. For example, "a@b"
        // unapproved gives true, "a@b" approved gives false, and an empty email gives false
        // whatever the approval flag is.
        state = if(userDataPresModel.email.isNotEmpty() && !userDataPresModel.emailApproved){
            state.copy(isNeedConfirmMail = true)
        }else{
            state.copy(isNeedConfirmMail = false)
        }
    }

    private fun handleSendingLetterToEmail(email: String) {
       post(UserEvent.ShowConfirmMailScreen(email))
    }

    /**
     * This is shared by every subscription's error path through errorHandler.proceed.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException){
            post(UserEvent.ShowError(throwable.errorEntry))
        }else{
            // Non-server errors are wrapped with their message, falling back to an empty string
            // when the message is null.
            post(UserEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun handleDataAccount(accountData: List<DomainAccountData>) {
        state = state.copy(accountBalance = accountData)
    }

    private fun handleCompleteDelete() {
        post(UserEvent.Logout)
    }

    private fun handleDataPayNodes(model: PayNodesPresentModel) {
        post(UserEvent.ShowPayScreen(model))
    }

    /**
     * If true, the flow stops at the bind-phone screen. If false, it chains a second request whose
     * result opens the pay screen.
     */
    private fun handleIfNeedBingPhone(isNeedBindPhone: Boolean){
        if(isNeedBindPhone)
            post(UserEvent.ShowBindPhoneInfoScreen)
        else
            getPayNodes()

    }

    private fun getPayNodes(){
        disposeGetPayNodes?.dispose()
        disposeGetPayNodes = interactor.getPayNodes()
                .compose(composer.single())
                .subscribe(
                        { handleDataPayNodes(it) },
                        { errorHandler.proceed(it) { handleException(it) } }
                )
    }

    /**
     * The positional order is sections, isNeedConfirmMail, accountBalance, matching the copy calls
     * above.
     */
    private fun getDefaultState(): UserViewState = UserViewState(emptyList(), false, emptyList())

    /**
     * All in-flight requests are disposed before the base cleanup, so no handler posts to a
     * cleared view model.
     */
    override fun onCleared() {
        disposeLoadAccountData?.dispose()
        disposeGetOutOfAccount?.dispose()
        disposeGetPayNodes?.dispose()
        disposeCheckIfNeedBingPhone?.dispose()
        disposeCheckIfNeedConfirmMail?.dispose()
        disposeSentLetterToEmail?.dispose()
        super.onCleared()
    }
}
