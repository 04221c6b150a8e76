/*
 * Carries only a non-null nickname string, placed inside NicknameData.
 */
package ru.evdenix.cashback.bonus.data.requests

class NicknameAttributes(
    val nickname: String
)
