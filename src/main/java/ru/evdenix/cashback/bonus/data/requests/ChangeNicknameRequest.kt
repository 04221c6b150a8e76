/*
 * Wraps a NicknameData under a single required, non-null data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class ChangeNicknameRequest(
    val data: NicknameData
)
