package ru.evdenix.cashback.bonus.data.requests

/**
 * An email change sends the same token and email attributes as the new email approval.
 */
typealias ChangeEmailAttributes = ApproveNewEmailAttributes
