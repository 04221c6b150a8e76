/*
 * Joins a list of conditions into one styled text, where each non-empty title is bold and each
 * non-empty text follows it. An empty list gives an empty builder.
 */
package ru.evdenix.cashback.bonus.utils.extentions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import ru.evdenix.cashback.bonus.domain.models.DomainCondition

fun List<DomainCondition>.programConditionToString(): SpannableStringBuilder {
    val resultSpannableString = SpannableStringBuilder()
    for ((index, element) in this.withIndex()) {
        if (element.title.isNotEmpty()) {
            // A title with no text gets a blank line after it, so the next condition starts apart.
            // A title with text gets a single line break, so the text sits directly under it.
            if (element.text.isEmpty()) {
                val titleSpannable = SpannableString(element.title)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading onto text appended after
                // the title.
                titleSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, titleSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                resultSpannableString.apply {
                    append(titleSpannable)
                    append("\n\n")
                }
            } else {
                val titleSpannable = SpannableString(element.title)
                titleSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, titleSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                resultSpannableString.apply {
                    append(titleSpannable)
                    append("\n")
                }
            }
        }
        if (element.text.isNotEmpty()) {
            resultSpannableString.apply {
                append(element.text)
                // Every text except the last is followed by a blank line, and the last by one
                // break. For example, a condition with title A and text x, then one with no title
                // and text y, gives "A\nx\n\ny\n".
                if (index + 1 != this@programConditionToString.size) {
                    append("\n\n")
                } else append("\n")
            }
        }
    }
    return resultSpannableString
}

/**
 * The same text for callers that pass the list as an argument.
 */
@JvmName("programConditionToStringOf")
fun programConditionToString(conditions: List<DomainCondition>): SpannableStringBuilder =
    conditions.programConditionToString()
