/*
 * A single stateless UiEvent instance that carries no data.
 */
package com.welmetix.mvi

object OneEvent : UiEvent
