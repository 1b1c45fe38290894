/*
 * Builds a query string of the form {"$and":[...]} from an optional search clause and an optional
 * filter. The filter may arrive as a bracketed JSON array, and its outer brackets are stripped so
 * its elements join the same array.
 */
package com.teltavia.leadscloud.common.util

import android.text.TextUtils

object CrmMapFilter {

    /**
     * Removes exactly one outer bracket pair: "[{a},{b}]" becomes "{a},{b}". Text without both
     * brackets is returned unchanged, and empty text gives "".
     */
    fun String.getNewSearchContent(): String {
        return if (!TextUtils.isEmpty(this)) {
            if (this.startsWith("[") && this.endsWith("]")) {
                this.subSequence(1, this.length - 1).toString()
            } else {
                this
            }
        } else ""
    }

    /**
     * With search "{x}" and filter "[{y}]" the result is {"$and":[{x},{y}]}. With only the filter
     * it is {"$and":[{y}]}, and with both empty it is "". The search string is inserted as-is,
     * without bracket stripping.
     */
    fun getQueryStr(searchStr: String, filterStr: String): String {
        return if (TextUtils.isEmpty(searchStr) && TextUtils.isEmpty(filterStr)) {
            ""
        } else {
            val sb = StringBuffer()
            sb.append("{\"\$and\":[")
            if (!TextUtils.isEmpty(searchStr)) {
                sb.append(searchStr)
            }

            if (!TextUtils.isEmpty(filterStr)) {
                val newStr = filterStr.getNewSearchContent()
                // A comma is needed only when a search clause is already in the array.
                if (!TextUtils.isEmpty(searchStr)) {
                    sb.append(",")
                }
                sb.append(newStr)
            }
            sb.append("]}").toString()
        }
    }
}
