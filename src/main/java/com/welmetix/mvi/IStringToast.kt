/*
 * Contract for a toast: a nullable message text plus a duration.
 */
package com.welmetix.mvi

/**
 * Toast 提示
 */
interface IStringToast {
    val msg: String?
    val duration: Int
}
