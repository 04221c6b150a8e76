/*
 * Backs a personal-data screen: it loads the user profile into one view state and turns taps on
 * the phone, email, password, avatar, delete and notification items into one-off events sent
 * through the base class's post. Each action subscribes to an interactor Rx call composed with the
 * injected Composer and keeps its Disposable in a field of its own. It disposes that field's
 * previous subscription first, so repeated taps of one action leave only the latest request live.
 * Phone and email taps share checkIfUserHasPhone and handlePhoneData, which may chain further
 * requests before posting navigation. Every error handler passes the error to errorHandler.proceed
 * with handleException as the block, and onCleared disposes all eight subscriptions.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import java.io.File
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.domain.models.UserDataPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class PersonalDataViewModel(
    private val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
) : BaseViewModel<PersonalDataEvent>() {


  private val _viewState: NotNullMutableLiveData<PersonalDataViewState> =
      NotNullMutableLiveData(getDefaultState())

  /**
   * Reads and writes go through _viewState via delegate; handlePersonalData writes a copy of the
   * current value, so any field it does not set keeps its old value.
   */
  private var state: PersonalDataViewState by delegate(_viewState, false)

  /**
   * distinctUntilChanged emits only when the new state is not equal to the previous one, so
   * reloading an identical profile does not notify observers again.
   */
  val viewState: LiveData<PersonalDataViewState> = _viewState.distinctUntilChanged()

  /**
   * Each Disposable field belongs to one kind of request; reassigning after dispose cancels an
   * in-flight request of the same kind only.
   */
  private var disposeGetProfileData: Disposable? = null

  private var disposeSaveAvatar: Disposable? = null

  private var disposeCheckIfNeedRequest: Disposable? = null

  private var disposeGetPhone: Disposable? = null

  private var disposeCheckIfUserHasPassword: Disposable? = null

  private var disposeCheckIfUserHasEmail: Disposable? = null

  private var disposeDeleteUser: Disposable? = null

  private var disposeSentLetterToEmail: Disposable? = null

  fun getUserInfo() {
    disposeGetProfileData?.dispose()
    disposeGetProfileData = interactor.getUserInfo()
        .compose(composer.single())
        .subscribe(
            { handlePersonalData(it) },
            {
              errorHandler.proceed(it) {
                handleException(it)
              }
            },
        )
  }

  fun onAvatarSelected(file: File) {
    disposeSaveAvatar?.dispose()
    // The success value is ignored and the state is not touched here, so the shown avatar changes
    // only after getUserInfo runs again.
    disposeSaveAvatar = interactor.saveAvatar(file)
        .compose(composer.single())
        .subscribe(
            {},
            {
              errorHandler.proceed(it) {
                handleException(it)
              }
            },
        )
  }

  fun onPhoneClicked() {
    checkIfUserHasPhone(
        SectionPersonalData.PHONE,
        "action_phone_binding"
    )
  }

  fun onEmailClicked() {
    disposeCheckIfUserHasEmail?.dispose()
    // Fetches the profile again instead of reading state, so the branch follows the server's
    // current email, not the last loaded one.
    disposeCheckIfUserHasEmail = interactor.getUserInfo()
        .compose(composer.single())
        .subscribe(
            { handleUserHasEmail(it.email.isNotEmpty()) },
            {
              errorHandler.proceed(it) {
                handleException(it)
              }
            },
        )
  }

  fun onNameItemClicked(name: String) {
    post(PersonalDataEvent.ShowNameScreen(name))
  }

  fun onPasswordClicked() {
    disposeCheckIfUserHasPassword?.dispose()
    disposeCheckIfUserHasPassword = interactor.getUserInfo()
        .compose(composer.single())
        .subscribe(
            { handlePasswordData(it.hasPassword) },
            {
              errorHandler.proceed(it) {
                handleException(it)
              }
            },
        )
  }

  fun onDeleteUserClicked() {
    post(PersonalDataEvent.ShowDeleteUserConfirmDialogScreen)
  }

  fun onConfirmDeleteUser() {
    disposeDeleteUser?.dispose()
    // A Completable: Logout is posted only when deletion completes without error.
    disposeDeleteUser = interactor.deleteUser()
        .compose(composer.completable())
        .subscribe(
            { post(PersonalDataEvent.Logout) },
            {
              errorHandler.proceed(it) {
                handleException(it)
              }
            },
        )
  }

  fun onNotificationCardClicked() {
    disposeSentLetterToEmail?.dispose()
    disposeSentLetterToEmail  = interactor.sentLetterToEmail()
        .compose(composer.single())
        .subscribe(
            { handleSendingLetterToEmail(it) },
            {
              errorHandler.proceed(it) {
                handleException(it)
              }
            },
        )
  }

  private fun handleSendingLetterToEmail(email: String) {
    post(PersonalDataEvent.ShowConfirmMailScreen(email))
  }

  private fun handlePersonalData(personalData: UserDataPresModel) {
    val emailNotApproved = personalData.email.isNotEmpty() && personalData.emailApproved.not()

    val nickName =
        when {
          personalData.nickName.isNotBlank() -> personalData.nickName
          personalData.email.isNotBlank() -> personalData.email.substringBeforeLast("@")
          else -> personalData.userId
        }

    val userId = personalData.userId

    val avatar = personalData.avatar

    val email: String
    val isEmailEmpty: Boolean
    val isUserHasEmail: Boolean
    val isUserHasPassword: Boolean
    // Without an email the password flag is forced false even when hasPassword is true.
    if (personalData.email.isNotEmpty()) {
      email = personalData.email
      isEmailEmpty = false
      isUserHasEmail = true
      isUserHasPassword = personalData.hasPassword
    } else {
      email = ""
      isEmailEmpty = true
      isUserHasEmail = false
      isUserHasPassword = false
    }

    val phone: String
    val isPhoneEmpty: Boolean
    if (personalData.phone.isNotEmpty()) {
      phone = personalData.phone
      isPhoneEmpty = false
    } else {
      phone = ""
      isPhoneEmpty = true
    }

    state = state.copy(
        nickName = nickName,
        email = email,
        phone = phone,
        userId = userId,
        avatar = avatar,
        isEmailEmpty = isEmailEmpty,
        isPhoneEmpty = isPhoneEmpty,
        isUserHasEmail = isUserHasEmail,
        userHasPassword = isUserHasPassword,
        isEmailNotApproved = emailNotApproved,
    )
  }

  /**
   * Other section values fall into the empty else branch and post nothing.
   */
  private fun handleNeedRequestData(
      needRequest: Boolean,
      sectionType: SectionPersonalData,
      fromAction: String
  ) {
    when (sectionType) {
      SectionPersonalData.PHONE -> {
        if (needRequest) {
          post(PersonalDataEvent.ShowSentLetterToEmailScreen(fromAction))
        } else {
          post(PersonalDataEvent.ShowBindingPhoneNotViaEmailScreen(fromAction))
        }
      }
      SectionPersonalData.EMAIL -> {
        if (needRequest) {
          checkIfUserHasPhone(sectionType, fromAction)
        } else {
          post(PersonalDataEvent.ShowBindEmailScreen)
        }
      }
      else -> {
      }
    }
  }

  private fun handlePhoneData(
      personalData: UserDataPresModel,
      sectionType: SectionPersonalData,
      fromAction: String
  ) {
    // Example: a PHONE tap with no phone but an email runs checkIsNeedRequest, which posts
    // ShowSentLetterToEmailScreen when needRequest is true. An EMAIL tap with an unapproved email
    // sends the letter through onNotificationCardClicked, which then posts ShowConfirmMailScreen.
    when (sectionType) {
      SectionPersonalData.PHONE -> {
        if (personalData.phone.isNotEmpty()) {
          post(PersonalDataEvent.ShowChangePhoneScreen)
        } else if (personalData.email.isNotEmpty()) {
          checkIsNeedRequest(fromAction)
        } else {
          post(PersonalDataEvent.ShowBindingPhoneNotViaEmailScreen(fromAction))
        }
      }
      SectionPersonalData.EMAIL -> {
        if (personalData.phone.isNotEmpty()) {
          post(PersonalDataEvent.ShowGetSmsCodeScreen(fromAction))
        } else if (
            personalData.email.isNotEmpty() &&
            personalData.emailApproved.not()
        ) {
          onNotificationCardClicked()
        } else {
          // Reached when there is no phone and the email is either empty or already approved.
          post(PersonalDataEvent.ShowSentLetterToEmailScreen(fromAction))
        }
      }
      else -> {
      }
    }
  }

  /**
   * Always reports back as the PHONE section, since only the phone branch of handlePhoneData calls
   * it.
   */
  private fun checkIsNeedRequest(fromAction: String) {
    disposeCheckIfNeedRequest?.dispose()
    disposeCheckIfNeedRequest = interactor.checkIsNeedRequest()
        .compose(composer.single())
        .subscribe(
            {
              // needRequest is read from the nested data.attributes of the response.
              handleNeedRequestData(
                  it.data.attributes.needRequest,
                  SectionPersonalData.PHONE,
                  fromAction
              )
            },
            {
              errorHandler.proceed(it) {
                handleException(it)
              }
            },
        )
  }

  /**
   * Chooses between changing an existing password and creating one, using hasPassword from a fresh
   * profile fetch.
   */
  private fun handlePasswordData(userHasPassword: Boolean) {
    if (userHasPassword) {
      post(PersonalDataEvent.ShowPasswordScreen)
    } else {
      post(PersonalDataEvent.ShowCreatePasswordScreen)
    }
  }

  /**
   * Only a user who already has an email enters the phone check with the EMAIL section and action
   * "action_email_changing"; otherwise binding starts directly.
   */
  private fun handleUserHasEmail(userHasEmail: Boolean) {
    if (userHasEmail) {
      checkIfUserHasPhone(
          SectionPersonalData.EMAIL,
          "action_email_changing"
      )
    } else {
      post(PersonalDataEvent.ShowBindEmailScreen)
    }
  }

  private fun checkIfUserHasPhone(
      sectionType: SectionPersonalData,
      fromAction: String
  ) {
    // The phone and email flows share this Disposable, so a phone tap cancels a pending email-tap
    // lookup and vice versa.
    disposeGetPhone?.dispose()
    disposeGetPhone = interactor.getUserInfo()
        .compose(composer.single())
        .subscribe(
            { handlePhoneData(it, sectionType, fromAction) },
            {
              errorHandler.proceed(it) {
                handleException(it)
              }
            },
        )
  }

  /**
   * A ServerException supplies its own ErrorEntry; any other throwable is wrapped with its
   * message, or an empty string when the message is null.
   */
  fun handleException(throwable: Throwable) {
    when (throwable) {
      is ServerException -> post(PersonalDataEvent.ShowError(throwable.errorEntry))
      else -> post(PersonalDataEvent.ShowError(ErrorEntry(throwable.message.orEmpty())))
    }
  }

  /**
   * Initial state before the first successful load; the empty flags start false even though every
   * text field is empty.
   */
  private fun getDefaultState(): PersonalDataViewState {
    return PersonalDataViewState(
        nickName = "",
        email = "",
        phone = "",
        userId = "",
        avatar = "",
        isEmailEmpty = false,
        isPhoneEmpty = false,
        isUserHasEmail = false,
        userHasPassword = false,
        isEmailNotApproved = false,
    )
  }

  /**
   * Disposes every pending request before the base class clears, so no callback posts events after
   * the ViewModel is gone.
   */
  override fun onCleared() {
    disposeGetProfileData?.dispose()
    disposeSaveAvatar?.dispose()
    disposeCheckIfNeedRequest?.dispose()
    disposeGetPhone?.dispose()
    disposeCheckIfUserHasPassword?.dispose()
    disposeCheckIfUserHasEmail?.dispose()
    disposeDeleteUser?.dispose()
    disposeSentLetterToEmail?.dispose()
    super.onCleared()
  }
}
