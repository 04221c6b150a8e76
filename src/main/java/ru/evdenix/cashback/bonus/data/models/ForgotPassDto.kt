/*
 * Wraps a nullable ApiForgotPassData under the single field data.
 */
package ru.evdenix.cashback.bonus.data.models

class ForgotPassDto(
    val data: ApiForgotPassData?
)
