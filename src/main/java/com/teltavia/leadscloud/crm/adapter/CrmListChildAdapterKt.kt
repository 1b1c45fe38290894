/*
 * Holds helpers for the CRM list adapters. One opens a bottom file dialog with a file list and a
 * title. The other writes "name: value" text into a TextView, either as two styled spans in info
 * mode or as plain text.
 */
@file:JvmName("CrmListChildAdapterKt")

package com.teltavia.leadscloud.crm.adapter

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorRes
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.dialog.ShowSelectFileDialog
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.crm.FileUrlData
import java.io.Serializable

@JvmName("showCrmFileDialogOf")
fun Context.showCrmFileDialog(fileList: List<FileUrlData>, title: String) = showCrmFileDialog(this, fileList, title)

fun showCrmFileDialog(context: Context, fileList: List<FileUrlData>, title: String) {
    val bundle = Bundle()
    // The list must be Serializable, such as an ArrayList, or this cast throws. The dialog gets
    // the list and title under the keys "mList" and "textTitle".
    bundle.putSerializable("mList", fileList as Serializable)
    bundle.putString("textTitle", title)
    val dialog: ShowSelectFileDialog = ShowSelectFileDialog(context, bundle)
    dialog.setGravity(Gravity.BOTTOM)
    dialog.show()
}

internal fun showItemText(
    textView: TextView,
    mContent: Context,
    isInfo: Boolean,
    keyName: String,
    keyValue: Any,
    @ColorRes rightColor: Int = R.color.clo_333333
) {
    // Info mode draws a grey 12sp label and a value in rightColor, with 6 dp top padding.
    if (isInfo) {
        textView.text = SpannableBuilder.create(mContent)
            .append(
                "$keyName:　",
                R.dimen.sp_12,
                R.color.clo_666666
            ).append(
                keyValue.toString(),
                R.dimen.sp_12,
                rightColor
            ).build()
        textView.setPadding(0, textView.getDp(6), 0, 0)
    } else {
        // Plain mode ignores rightColor and uses a 4 dp top padding.
        textView.text = "$keyName:　 $keyValue"
        textView.setPadding(0, textView.getDp(4), 0, 0)
    }

}
