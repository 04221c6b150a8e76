/*
 * Phone sign-in request body holding nullable ApiSignInByPhoneBodyData under its data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class SignInByPhoneRequest(
        val data: ApiSignInByPhoneBodyData?
)
