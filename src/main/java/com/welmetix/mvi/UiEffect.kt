/*
 * A marker interface with no members, implemented by the toast and time effects.
 */
package com.welmetix.mvi

interface UiEffect
