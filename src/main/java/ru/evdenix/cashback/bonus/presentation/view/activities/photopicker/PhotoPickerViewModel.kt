/*
 * Loads photos through MediaInteractor on the schedulers the composer supplies and publishes them
 * as a PhotoPickerViewState. Each loadPhoto call disposes the previous subscription first, so only
 * the latest request can write the state. Errors go to the error handler and leave the state
 * unchanged. The UI observes viewState, which skips values equal to the last one, and onCleared
 * disposes any pending load.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.MediaInteractor
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.entity.PhotoItem
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class PhotoPickerViewModel(
    private val mMediaInteractor: MediaInteractor = MediaInteractor(),
    private val mComposer: Composer = SchedulerComposerFactory.android(),
    private val mErrorHandler: ErrorHandler = ErrorHandler(),
) : BaseViewModel<PhotoPickerEvents>() {

    private var mDisposeLoadPhoto: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var mState by delegate(_viewState)
    /**
     * Data classes compare by content, so an equal state is not sent again, and reloading an
     * identical list does not redraw the screen.
     */
    val viewState: LiveData<PhotoPickerViewState> = _viewState.distinctUntilChanged()

    fun loadPhoto() {
        mDisposeLoadPhoto?.dispose()

        mDisposeLoadPhoto = mMediaInteractor.loadPhotos()
            .compose(mComposer.single())
            .subscribe({ handleListPhoto(it) }, { mErrorHandler.proceed(it) })
    }

    private fun handleListPhoto(listPhoto: List<PhotoItem>) {
        mState = mState.copy(listPhoto = listPhoto)
    }

    private fun getDefaultState() = PhotoPickerViewState(
        listPhoto = mutableListOf()
    )

    override fun onCleared() {
        mDisposeLoadPhoto?.dispose()

        super.onCleared()
    }
}
