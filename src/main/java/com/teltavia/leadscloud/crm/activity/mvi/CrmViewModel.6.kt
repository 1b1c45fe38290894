package com.teltavia.leadscloud.crm.activity.mvi

import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.UiState
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.QueryPublicPoolGroupPersonageData
import com.teltavia.leadscloud.common.bean.SuspectedDuplicationData
import com.teltavia.leadscloud.common.bean.SuspectedDuplicationItem
import com.teltavia.leadscloud.common.bean.SystemView
import com.teltavia.leadscloud.lib.http.BaseList
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

// Runs the CRM requests (object lists, option lists, contacts, suspected duplicates)
// in viewModelScope and pushes their results to the view as effects.
class CrmViewModel : BaseViewModel<CrmContract.Event, UiState, CrmContract.Effect>() {
    internal val mRepository = CrmRepository()

    private fun crmQueryObjList(params: MutableMap<String, Any?>) {
        viewModelScope.launch {
            mRepository.crmQueryObjList(params)
                .onSuccess {
                    // A response reaching onSuccess can still be unsuccessful, so its isSuccess
                    // flag is passed on instead of true.
                    setEffect {
                        // A null body or a null list becomes an empty list, so the view never
                        // receives null here.
                        CrmContract.Effect.ResultCrmQueryObjList(
                            ((it.data as BaseList<*>?)?.list) ?: ArrayList(),
                            it.isSuccess()
                        )
                    }
                }.onFailure {
                    setEffect { CrmContract.Effect.ResultCrmQueryObjList(ArrayList<Any?>(), false) }
                }
        }
    }

    private fun crmQueryOptionListByApiKes(params: MutableMap<String, Any?>) {
        viewModelScope.launch {
            mRepository.crmQueryOptionListByApiKes(params)
                .onSuccess {
                    setEffect {
                        CrmContract.Effect.ResultCrmQueryOptionListByApiKes(
                            it.data as List<Any?>?,
                            it.isSuccess()
                        )
                    }
                }.onFailure {
                    // Unlike the other requests, failure here yields a null list rather than an
                    // empty one.
                    setEffect { CrmContract.Effect.ResultCrmQueryOptionListByApiKes(null, false) }
                }
        }
    }

    private fun crmQueryPublicPoolGroupPersonageList4ListQuery(
        objectApiKey: String,
        objectId: String,
        system: SystemView?
    ) {
        viewModelScope.launch {
            val mutableMapOf = arrayMapOf<String, Any?>()
            mutableMapOf["objectApiKey"] = objectApiKey
            mutableMapOf["objectId"] = objectId
            mRepository.crmQueryPublicPoolGroupPersonageList4ListQuery(mutableMapOf)
                .onSuccess {
                    // Each returned group becomes a SystemView that copies the view id and sort
                    // field of the given system, or 0 for both when system is null, and carries
                    // the group id with ascending order set to 1.
                    val data = ((it.data as List<QueryPublicPoolGroupPersonageData>?)) ?: ArrayList()
                    val list = ArrayList<SystemView>()
                    val viewId = system?.id ?: 0L
                    val sortFiled = system?.listSortField ?: 0L
                    data.forEach { i ->
                        val systemView = SystemView(i.name, viewId, sortFiled)
                        systemView.groupId = i.id
                        systemView.ascendingFlag = 1
                        list.add(systemView)
                    }
                    setEffect {
                        CrmContract.Effect.ResultCrmQueryPublicPoolGroupPersonageList4ListQuery(
                            list,
                            it.isSuccess()
                        )
                    }
                }.onFailure {
                    setEffect {
                        CrmContract.Effect.ResultCrmQueryPublicPoolGroupPersonageList4ListQuery(
                            ArrayList<SystemView>(),
                            false
                        )
                    }
                }
        }
    }

