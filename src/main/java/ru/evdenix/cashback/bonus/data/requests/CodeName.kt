/*
 * Holds one code string with a default, allowing no-argument construction.
 */
package ru.evdenix.cashback.bonus.data.requests

class CodeName(val code: String = "")
