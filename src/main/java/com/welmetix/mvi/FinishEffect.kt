package com.welmetix.mvi

// Activity 结束
object FinishEffect : UiEffect
