/*
 * Reads and writes the app's persisted values across three SharedPreferences stores: OAuth tokens,
 * per-user data and app-wide settings. Each method asks SPHelper for a store by name with the
 * application context from MainApp, then reads a key with a default or writes it through an
 * editor. Writes use apply(), which updates memory at once and saves to disk in the background;
 * the feedback save instead commits synchronously once its Completable is subscribed.
 * clearUserData wipes the user and OAuth stores but not app settings, so first-run, push and
 * version values survive it.
 */
package ru.evdenix.cashback.bonus.data.sp

import io.reactivex.Completable

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.APP_SETTINGS_APP_VERSION
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.APP_SETTINGS_IS_FIRST_RUN
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.APP_SETTINGS_IS_PUSH_ENABLED
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.OAUTH_DATA_ACCESS_TOKEN
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.OAUTH_DATA_OFFSET_TIME_TOKEN
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.OAUTH_DATA_REFRESH_TOKEN
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.SETTINGS_LIST_PROGRAM_CATEGORY
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.SETTINGS_LIST_PROGRAM_COUNTRY
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.SP_FEEDBACK_DATE
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.SP_FEEDBACK_DIALOG_WAS_SHOWN
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.SP_FEEDBACK_GRADE
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.SP_FEEDBACK_MESSAGE
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.USER_DATA_ID
import ru.evdenix.cashback.bonus.domain.models.DomainOAuthData
import ru.evdenix.cashback.bonus.domain.models.DomainOAuthDataEntity

class SPDataStore {

    /**
     * SPHelper holds no state, so every call here looks up its store again by name; nothing is
     * cached in this class.
     */
    private val mSPHelper = SPHelper()

    /**
     * A missing key gives the "" default, and the elvis makes the result non-null, so an absent
     * token reads as an empty string.
     */
    fun getUserToken() : String {
        return mSPHelper.getOAuthData(MainApp.getApplicationContext())
            .getString(OAUTH_DATA_ACCESS_TOKEN, "") ?: ""
    }

    /**
     * Unlike getUserToken, the nullable type from getString is passed through, though with "" as
     * the default an absent key still gives "".
     */
    fun getUserRefreshToken() : String? {
        return mSPHelper.getOAuthData(MainApp.getApplicationContext())
            .getString(OAUTH_DATA_REFRESH_TOKEN, "")
    }

    fun setUserIdData(userId: String) {
        mSPHelper.getUserData(MainApp.getApplicationContext())
            .edit()
            .putString(USER_DATA_ID, userId)
            .apply()
    }

    fun getUserIdData() : String?{
        return mSPHelper.getUserData(MainApp.getApplicationContext())
            .getString(USER_DATA_ID, "")
    }

    /**
     * Category and country live in the user_data store, so after clearUserData both read as their
     * 0 default.
     */
    fun getCurrentCategoryId(): Int {
        return mSPHelper.getUserData(MainApp.getApplicationContext())
            .getInt(SETTINGS_LIST_PROGRAM_CATEGORY, 0)
    }

    fun setCurrentCategoryId(categoryId : Int) {
        mSPHelper.getUserData(MainApp.getApplicationContext())
            .edit()
            .putInt(SETTINGS_LIST_PROGRAM_CATEGORY, categoryId)
            .apply()
    }

    /**
     * Resets only the category key to 0; the country key keeps whatever it held.
     */
    fun setDefaultFilters() {
        mSPHelper.getUserData(MainApp.getApplicationContext())
            .edit()
            .putInt(SETTINGS_LIST_PROGRAM_CATEGORY, 0)
            .apply()
    }

    fun getCurrentCountryId(): Int {
        return mSPHelper.getUserData(MainApp.getApplicationContext())
            .getInt(SETTINGS_LIST_PROGRAM_COUNTRY, 0)
    }

    /**
     * All three fields come from the OAuth store; absent values become "" for both tokens and 0
     * for the offset, so with nothing saved the entity holds empty tokens rather than null.
     */
    fun getOAuthDataEntity(): DomainOAuthDataEntity {

        val accessToken = mSPHelper.getOAuthData(MainApp.getApplicationContext())
            .getString(OAUTH_DATA_ACCESS_TOKEN, "")
        val refreshToken = mSPHelper.getOAuthData(MainApp.getApplicationContext())
            .getString(OAUTH_DATA_REFRESH_TOKEN, "")
        val offsetTime =mSPHelper.getOAuthData(MainApp.getApplicationContext())
            .getLong(OAUTH_DATA_OFFSET_TIME_TOKEN, 0)
        val domainData = DomainOAuthData(
            accessToken ?: "",
            refreshToken ?: "",
            offsetTime)
        return DomainOAuthDataEntity(domainData)
    }

