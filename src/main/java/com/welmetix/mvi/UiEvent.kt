package com.welmetix.mvi

/**
 * A marker with no members, so any type may act as an event.
 */
interface UiEvent
