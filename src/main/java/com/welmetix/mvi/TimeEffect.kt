/*
 * An effect stamped with its creation time in millis, so effects made at different times compare
 * unequal.
 */
package com.welmetix.mvi

data class TimeEffect(val time: Long = System.currentTimeMillis()) : UiEffect
