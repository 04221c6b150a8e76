/*
 * Holds the cash-rate screen state for one program and loads it on construction. init starts two
 * interactor requests: one fills the rate list, the other fetches a rate-list link and its name.
 * Results pass through the composer and are written into a single state object. The view observes
 * viewState, which skips repeated equal states, while one-off web-view and error events go out
 * through post. Each request's Disposable is kept so a new call cancels the previous one, and
 * onCleared cancels both.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.cashrate

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.ProgramInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCashRate
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate
import ru.evdenix.cashback.bonus.utils.extentions.isInternetAvailable

class ProgramCashRateViewModel(
    val program: DomainProgram,
    private val interactor: ProgramInteractor = ProgramInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<ProgramCashRateEvent>() {

  /**
   * These let each loader cancel its earlier request before starting a new one, and let onCleared
   * release both.
   */
  private var disposeCheckRateList: Disposable? = null
  private var disposeGetProgramCashRate: Disposable? = null

  private val _viewState = NotNullMutableLiveData(getDefaultState())
  /**
   * Each assignment to state writes through _viewState, so every copy below publishes a new value.
   */
  private var state by delegate(_viewState)
  val viewState: LiveData<ProgramCashRateViewState> = _viewState.distinctUntilChanged()

  init {
    subscribeOnProgramCashRate(program.id)
    // Later copy calls keep this flag, since each copy changes only the fields it names.
    if (program.id == ALI_PROGRAM_ID) {
      state = state.copy(isAliProgram = true)
    }
    checkRateList(program.id)
  }

  fun onHowToCheckCashbackPercentButtonClicked() {
    if (isInternetAvailable(MainApp.applicationContext)) {
      post(
          ProgramCashRateEvent.ShowWebViewExcelPromoGoodsScreen(
              path = "/mobile_info/?android"
          )
      )
    } else {
      post(ProgramCashRateEvent.ShowError("Отсутствует соединение с интернетом"))
    }
  }

  fun onRateListLinkClicked(rateListLink: String) {
    if (isInternetAvailable(MainApp.applicationContext)) {
      // The link travels with the viewer prefix, whose comment says the file link is appended to
      // it.
      post(
          ProgramCashRateEvent.ShowWebViewExcelPromoGoodsScreen(
              WEB_VIEW_FILE_LINK, rateListLink
          )
      )
    } else {
      post(ProgramCashRateEvent.ShowError("Отсутствует соединение с интернетом"))
    }
  }

  private fun checkRateList(programId: Int) {
    disposeCheckRateList?.dispose()
    disposeCheckRateList = interactor.checkRateList(programId)
        .compose(composer.single())
        .doOnSubscribe { state = state.copy(isLoading = true) }
        .subscribe({
          // The pair's first value is the link and its second is the display name.
          state = state.copy(
              isLoading = false,
              rateListLink = it.first,
              rateListLinkName = it.second
          )
        }, {
          // handleException is handed to errorHandler as the callback it may route the throwable
          // to; loading is cleared afterwards either way.
          errorHandler.proceed(it) { throwable: Throwable -> handleException(throwable) }
          state = state.copy(isLoading = false)
        })
  }

  private fun subscribeOnProgramCashRate(programId: Int) {
    disposeGetProgramCashRate?.dispose()
    disposeGetProgramCashRate = interactor.getProgramCashRateByProgramId(programId)
        .compose(composer.single())
        .subscribe({ handleGetCashRate(it) }, {
          errorHandler.proceed(it) { throwable: Throwable -> handleException(throwable) }
        })
  }

  private fun handleGetCashRate(data: List<DomainProgramCashRate>) {
    state = state.copy(
        rates = data
    )
  }

  fun handleException(throwable: Throwable) {
    // A ServerException already carries an ErrorEntry; any other throwable is wrapped with its
    // message, or an empty text when the message is null.
    if (throwable is ServerException) {
      post(ProgramCashRateEvent.ShowError(throwable.errorEntry))
    } else {
      post(ProgramCashRateEvent.ShowError(ErrorEntry(throwable.message.orEmpty())))
    }
  }

  /**
   * Positional order: not loading, no rates, empty link and name, and not the special program.
   */
  private fun getDefaultState() =
      ProgramCashRateViewState(
          false, emptyList(), "", "", false
      )

  /**
   * Both requests are disposed so their callbacks stop writing state after the view model is
   * cleared.
   */
  override fun onCleared() {
    disposeGetProgramCashRate?.dispose()
    disposeCheckRateList?.dispose()
    super.onCleared()
  }

  companion object {
    const val ALI_PROGRAM_ID = 72
    // Office Online viewer prefix; the rate list file link is appended to it
    const val WEB_VIEW_FILE_LINK = "https://view.officeapps.live.com/op/embed.aspx?embedded=true&src="
  }
}
