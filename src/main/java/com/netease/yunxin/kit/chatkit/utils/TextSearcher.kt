/*
 * Finds the first exact occurrence of a query inside a target string using Knuth-Morris-Pratt
 * matching, and reports it as a hit range. search calls kmpSearch, which calls the recursive pi to
 * recompute border lengths whenever a mismatch forces it back.
 */
package com.netease.yunxin.kit.chatkit.utils

import com.netease.nimlib.sdk.search.model.RecordHitInfo
import com.netease.yunxin.kit.chatkit.interfaces.ISearcher

class TextSearcher: ISearcher {
    // build failure function
    fun pi(j: Int, pattern: String): Int {
        if (j == 0 || pattern.length < 2) return 0
        var k = pi(j - 1, pattern)
        // fall back through shorter borders until the next char extends one
        while (k > 0 && pattern[j] != pattern[k]) {
            k = pi(k - 1, pattern)
        }
        if (pattern[j] == pattern[k]) {
            return k + 1
        }
        return 0
    }

    // kmp
    fun kmpSearch(
        text: String,
        pattern: String
    ): Int {
        val m: Int = pattern.length
        val n: Int = text.length
        if (pattern.length == 0) return -1
        var k = 0
        for (i in 0 until n) {
            while (k > 0 && text[i] != pattern[k]) {
                k = pi(k - 1, pattern)
            }

            if (text[i] == pattern[k]) k++
            if (k === m) {
                // Returns the start of the match. For text "abcab" and pattern "cab", k reaches 3
                // at i=4, which gives 4-3+1=2.
                return i - m + 1
            }
        }

        return -1
    }

    override fun search(target: String, query: String): RecordHitInfo? {
        val index = kmpSearch(target, query)
        // The hit runs from the start to the start plus the query length, so the example above
        // gives (2, 5); no match or an empty query yields null.
        if(index >= 0) return RecordHitInfo(index, query.length + index)
        return null
    }
}
