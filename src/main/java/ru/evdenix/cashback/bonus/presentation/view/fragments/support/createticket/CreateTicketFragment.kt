package ru.evdenix.cashback.bonus.presentation.view.fragments.support.createticket

/**
 * Permission request code; results are matched on this value.
 */
private const val REQUEST_CODE_PERM_READ_EXTERNAL = 3

private const val TYPE_FIELD_SELECT = "select"
private const val TYPE_FIELD_INPUT = "input"
private const val TYPE_FIELD_DATE = "date"

private const val REQUEST_FIELD = "shops"
