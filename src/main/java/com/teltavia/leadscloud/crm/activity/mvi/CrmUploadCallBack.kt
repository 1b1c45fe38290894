/*
 * Adapts UpLoadImage.NewCrmImageUpCallBack to a lambda: each finished list of uploaded file URLs
 * is passed unchanged to callBack, and per-picture progress reports are ignored.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import com.teltavia.leadscloud.crm.FileUrlData
import com.teltavia.leadscloud.lib.fileUpload.UpLoadImage

class CrmUploadCallBack(val callBack: (list: MutableList<FileUrlData>) -> Unit) : UpLoadImage.NewCrmImageUpCallBack {
    override fun onUpLoadPicIndex(nowPosition: Int, size: Int) {

    }

    override fun callBackListener(picList: MutableList<FileUrlData>) {
        callBack.invoke(picList)
    }

}
