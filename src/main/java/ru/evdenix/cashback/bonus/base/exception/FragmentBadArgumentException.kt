/*
 * Exception with a fixed message for wrong fragment arguments. It carries no further details.
 */
package ru.evdenix.cashback.bonus.base.exception

class FragmentBadArgumentException : Exception("Arguments for fragment is wrong.")
