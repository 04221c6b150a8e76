/*
 * Supplies the help screen with a fixed list of section titles and turns a tapped title into a
 * navigation or message event. The state starts empty, and init replaces it with the four titles.
 * The same titles are the keys matched in onClickSection, so the list and the when branches must
 * stay in step. Connectivity is checked at tap time, and only the onboarding section opens without
 * a connection.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate
import ru.evdenix.cashback.bonus.utils.extentions.isInternetAvailable

class HelpViewModel : BaseViewModel<HelpEvent>() {

    companion object {

        const val FAQ_SECTION = "Вопросы и ответы"
        const val INFO_SECTION = "Правовая информация"
        const val ABOUT_COMPANY_SECTION = "О компании"
        const val ONBOARDING_SECTION = "Стартовая инструкция"

    }

    private val _viewState: NotNullMutableLiveData<HelpViewState> =
        NotNullMutableLiveData(getDefaultState())
    private var state by delegate(_viewState, false)

    /**
     * Passes a state on only when it differs by equals from the last one, which for this data
     * class means a different sections list.
     */
    val viewState: LiveData<HelpViewState> = _viewState.distinctUntilChanged()

    /**
     * Runs after the property initializers above it, so _viewState and state already exist when
     * updateView reads them.
     */
    init {
        updateView()
    }

    private fun updateView() {
        state = state.copy(sections = registrySections())
    }


    private fun registrySections(): List<String> {
        return listOf(
            FAQ_SECTION, INFO_SECTION, ABOUT_COMPANY_SECTION, ONBOARDING_SECTION
        )
    }

    /**
     * Online, a title with no matching branch posts nothing. Offline, every title except
     * ONBOARDING_SECTION posts ShowNoInternetMessage; for example, FAQ_SECTION offline shows the
     * toast instead of the page.
     */
    fun onClickSection(section : String){
        if (MainApp.applicationContext.isInternetAvailable()) {
            when (section) {
                FAQ_SECTION -> {
                    post(HelpEvent.ShowWebViewScreen("/help?m=1"))
                }
                INFO_SECTION -> {
                    post(HelpEvent.ShowWebViewScreen("/agreement?m=1"))
                }
                ABOUT_COMPANY_SECTION -> {
                    post(HelpEvent.ShowWebViewScreen("/about?m=1"))
                }
                ONBOARDING_SECTION -> {
                    post(HelpEvent.ShowOnboardingScreen(false))
                }
            }
        } else {
            if(section == ONBOARDING_SECTION){
                post(HelpEvent.ShowOnboardingScreen(false))
            }else{
                post(HelpEvent.ShowNoInternetMessage)
            }

        }
    }

    private fun getDefaultState(): HelpViewState {
        return HelpViewState(emptyList())
    }
}
