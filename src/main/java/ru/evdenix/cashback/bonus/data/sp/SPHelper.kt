/*
 * Opens one of three named SharedPreferences files in MODE_PRIVATE, so only this app can read
 * them; the class holds no state, so any instance works the same.
 */
package ru.evdenix.cashback.bonus.data.sp

import android.content.Context
import android.content.SharedPreferences

import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.SP_APP_SETTINGS
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.SP_OAUTH_DATA
import ru.evdenix.cashback.bonus.data.sp.SPParam.Companion.USER_DATA

class SPHelper {

    fun getOAuthData(context: Context) : SharedPreferences {
        return context.getSharedPreferences(SP_OAUTH_DATA, Context.MODE_PRIVATE)
    }

    fun getAppSetting(context: Context) : SharedPreferences {
        return context.getSharedPreferences(SP_APP_SETTINGS, Context.MODE_PRIVATE)
    }

    fun getUserData(context: Context) : SharedPreferences {
        return context.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE)
    }

}