    private fun crmSelectContact(infoCustomerId: String, infoOpportunityId: String, objectId: String) {
        viewModelScope.launch {
            val mutableMapOf = arrayMapOf<String, Any?>()
            mutableMapOf["infoCustomerId"] = infoCustomerId
            mutableMapOf["infoOpportunityId"] = infoOpportunityId
            mutableMapOf["objectId"] = objectId
            mRepository.crmSelectContact(mutableMapOf)
                .onSuccess {
                    // Null data on success is passed through as null, while failure below gives an
                    // empty list.
                    setEffect {
                        CrmContract.Effect.ResultCrmSelectContact(
                            it.data as List<Any?>?,
                            it.isSuccess()
                        )
                    }
                }.onFailure {
                    setEffect { CrmContract.Effect.ResultCrmSelectContact(ArrayList<Any?>(), false) }
                }
        }
    }

    private fun crmSetContact(params: MutableMap<String, Any?>) {
        viewModelScope.launch {
            mRepository.crmSetContact(params)
                .onSuccess {
                    setEffect { CrmContract.Effect.ResultCrmSetContact(it.data, it.isSuccess()) }
                }.onFailure {
                    // Failure reports null data with false, the same shape a success without a
                    // body would have apart from the flag.
                    setEffect { CrmContract.Effect.ResultCrmSetContact(null, false) }
                }
        }
    }


    private fun crmSetPrimaryContact(
        contactId: Long, mainContactFlag: Int, recordCustomerId: Long, dataId: String,
        objectApiKey: String, objectId: String,
        position: Int
    ) {
        viewModelScope.launch {
            // The arguments are passed in a different order from this method's parameters
            // (objectApiKey first, mainContactFlag after dataId), so keep them aligned by name
            // when editing.
            crmSetPrimaryContactRequest(
                objectApiKey, contactId, recordCustomerId, dataId, mainContactFlag, objectId,
                this@CrmViewModel, position
            )

        }
    }

    private fun crmSuspectedDuplicationData(layoutType: Int, objectId: String, dataId: String) {
        viewModelScope.launch {
            val params = arrayMapOf<String, Any>()
            params["layoutType"] = layoutType
            params["objectId"] = objectId
            params["dataId"] = dataId

            mRepository.crmSuspectedDuplicationData(params)
                .onSuccess {
                    // The result is always three items in the fixed order customer, lead, contact,
                    // so the view can rely on positions; a part missing from the response is
                    // replaced by an empty item titled with "(0)".
                    val customer = (it.data as SuspectedDuplicationData?)?.customer
                    val lead = (it.data as SuspectedDuplicationData?)?.lead
                    val contact = (it.data as SuspectedDuplicationData?)?.contact
                    val list = ArrayList<SuspectedDuplicationItem>()

                    if (customer != null) {
                        // The count shown is the size of datas, with null datas counted as 0; for
                        // example three duplicates give a title such as the customer label
                        // followed by "(3)".
                        val customerSize = customer.datas?.size ?: 0
                        customer.recordTitleName = id2String(R.string.customer) + "(${customerSize})"
                        list.add(customer)

                    } else {
                        val item = SuspectedDuplicationItem(0, ArrayList())
                        item.recordTitleName = id2String(R.string.customer) + "(${0})"
                        list.add(item)
                    }

                    if (lead != null) {
                        val leadSize = lead.datas?.size ?: 0
                        lead.recordTitleName = id2String(R.string.clue) + "(${leadSize})"
                        list.add(lead)

                    } else {
                        val item = SuspectedDuplicationItem(0, ArrayList())
                        item.recordTitleName = id2String(R.string.clue) + "(${0})"
                        list.add(item)
                    }

                    if (contact != null) {
                        val contactSize = contact.datas?.size ?: 0
                        contact.recordTitleName = id2String(R.string.contact) + "(${contactSize})"
                        list.add(contact)

                    } else {
                        val item = SuspectedDuplicationItem(0, ArrayList())
                        item.recordTitleName = id2String(R.string.contact) + "(${0})"
                        list.add(item)
                    }

                    setEffect {
                        CrmContract.Effect.ResultCrmSuspectedDuplicationData(
                            list,
                            it.isSuccess()
                        )
                    }

                }.onFailure {
                    setEffect {
                        CrmContract.Effect.ResultCrmSuspectedDuplicationData(
                            ArrayList<SuspectedDuplicationItem>(),
                            false
                        )
                    }
                }
        }
    }

}
