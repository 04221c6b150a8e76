package ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases

const val STATUS_PENDING = 0
const val STATUS_AVAILABLE = 1
const val STATUS_NOT_CONFIRMED = 2
const val STATUS_CONFIRMED_2 = 15
const val STATUS_CONFIRMED = 10

/**
 * Rotation angles in degrees; ROTATE_UP is a half turn from ROTATE_DOWN.
 */
private const val ROTATE_DOWN = 0f
private const val ROTATE_UP = 180f
