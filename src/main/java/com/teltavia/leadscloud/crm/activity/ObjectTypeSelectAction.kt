/*
 * Callback handed to the object-type dialog. For the chosen type it builds the same bundle as the
 * activity's single-type path, taking ids, user info and related-list parameters from the
 * activity. It then starts AddCrmObjectActivity for a result with the activity's request code, so
 * onActivityResult reloads the contacts.
 */
package com.teltavia.leadscloud.crm.activity

import android.os.Bundle
import com.welmetix.ext.startActivityForResult
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem

/**
 * @des 对象类型选择回调
 */
class ObjectTypeSelectAction(private val activity: CrmAddContactActivity) :
    (CrmObjectTypeItem) -> Unit {
    override fun invoke(objectType: CrmObjectTypeItem) {
        startAddObjectActivity(objectType)
    }
    private fun startAddObjectActivity(objectType: CrmObjectTypeItem) {
        val bundle = Bundle()
        bundle.putString("objectApiKey", activity.objectApiKey)
        bundle.putString("objectId", activity.objectId)
        bundle.putLong("objectTypeId", objectType.id)
        bundle.putString("objectTypeName", objectType.name)
        bundle.putSerializable("userInfo", activity.recordUserInfoData)
        bundle.putSerializable(
            "addRelatedListParams",
            activity.addRelatedListParams
        )
        startActivityForResult(
            activity,
            AddCrmObjectActivity.createIntent(activity, bundle)
           , activity.ADD_OBJECT_SUCCESS_REQUEST)
    }
}
