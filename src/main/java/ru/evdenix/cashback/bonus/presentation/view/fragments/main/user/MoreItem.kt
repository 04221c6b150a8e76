/*
 * Sealed parent for the list rows, so checks on them are exhaustive.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user

sealed class MoreItem
