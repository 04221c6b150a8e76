/*
 * Stand-in for com.redmadrobot.inputmask.MaskedTextChangedListener from
 * com.redmadrobot:input-mask-android, which no registry reachable from this build serves. It keeps
 * the two constructor forms the app uses and formats the field's text with the library's mask
 * syntax: inside [] 0 is a digit, 9 an optional digit, A a letter, a an optional letter, _ a letter
 * or digit, - an optional letter or digit; characters outside [] are formatting that is inserted
 * where it is missing. Braces {} only group fixed characters, as formatting here.
 */
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

/**
 * Add it to the field with addTextChangedListener. Every edit is reformatted with the primary
 * format or, when one of them fits the typed text better, with one of the affine formats.
 * autocomplete appends the formatting that follows the last typed character; autoskip makes a
 * deletion at the end also remove the formatting left before the caret. customNotations: the app
 * passes none, and this stand-in knows only the built-in notations.
 */
class MaskedTextChangedListener(
    primaryFormat: String,
    private val field: EditText,
    affineFormats: List<String> = emptyList(),
    customNotations: List<Nothing> = emptyList(),
    private val affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.PREFIX,
    private val autocomplete: Boolean = true,
    private val autoskip: Boolean = false
) : TextWatcher {

    private val primaryMask = parse(primaryFormat)
    private val affineMasks = affineFormats.map { parse(it) }

    private var afterText = ""
    private var caretPosition = 0
    private var isEditingAfterTextChanged = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence, cursorPosition: Int, before: Int, count: Int) {
        // The text written back by afterTextChanged is already formatted.
        if (isEditingAfterTextChanged) return
        val isDeletion = before > 0 && count == 0
        val caret = if (isDeletion) cursorPosition else cursorPosition + count
        val result = apply(pickMask(text.toString(), caret, isDeletion), text.toString(), caret, isDeletion)
        afterText = result.text
        caretPosition = result.caret
    }

    override fun afterTextChanged(edit: Editable) {
        if (isEditingAfterTextChanged) return
        isEditingAfterTextChanged = true
        edit.replace(0, edit.length, afterText)
        field.setSelection(minOf(caretPosition, edit.length))
        isEditingAfterTextChanged = false
    }

    /**
     * The primary mask wins a tie; among affine masks with the same rating the first one wins.
     */
    private fun pickMask(text: String, caret: Int, isDeletion: Boolean): List<State> {
        var best = primaryMask
        var bestAffinity = affinity(primaryMask, text, caret, isDeletion)
        for (mask in affineMasks) {
            val affinity = affinity(mask, text, caret, isDeletion)
            if (affinity > bestAffinity) {
                best = mask
                bestAffinity = affinity
            }
        }
        return best
    }

    private fun affinity(mask: List<State>, text: String, caret: Int, isDeletion: Boolean): Int =
        when (affinityCalculationStrategy) {
            AffinityCalculationStrategy.PREFIX -> apply(mask, text, caret, isDeletion).text.commonPrefixWith(text).length
        }

    /**
     * Walks the mask and the text together. A character the current state accepts is kept; a
     * missing formatting character is inserted; an optional state that does not accept the
     * character is passed over; any other character is dropped. The caret moves with the
     * insertions and drops made before it.
     */
    private fun apply(mask: List<State>, text: String, caret: Int, isDeletion: Boolean): Result {
        val formatted = StringBuilder()
        var newCaret = caret
        var index = 0
        var stateIndex = 0
        // Formatting characters at the end of the result, counted for autoskip.
        var trailingFormatting = 0
        fun insertionAffectsCaret() = if (isDeletion) index < caret else index <= caret
        while (index < text.length) {
            val character = text[index]
            val state = mask.getOrNull(stateIndex)
            when {
                state is State.Formatting -> {
                    formatted.append(state.character)
                    trailingFormatting++
                    stateIndex++
                    if (character == state.character) {
                        index++
                    } else if (insertionAffectsCaret()) {
                        newCaret++
                    }
                }
                state is State.Value && state.accepts(character) -> {
                    formatted.append(character)
                    trailingFormatting = 0
                    stateIndex++
                    index++
                }
                state is State.Value && state.optional -> stateIndex++
                else -> {
                    if (index < caret) newCaret--
                    index++
                }
            }
        }
        if (!isDeletion && autocomplete && insertionAffectsCaret()) {
            while (true) {
                val state = mask.getOrNull(stateIndex) as? State.Formatting ?: break
                formatted.append(state.character)
                newCaret++
                stateIndex++
            }
        }
        if (isDeletion && autoskip && newCaret == formatted.length) {
            formatted.setLength(formatted.length - trailingFormatting)
            newCaret = formatted.length
        }
        return Result(formatted.toString(), newCaret)
    }

    private class Result(val text: String, val caret: Int)

    private sealed class State {
        class Formatting(val character: Char) : State()
        class Value(val accepts: (Char) -> Boolean, val optional: Boolean) : State()
    }

    private companion object {
        fun parse(format: String): List<State> {
            val states = ArrayList<State>()
            var inBrackets = false
            for (character in format) {
                when {
                    character == '[' -> inBrackets = true
                    character == ']' -> inBrackets = false
                    character == '{' || character == '}' -> Unit
                    !inBrackets -> states.add(State.Formatting(character))
                    else -> states.add(
                        when (character) {
                            '0' -> State.Value(Char::isDigit, false)
                            '9' -> State.Value(Char::isDigit, true)
                            'A' -> State.Value(Char::isLetter, false)
                            'a' -> State.Value(Char::isLetter, true)
                            '_' -> State.Value(Char::isLetterOrDigit, false)
                            '-' -> State.Value(Char::isLetterOrDigit, true)
                            else -> throw IllegalArgumentException("Unknown notation '$character' in mask $format")
                        }
                    )
                }
            }
            return states
        }
    }
}
