/*
 * Drives the purchase history screen: on creation it loads the first page of purchases, and chip
 * and scroll callbacks from the view trigger filtered reloads or further pages through
 * UserInteractor. Each request runs through the injected Composer, and its result is folded into a
 * single PurchaseViewState exposed as viewState. A first page replaces the list, and later pages
 * append to it. Navigation and errors go out as PurchaseEvent posts instead of state, and each
 * request kind keeps its own Disposable, which onCleared disposes.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.base.context.ContextDelegate
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainBasket
import ru.evdenix.cashback.bonus.domain.models.DomainPurchaseData
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

/**
 * Wait in milliseconds applied through debounce to both load-more requests before their page
 * reaches the state.
 */
private const val DEBOUNCE = 500L

class PurchaseViewModel(
  private val contextDelegate: ContextDelegate,
  private val interactor: UserInteractor = UserInteractor(),
  private val composer: Composer = SchedulerComposerFactory.android(),
  private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<PurchaseEvent>() {

  // region states
  private val _viewState = NotNullMutableLiveData(getDefaultState())
  /**
   * Every handler below reads state and writes back a copy with only the changed fields, so fields
   * it does not name keep their current values.
   */
  private var state by _viewState.delegate()
  // endregion

  // region Output
  val viewState: LiveData<PurchaseViewState> = _viewState.distinctUntilChanged()
  // endregion

  // region dispose
  private var disposeGetPurchases: Disposable? = null
  private var disposeGetMorePurchases: Disposable? = null
  private var disposeGetFilteredPurchases: Disposable? = null
  private var disposeGetMoreFilteredPurchases: Disposable? = null
  // endregion

  init {
    // The first page loads as soon as the view model exists, before any chip or scroll callback.
    getPurchases()
  }

  // region get purchases
  private fun getPurchases() {

    // Disposing a pending first-page request keeps an older response from landing after a newer
    // one has started.
    disposeGetPurchases?.dispose()
    disposeGetPurchases = interactor.getPurchases()
      .compose(composer.single())
      .doOnSubscribe {
        state = state.copy(isLoading = true)
      }
      .subscribe(
        { data ->
          handleDataPurchases(
            purchasesData = data
          )

          state = state.copy(isLoading = false)
        },
        { error ->
          errorHandler.proceed(error) { handleException(it) }
          // The error path must clear the flag itself, because handleDataPurchases, which also
          // clears it, runs only on success.
          state = state.copy(isLoading = false)
        }
      )
  }
  // endregion

  fun onCheckedChip(status: String) {
    // The chip label is matched against the localized status strings, so the pending label gives 0
    // and the confirmed label gives 10. If the context is absent, every branch yields null, no
    // branch matches, and the exception is thrown.
    val statusAsInt = when(status){
      contextDelegate.getContext()?.resources?.getString(R.string.purchase_status_pending) -> 0
      contextDelegate.getContext()?.resources?.getString(R.string.purchase_status_available) -> 1
      contextDelegate.getContext()?.resources?.getString(R.string.purchase_status_confirmed) -> 10
      contextDelegate.getContext()?.resources?.getString(R.string.purchase_status_not_confirmed) -> 2
      else -> throw RuntimeException("Unsupported status")
    }
    getFilteredPurchases(statusAsInt)
  }

  private fun getFilteredPurchases(status: Int) {
    // The previous filtered request is dropped before a new one starts, so switching chips quickly
    // leaves only the latest result.
    disposeGetFilteredPurchases?.dispose()
    disposeGetFilteredPurchases = interactor.getFilteredPurchases(status)
      .compose(composer.single())
      .doOnSubscribe { state = state.copy(isLoading = true) }
      .subscribe(
        { purchaseData -> handleDataPurchases(purchaseData) },
        { error ->
          errorHandler.proceed(error) { handleException(it) }
          state = state.copy(isLoading = false)
        }
      )
  }

  /**
   * Clearing the chip reloads the unfiltered first page, which replaces the filtered list.
   */
  fun onUncheckedChip() {
    getPurchases()
  }

  // region on scroll down
  fun onScrollDown(cursor: String) {
    // Loads the next page of the unfiltered list; the result is appended rather than replacing the
    // list, and isLoading is left unchanged.
    disposeGetMorePurchases = interactor.loadMorePurchases(
      cursor = cursor
    )
      .toObservable()
      .debounce(
        DEBOUNCE,
        TimeUnit.MILLISECONDS
      )
      .compose(composer.observable())
      .subscribe(
        { data ->
          handleDataMorePurchases(
            purchasesData = data
          )
        },
        { error ->
          errorHandler.proceed(error) { handleException(it) }
        }
      )
  }
  // endregion

  fun onScrollDown(cursor: String, status: String) {
    val statusAsInt = when(status){
      contextDelegate.getContext()?.resources?.getString(R.string.purchase_status_pending) -> 0
      contextDelegate.getContext()?.resources?.getString(R.string.purchase_status_available) -> 1
      contextDelegate.getContext()?.resources?.getString(R.string.purchase_status_confirmed) -> 10
      contextDelegate.getContext()?.resources?.getString(R.string.purchase_status_not_confirmed) -> 2
      else -> throw RuntimeException("Unsupported status")
    }
    // The paging cursor travels in the interactor's type parameter.
    loadMoreFilteredPurchases(
      type = cursor,
      status = statusAsInt
    )
  }

  private fun loadMoreFilteredPurchases(type: String, status: Int) {
    disposeGetMoreFilteredPurchases = interactor.loadMoreFilteredPurchases(type, status)
      .toObservable()
      .debounce(
        DEBOUNCE,
        TimeUnit.MILLISECONDS
      )
      .compose(composer.observable())
      .subscribe(
        { data -> handleDataMorePurchases(data) },
        { error ->
          errorHandler.proceed(error) { handleException(it) }
        }
      )
  }

  // region on item clicked
  fun onItemClicked(listBasket: ArrayList<DomainBasket>) {
    post(PurchaseEvent.ShowBasketScreen(listBasket))
  }
  // endregion

  // region on goto support
  fun onGotoSupport() {
    post(PurchaseEvent.ShowSupportScreen)
  }
  // endregion

  fun onGotoGetMoney() {
    post(PurchaseEvent.CloseScreen)
  }

  /**
   * Replaces the whole list and cursor with the page received, as happens for a first or filtered
   * load.
   */
  private fun handleDataPurchases(purchasesData: DomainPurchaseData) {
    state = state.copy(
      isLoading = false,
      list = purchasesData.list,
      next = purchasesData.next
    )
  }

  /**
   * Appends a page: 20 shown items plus 10 received gives 30, and next becomes the cursor for the
   * following page.
   */
  private fun handleDataMorePurchases(purchasesData: DomainPurchaseData) {
    state = state.copy(
      list = state.list + purchasesData.list,
      next = purchasesData.next
    )
  }

  // region handle error
  fun handleException(throwable: Throwable) {
    when (throwable) {
      is ServerException -> {
        // Server failures keep their own error entry; any other throwable is wrapped with its
        // message.
        post(PurchaseEvent.ShowError(throwable.errorEntry))
      }
      else -> {
        post(
          PurchaseEvent.ShowError(ErrorEntry(throwable.message ?: ""))
        )
      }
    }
  }
  // endregion

  // region get default state ViewState
  private fun getDefaultState() = PurchaseViewState(
    isLoading = false,
    list = listOf(),
    next = ""
  )
  // endregion

  // region Clear disposables
  override fun onCleared() {
    // All four request kinds are disposed so no callback writes state after the view model is
    // cleared.
    disposeGetPurchases?.dispose()
    disposeGetMorePurchases?.dispose()
    disposeGetFilteredPurchases?.dispose()
    disposeGetMoreFilteredPurchases?.dispose()
    super.onCleared()
  }
  // endregion
}
