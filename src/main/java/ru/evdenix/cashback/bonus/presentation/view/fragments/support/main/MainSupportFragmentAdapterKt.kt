/*
 * Tab positions shared by the pager adapter and the tab titles.
 */
@file:JvmName("MainSupportFragmentAdapterKt")

package ru.evdenix.cashback.bonus.presentation.view.fragments.support.main

const val CREATE_TICKET_INDEX = 0
const val TICKETS_INDEX = 1
