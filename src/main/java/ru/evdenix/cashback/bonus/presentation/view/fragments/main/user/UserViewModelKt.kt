/*
 * Holds file-private Russian display strings: three group titles and the section labels, grouped
 * as account, history and support.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user

private const val TITLE_ACCOUNT = "Аккаунт"
private const val TITLE_HISTORY = "История"
private const val TITLE_SUPPORT = "Обратная связь"

private const val SECTION_PERSONAL_DATA = "Личные данные"
private const val SECTION_ACCOUNT_COUNTRY = "Страна доставки"
private const val SECTION_EMAIL_NOTIFICATION = "Email информирование"
private const val SECTION_LOGOUT = "Выйти"

/**
 * Labels from here down belong to the history and support groups.
 */
private const val SECTION_TRANSITION = "Переходы"
private const val SECTION_PURCHASES = "Покупки"
private const val SECTION_GET_MONEY = "Вывод средств"
private const val SECTION_CASHBACK_CODES = "Кэшбэк-коды"

private const val SECTION_SUPPORT = "Служба поддержки"
private const val SECTION_HELP = "Помощь"
