/*
 * Sends a request that marks a contact as the primary or key contact of a CRM record, then reports
 * the outcome to the UI as a CrmContract effect. A coroutine in the view model scope picks one of
 * two repository endpoints based on objectApiKey. A success result or an exception is turned into
 * ResultCrmSetPrimaryContact, which carries the contactId and list position so the receiver can
 * match the row it concerns.
 */
package com.teltavia.leadscloud.crm.activity.mvi

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

/** 设置关键联系人 **/
internal fun CrmViewModel.crmSetPrimaryContactRequest(
        objectApiKey: String,
        contactId: Long,
        infoCustomerId: Long,
        dataId: String,
        mainContactFlag: Int,
        objectId: String,
        position: Int
) {
    // The work is tied to viewModelScope, so it is cancelled when the view model is cleared and no
    // effect is emitted after that.
    viewModelScope.launch {
        // Opportunities use the key-contact endpoint, which receives the dataId argument as
        // infoOpportunityId and also takes infoCustomerId and mainContactFlag. Every other object
        // type uses the primary-contact endpoint.
        if (TextUtils.equals(objectApiKey, "opportunity")) {
            val params = ArrayMap<String, Any>()
            params["infoContactId"] = contactId
            params["infoCustomerId"] = infoCustomerId
            params["infoOpportunityId"] = dataId
            params["mainContactFlag"] = mainContactFlag
            params["objectApiKey"] = objectApiKey
            params["objectId"] = objectId
            val result = mRepository.crmSetKeyContact(params)
            // A completed call still reports the server's own status through isSuccess(), so the
            // effect can carry false even though no exception occurred.
            result.onSuccess { apiSuccess ->
                setEffect {
                    CrmContract.Effect.ResultCrmSetPrimaryContact(
                            apiSuccess.data,
                            contactId,
                            position,
                            apiSuccess.isSuccess()
                    )
                }
            }
            // On an exception the payload is null and the flag is false. contactId and position
            // are still passed, so the effect identifies the same row as on success.
            result.exceptionOrNull()?.let {
                setEffect { CrmContract.Effect.ResultCrmSetPrimaryContact(null, contactId, position, false) }
            }
        } else {
            // Only contactId, dataId (as customerId), objectApiKey and objectId are sent here;
            // infoCustomerId and mainContactFlag are not used.
            val params = ArrayMap<String, Any>()
            params["contactId"] = contactId
            params["customerId"] = dataId
            params["objectApiKey"] = objectApiKey
            params["objectId"] = objectId
            // This branch emits the same effect type as the opportunity branch, so the receiver
            // handles both endpoints the same way.
            val result = mRepository.crmSetPrimaryContact(params)
            result.onSuccess { apiSuccess ->
                setEffect {
                    CrmContract.Effect.ResultCrmSetPrimaryContact(
                            apiSuccess.data,
                            contactId,
                            position,
                            apiSuccess.isSuccess()
                    )
                }
            }
            result.exceptionOrNull()?.let {
                setEffect { CrmContract.Effect.ResultCrmSetPrimaryContact(null, contactId, position, false) }
            }
        }
    }
}
