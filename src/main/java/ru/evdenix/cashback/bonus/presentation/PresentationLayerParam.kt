/*
 * Collects string keys and values shared by presentation-layer screens, grouped by feature: user
 * and phone tokens, mail, payment target, fragment arguments, web-view actions, sign-in types and
 * support attachments.
 */
package ru.evdenix.cashback.bonus.presentation

class PresentationLayerParam {

    /**
     * The companion object lets callers write PresentationLayerParam.PHONE without an instance;
     * TOKEN_APPROVED and MAIL_TOKEN_APPROVED hold the same string, so both names address one
     * entry.
     */
    companion object {

        //User params
        const val TOKEN_APPROVED = "mail_token_approved"
        const val REQUEST_TOKEN = "request_token"
        const val TOKEN_WITH_TIMER = "token_with_timer"

        //Phone params
        const val PHONE = "phone"
        const val CUR_PHONE_TOKEN = "cur_phone_token"
        const val CUR_PHONE_TOKEN_APPROVED = "cur_phone_token_approved"

        //Mail params
        const val MAIL_TOKEN_APPROVED = "mail_token_approved"

        //PayTarget
        const val PAY_TARGET_PRESENT_MODEL = "pay_target_present_model"

        //Fragment names
        const val FRAGMENT_PARAM_PROGRAM = "arg_program"
        const val NODE_ID = "node_id"
        const val IS_APP_WAS_CLOSED = "is_app_was_closed"

        //WebView params
        const val PWD_RECOVERY_TOKEN = "pwd_recovery_token"
        const val PWD_RECOVERY_TYPE = "pwd_recovery_type"
        const val FROM_ACTION = "from_action"
        const val ACTION_PHONE_BINDING = "action_phone_binding"
        const val ACTION_EMAIL_CHANGING = "action_email_changing"
        const val ACTION_PAYOUT = "action_payout"
        const val ACTION_EMAIL_BINDING = "action_email_binding"
        const val WEB_PATH = "web_path"
        const val WEB_VIEW_FILE_LINK = "web_view_file_link"
        /**
         * Sign-in types are short codes rather than snake_case keys, so any comparison must use
         * these exact strings.
         */
        const val TYPE_WEB_SIGN_IN_Y = "ya"
        const val TYPE_WEB_SIGN_IN_VK = "vk"
        const val TYPE_WEB_SIGN_IN_OK = "ok"
        const val TYPE_WEB_SIGN_IN_FB = "fb"
        const val TYPE_WEB_SIGN_IN_GOOGLE = "google"
        const val TYPE_WEB_SIGN_IN_APPLE = "apple"

        //Support params
        const val FRAGMENT_PARAM_SUPPORT_ATTACH_NAME = "arg_support_image_name"
    }
}
