/*
 * Wraps nullable BindEmailData under data; with no default, callers must pass it explicitly.
 */
package ru.evdenix.cashback.bonus.data.requests

class BindEmailRequest(
    val data: BindEmailData?
)
