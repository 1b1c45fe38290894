/*
 * An immutable pair of text offsets: the constructor rejects start > end, equality compares both
 * bounds, and length is end minus start.
 */
package com.teltavia.leadscloud.lib.widget.tokenautocomplete

import java.util.Locale

/**
 * Start and end bounds of a piece of text.
 */
class Range(@JvmField val start: Int, @JvmField val end: Int) {

    init {
        if (start > end) {
            throw IllegalArgumentException(String.format(
                    Locale.ENGLISH, "Start (%d) cannot be greater than end (%d)", start, end))
        }
    }

    override fun equals(other: Any?): Boolean {
        return other != null && (other is Range
                &&
                other.start == start && other.end == end)
    }

    override fun hashCode(): Int {
        // For example, [2..5] hashes to 2*31+5 = 67, so equal ranges always get equal hashes.
        return start * 31 + end
    }

    fun length(): Int {
        return end - start
    }

    override fun toString(): String {
        return String.format(Locale.US, "[%d..%d]", start, end)
    }
}
