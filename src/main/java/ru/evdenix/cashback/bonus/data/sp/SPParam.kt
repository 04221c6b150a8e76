/*
 * Holds the string constants used as SharedPreferences file names and as keys inside them;
 * SPHelper uses the file names and SPDataStore the keys.
 */
package ru.evdenix.cashback.bonus.data.sp

class SPParam {
    companion object {
        //store name
        const val SP_SETTING_LIST_PROGRAM = "s_pref_setting_list_program"
        const val SP_APP_SETTINGS = "s_pref_app_settings"
        const val SP_OAUTH_DATA = "s_pref_oauth_data"
        const val USER_DATA = "user_data"

        //item store param name
        const val SETTINGS_LIST_PROGRAM_CATEGORY = "setting_list_program_category"
        const val SETTINGS_LIST_PROGRAM_COUNTRY = "setting_list_program_country"

        const val APP_SETTINGS_APP_VERSION = "app_settings_app_version"
        const val APP_SETTINGS_IS_FIRST_RUN = "app_settings_is_first_run"
        const val APP_SETTINGS_IS_PUSH_ENABLED = "app_settings_is_push_enabled"

        const val OAUTH_DATA_ACCESS_TOKEN = "oauth_access_token"
        const val OAUTH_DATA_REFRESH_TOKEN = "oauth_refresh_token"
        const val OAUTH_DATA_OFFSET_TIME_TOKEN = "oauth_data_offset_time_token"

        const val SP_FEEDBACK_MESSAGE = "sp_feedback_message"
        const val SP_FEEDBACK_GRADE = "sp_feedback_grade"
        const val SP_FEEDBACK_DIALOG_WAS_SHOWN = "sp_feedback_dialog_was_shown"
        const val SP_FEEDBACK_DATE = "sp_feedback_date"

        const val USER_DATA_ID = "user_data_id"
    }
}
