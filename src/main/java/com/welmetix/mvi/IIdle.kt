/*
 * Marker interface that DataState.Idle implements to tag the initial state.
 */
package com.welmetix.mvi

interface IIdle
