/*
 * Wraps a non-null RequestData under the single field data.
 */
package ru.evdenix.cashback.bonus.data.models

class NeedRequestSmsDto(val data: RequestData)
