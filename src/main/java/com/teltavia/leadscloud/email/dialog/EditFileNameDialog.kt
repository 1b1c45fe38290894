/*
 * Supplies the body of a styled dialog that holds a text input for a file name; callers read and
 * write the name through the EditText returned by getEtInPut.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

class EditFileNameDialog(context: Context) : BaseStyle2Dialog(context) {
    private var frameLayout: FrameLayout? = null
    private var et_input: EditText? = null

    override fun getChildInflater(): Int {
        return R.layout.dialog_email_edit_file_name_view
    }

    /**
     * Throws if called before initChildView has looked up et_input, or if the layout has no such
     * view.
     */
    fun getEtInPut(): EditText {
        return et_input!!
    }

    override fun initChildView(inflate: View?) {
        frameLayout = inflate?.findViewById(R.id.frameLayout)
        et_input = inflate?.findViewById(R.id.et_input)
    }


}
