package ru.evdenix.cashback.bonus.utils.extentions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.floor

/**
 * Floors rather than rounds: 1.239 gives 1.23, and -1.231 gives -1.24. The small addition keeps a
 * product stored just below a whole number, such as 0.29 * 100 = 28.999999999999996, from losing a
 * cent.
 */
fun Double.roundTwoSignAfterComma(): Double {
    return floor(this * 100 + 1e-6) / 100
}

fun Double.format(): String {
    val symbols = DecimalFormatSymbols.getInstance()
    symbols.groupingSeparator = ' '
    val format = DecimalFormat("###,##0.00", symbols)

    // Grouping uses a space, so only a comma decimal separator becomes a dot. For example, 1234.5
    // gives "1 234.50".
    return format.format(this).replace(",", ".")
}
