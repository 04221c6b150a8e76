package ru.evdenix.cashback.bonus.data.requests

/**
 * Outer wrapper holding nullable SentLetterToMailData under data.
 */
class SentLetterToMailRequest(
    val data: SentLetterToMailData?
)
