/*
 * Declares the request events and result effects of the workbench screen, built on the UiEvent and
 * UiEffect types from the MVI library. Each Event holds the inputs for one query or update,
 * usually as a loose parameter map. Each Effect holds the matching outcome together with an
 * isSuccess flag. Events and Effects are paired only by name, and nothing in these classes links
 * one to the other.
 */
package com.teltavia.leadscloud.workbench.mvi

import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiEvent
import com.teltavia.leadscloud.common.bean.AccInfoData
import com.teltavia.leadscloud.common.bean.ChatMessageData
import com.teltavia.leadscloud.common.bean.CrmScanCardItem
import com.teltavia.leadscloud.common.bean.FormOrderNumberData
import com.teltavia.leadscloud.common.bean.UserInfo
import okhttp3.MultipartBody

class WorkBenchContract {

    /**
     * These are plain classes, not data classes, so two events built with the same arguments are
     * never equal. Values in paramsMap may be null.
     */
    sealed class Event : UiEvent {
        //待办审批数量查询
        class ApprovalPendingCount : Event()

        //获取账户信息
        class GetAccInfo(val isOnlyAddAccToken: Boolean) : Event()

        //会话通知
        class AccIdsMessageForApp(val paramsMap: Map<String, Any?>) : Event()

        //权限申请 - 查询申请移交明细的权限
        class GetMoveDetailPrivilege(val paramsMap: Map<String, Any?>) : Event()

        //权限申请 - 查询未处理的表单信息
        class GetUnprocessedFormValue(val paramsMap: Map<String, Any?>) : Event()

        //查询本人在线状态
        class MyselfOnlineByAccId : Event()

        //更新员工客服的在线状态
        class UpdateEnterpriseServiceOnlineStatusNew(val isOnLine: Boolean, val accId: String) : Event()

        //名片信息查询
        class GetBusinessCardCredential(val paramsMap: Map<String, Any?>) : Event()

        //名片减次
        class GetBusinessCardDecreaseNumber(val paramsMap: Map<String, Any?>) : Event()

        //名片查询有效次数
        class GetBusinessCardValidNumber(val paramsMap: Map<String, Any?>) : Event()

        //crm识别名片
        class CrmAiScanCardData(val file: MultipartBody) : Event()
    }

    /**
     * Every payload field is nullable, and success is reported only through the separate isSuccess
     * flag.
     */
    sealed class Effect : UiEffect {
        class ResultApprovalPendingCount(val count: Int, val isSuccess: Boolean) : Effect()
        /**
         * Has an isOnlyAddAccToken flag with the same name as the one GetAccInfo takes, so the
         * result can be told apart by that flag.
         */
        class ResultAccInfo(val content: AccInfoData?, val isSuccess: Boolean, val isOnlyAddAccToken: Boolean) : Effect()
        class ResultAccIdsMessageForApp(val data: ChatMessageData?, val isSuccess: Boolean) : Effect()
        class ResultMoveDetailPrivilege(val data: UserInfo?, val isSuccess: Boolean) : Effect()
        class ResultUnprocessedFormValue(val data: FormOrderNumberData?, val isSuccess: Boolean) : Effect()
        class ResultMyselfOnlineByAccId(val any: Any?, val isSuccess: Boolean) : Effect()
        class ResultUpdateEnterPriseServiceOnlineStatusNew(val any: Any?, val isSuccess: Boolean, val msg: String) : Effect()
        class ResultBusinessCardCredential(val str: String?, val isSuccess: Boolean) : Effect()
        class ResultBusinessCardDecreaseNumber(val any: Any?, val isSuccess: Boolean) : Effect()
        class ResultBusinessCardValidNumber(val str: String?, val isSuccess: Boolean) : Effect()
        /**
         * Unlike most effects, this one carries a non-null message string next to the nullable
         * list of recognised card items.
         */
        class ResultCrmAiScanCardData(val list: MutableList<CrmScanCardItem>?, val message: String, val isSuccess: Boolean) : Effect()
    }
}
