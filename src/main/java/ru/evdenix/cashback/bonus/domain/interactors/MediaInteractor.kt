/*
 * Supplies a mutable list of PhotoItem by returning MediaRepository's loadPhotos Single unchanged;
 * by default the repository is a new MediaRepository.
 */
package ru.evdenix.cashback.bonus.domain.interactors

import io.reactivex.Single

import ru.evdenix.cashback.bonus.data.repositories.MediaRepository
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.entity.PhotoItem

class MediaInteractor(private val mMediaRepository: MediaRepository = MediaRepository()) {
    fun loadPhotos(): Single<MutableList<PhotoItem>> {
        return mMediaRepository.loadPhotos()
    }
}
