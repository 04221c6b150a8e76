/*
 * Marker interface with no members that views implement for presenters.
 */
package ru.evdenix.cashback.bonus.presentation.view.base

interface IMvpView
