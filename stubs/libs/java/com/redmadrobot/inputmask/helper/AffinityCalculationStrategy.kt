/*
 * Stand-in for com.redmadrobot.inputmask.helper.AffinityCalculationStrategy from
 * com.redmadrobot:input-mask-android, which no registry reachable from this build serves. Only the
 * strategy the app passes is here.
 */
package com.redmadrobot.inputmask.helper

/**
 * How MaskedTextChangedListener rates each mask against the typed text; the best rated mask
 * formats it.
 */
enum class AffinityCalculationStrategy {
    /**
     * Rating = length of the common prefix of the typed text and the text as the mask formats it.
     */
    PREFIX
}
