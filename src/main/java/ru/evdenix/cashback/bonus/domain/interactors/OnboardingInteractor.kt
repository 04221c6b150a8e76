package ru.evdenix.cashback.bonus.domain.interactors

import io.reactivex.subjects.PublishSubject

import ru.evdenix.cashback.bonus.data.repositories.AppDataRepository
import ru.evdenix.cashback.bonus.data.repositories.AppDataRepositoryImpl

class OnboardingInteractor(private val appDataRepository: AppDataRepository = AppDataRepositoryImpl()) {
    private val subject = PublishSubject.create<Any>()

    fun setAppSettingsIsFirstRun(isFirstRun: Boolean) {
        // The setter runs at once, during this call. Each call also adds a subscriber for the duration of the call.
        val disposable = subject.subscribe()
        subject.onNext(appDataRepository.setAppSettingsIsFirstRun(isFirstRun))
        disposable.dispose()
    }

}