    /**
     * The three fields are written in one editor and applied together.
     */
    fun setOAuthData(oAuthData: DomainOAuthData) {

        mSPHelper.getOAuthData(MainApp.getApplicationContext())
            .edit()
            .putString(OAUTH_DATA_ACCESS_TOKEN, oAuthData.accessToken)
            .putString(OAUTH_DATA_REFRESH_TOKEN, oAuthData.refreshToken)
            .putLong(OAUTH_DATA_OFFSET_TIME_TOKEN, oAuthData.offset)
            .apply()
    }

    /**
     * Defaults to true, so a fresh install reports a first run until false is stored.
     */
    fun getAppSettingsIsFirstRun(): Boolean {
        return mSPHelper.getAppSetting(MainApp.getApplicationContext())
            .getBoolean(APP_SETTINGS_IS_FIRST_RUN, true)
    }

    /**
     * Returns true unconditionally; apply() reports no result, so the value says nothing about the
     * disk write.
     */
    fun setAppSettingsIsFirstRun(firstRun: Boolean): Boolean {
        mSPHelper.getAppSetting(MainApp.getApplicationContext())
            .edit()
            .putBoolean(APP_SETTINGS_IS_FIRST_RUN, firstRun)
            .apply()
        return true
    }

    /**
     * Clears every key in user_data and the OAuth store, including category, country and feedback
     * values; the app-settings store is left untouched.
     */
    fun clearUserData() {
        mSPHelper.getUserData(MainApp.getApplicationContext())
            .edit()
            .clear()
            .apply()

        mSPHelper.getOAuthData(MainApp.getApplicationContext())
            .edit()
            .clear()
            .apply()
    }

    /**
     * Reads false when the key has never been written.
     */
    fun getDataIsFeedbackDialogWasShown(): Boolean {
        return mSPHelper.getUserData(MainApp.getApplicationContext())
            .getBoolean(SP_FEEDBACK_DIALOG_WAS_SHOWN, false)
    }

    /**
     * Nothing is written until the Completable is subscribed; commit() then runs synchronously on
     * the subscribing thread, and the Completable completes whatever Boolean commit() returns.
     */
    fun saveFeedbackDialogShowing(message: String, grade: Int, date: Long): Completable {
        return Completable.fromCallable {
            mSPHelper.getUserData(MainApp.getApplicationContext())
                .edit()
                .putInt(SP_FEEDBACK_GRADE, grade)
                .putString(SP_FEEDBACK_MESSAGE, message)
                .putLong(SP_FEEDBACK_DATE, date)
                .commit()
        }
    }

    fun getFeedbackMessage(): String {
        return mSPHelper.getUserData(MainApp.getApplicationContext())
            .getString(SP_FEEDBACK_MESSAGE, "") ?: ""
    }

    fun getFeedbackGrade(): Int {
        return mSPHelper.getUserData(MainApp.getApplicationContext())
            .getInt(SP_FEEDBACK_GRADE, 0)
    }

    fun getFeedbackDate(): Long {
        return mSPHelper.getUserData(MainApp.getApplicationContext())
            .getLong(SP_FEEDBACK_DATE, 0)
    }

    fun getAppVersion(): String? {
        return mSPHelper.getAppSetting(MainApp.getApplicationContext())
            .getString(APP_SETTINGS_APP_VERSION, "")
    }

    /**
     * An empty value returns early, so a stored version is never replaced with "".
     */
    fun setAppVersion(value: String) {
        if (value.isEmpty()) {
            return
        }
        mSPHelper.getAppSetting(MainApp.getApplicationContext())
            .edit()
            .putString(APP_SETTINGS_APP_VERSION, value)
            .apply()
    }

    /**
     * Backed directly by the app-settings store with no field; it reads true until set false, and
     * clearUserData does not reset it.
     */
    var pushEnabledState: Boolean
        get() = mSPHelper.getAppSetting(MainApp.getApplicationContext())
            .getBoolean(APP_SETTINGS_IS_PUSH_ENABLED, true)
        set(value) = mSPHelper.getAppSetting(MainApp.getApplicationContext())
            .edit()
            .putBoolean(APP_SETTINGS_IS_PUSH_ENABLED, value)
            .apply()
}
