package com.teltavia.leadscloud.lib.utils

import java.util.regex.Pattern

/**
 * Input checks for the login screens: e-mail addresses and mainland mobile numbers.
 */
object RegexTools {

    private const val REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"

    /**
     * An 11-digit mobile number: 1, then 3-9, then nine digits.
     */
    private const val REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$"

    fun isEmail(input: CharSequence?): Boolean {
        return !input.isNullOrEmpty() && Pattern.matches(REGEX_EMAIL, input)
    }

    /**
     * True when the input is not an exact mobile number.
     */
    fun isNotMobileExact1(input: CharSequence?): Boolean {
        return input.isNullOrEmpty() || !Pattern.matches(REGEX_MOBILE_EXACT, input)
    }
}
