package com.teltavia.leadscloud.lib.utils

import java.util.regex.Pattern

/**
 * Checks of what the user typed as an account.
 */
object RegexTools {

    private val EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)+$")

    /** A mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private val MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$")

    fun isEmail(input: CharSequence?): Boolean =
        !input.isNullOrEmpty() && EMAIL.matcher(input.toString().trim()).matches()

    /** True when the input is not a mobile number in the exact form above. */
    fun isNotMobileExact(input: CharSequence?): Boolean =
        input.isNullOrEmpty() || !MOBILE_EXACT.matcher(input).matches()
}
