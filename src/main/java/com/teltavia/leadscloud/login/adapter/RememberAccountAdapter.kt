/*
 * Holds the full account list and a filtered view of it. The filter builds the matching sublist,
 * publishResults swaps it into showList, and getCount, getItem and getView all read showList, so
 * the rows follow the last published filter.
 */
package com.teltavia.leadscloud.login.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.teltavia.leadscloud.R

/**
 * Drop-down of remembered accounts under the login account field. The filter keeps the accounts
 * that start with the typed text; an empty text shows them all.
 */
class RememberAccountAdapter(
    private val list: List<String>,
    private val activity: Activity
) : BaseAdapter(), Filterable {

    /**
     * Starts as the full list, so every account shows before any filtering.
     */
    private var showList: List<String> = list

    private val accountFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val values = if (constraint.isNullOrEmpty()) {
                list
            } else {
                // Matching ignores case and anchors at the start: typing "ab" keeps "Abc@x" but
                // not "xab".
                list.filter { it.startsWith(constraint.toString(), ignoreCase = true) }
            }
            return FilterResults().apply {
                this.values = values
                count = values.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A missing result or a result of another type becomes an empty list.
            showList = (results?.values as? List<String>) ?: emptyList()
            // With no matches the data set is reported invalid instead of changed.
            if (showList.isNotEmpty()) notifyDataSetChanged() else notifyDataSetInvalidated()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            // A picked row turns back into text through toString; null gives an empty string.
            return resultValue?.toString() ?: ""
        }
    }

    override fun getCount(): Int = showList.size

    override fun getItem(position: Int): String = showList[position]

    /**
     * Ids are positions in the filtered list, so they change whenever the filter changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as it is; only its text is set again.
        val view = convertView
            ?: activity.layoutInflater.inflate(R.layout.adapter_remember_account_view, parent, false)
        view.findViewById<TextView>(R.id.tv_account).text = showList[position]
        return view
    }

    override fun getFilter(): Filter = accountFilter
}
