/*
 * Runs the leads screen's server calls and hands each result back to the UI as a one-off effect.
 * handleEvent sends each LeadsContract.Event to a private method, which passes on or builds a
 * parameter map and launches a coroutine in viewModelScope. That coroutine calls the matching
 * LeadsRepository method and turns the returned Result into an Effect. The UI state stays at
 * IdleState, so results reach the UI only through effects. The two public changeFormToMyList
 * overloads are plain synchronous helpers that merge lists and write labels or flags into the
 * items passed in.
 */
package com.teltavia.leadscloud.workbench.mvi

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.welmetix.mvi.BaseViewModel
import com.welmetix.mvi.IdleState
import com.welmetix.mvi.UiState
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FcolumnKeyDto
import com.teltavia.leadscloud.common.bean.LeaveMessage
import com.teltavia.leadscloud.lib.http.isSuccess
import kotlinx.coroutines.launch

/**
 * description ：留资 VM层
 */
class LeadsViewModel : BaseViewModel<LeadsContract.Event, UiState, LeadsContract.Effect>() {

    /**
     * 仓库层
     */
    private val mRepository: LeadsRepository = LeadsRepository()

    /**
     * 修改留资备注
     */
    private fun changeNote(params: Map<String, Any?>) {
        // The repository call runs inside viewModelScope, so it is cancelled when the ViewModel is
        // cleared, and then no effect is emitted.
        viewModelScope.launch {
            // A Result is either a success or a failure, so exactly one of the two branches below
            // emits an effect per call. On success, getOrThrow cannot throw; the effect carries
            // the response data and the response's own isSuccess flag. On failure, the effect
            // carries null and false.
            mRepository.changeNote(params).let {
                if (it.isSuccess) {
                    setEffect {
                        LeadsContract.Effect.ResultChangeNote(it.getOrThrow().data, it.getOrThrow().isSuccess)
                    }
                }
                if (it.exceptionOrNull() != null) {
                    setEffect {
                        LeadsContract.Effect.ResultChangeNote(null, false)
                    }
                }
            }
        }
    }

    /**
     * 生成表单留资触点
     */
    private fun genFormTouchPoint(visitorId: String, id: String) {
        // Unlike changeNote, this method builds its own small map, keyed visitorId and id, from
        // the event's two strings.
        val params: MutableMap<String, Any?> = ArrayMap()
        params["visitorId"] = visitorId
        params["id"] = id
        viewModelScope.launch() {
            mRepository.genFormTouchPoint(params).let {
                if (it.isSuccess) {
                    setEffect {
                        LeadsContract.Effect.ResultGenFormTouchPoint(it.getOrThrow().data, it.getOrThrow().isSuccess)
                    }
                }
                if (it.exceptionOrNull() != null) {
                    setEffect {
                        LeadsContract.Effect.ResultGenFormTouchPoint(null, false)
                    }
                }
            }
        }
    }

    /**
     * 生成留资触点
     */
    private fun genLeadsTouchPoint(leadsId: String, id: String) {
        // Same shape as genFormTouchPoint, but the first key is leadsId instead of visitorId.
        val params: MutableMap<String, Any?> = ArrayMap()
        params["leadsId"] = leadsId
        params["id"] = id
        viewModelScope.launch {
            mRepository.genLeadsTouchPoint(params).let {
                if (it.isSuccess) {
                    setEffect {
                        LeadsContract.Effect.ResultGenLeadsTouchPoint(it.getOrThrow().data, it.getOrThrow().isSuccess)
                    }
                }
                if (it.exceptionOrNull() != null) {
                    setEffect {
                        LeadsContract.Effect.ResultGenLeadsTouchPoint(null, false)
                    }
                }
            }
        }
    }

    /**
     * 首页表单留资/表单留言 数据处理
     * @param demandKeyDtos 表单留言
     * @param fbLeadsDtos 表单留资
     */
    fun changeFormToMyList(demandKeyDtos: List<LeaveMessage>?, fbLeadsDtos: List<LeaveMessage>?): MutableList<LeaveMessage> {
        // Demand items always come before the fb items. For example, two demand items and one fb
        // item give a list of three, where the first two are labelled with fb_leads_xq_info and
        // the last with fb_leads_ad_info. A null or empty list adds nothing, so two nulls give an
        // empty list.
        val list: MutableList<LeaveMessage> = ArrayList()
        demandKeyDtos?.let {
            if (it.isNotEmpty()) {
                for (demandKeyDto: LeaveMessage in it) {
                    // The caller's LeaveMessage objects are changed in place and added by
                    // reference, so the caller's own lists also see the new customName.
                    demandKeyDto.customName = id2String(R.string.fb_leads_xq_info)
                    list.add(demandKeyDto)
                }
            }
        }
        fbLeadsDtos?.let {
            if (it.isNotEmpty()) {
                for (demandKeyDto: LeaveMessage in it) {
                    demandKeyDto.customName = id2String(R.string.fb_leads_ad_info)
                    list.add(demandKeyDto)
                }
            }
        }
        return list
    }

    /**
     * 将各分组的留言展开为一个列表，每组首条做标记
     */
    fun changeFormToMyList(mList: List<FcolumnKeyDto>?): List<LeaveMessage> {
        // Groups whose leaveMessage is null are skipped. For example, the groups [a, b], null and
        // [c] give a, b, c, with a and c marked as first. isFirst is only ever set to true here
        // and never cleared, so items that already carry true keep it.
        val list: MutableList<LeaveMessage> = ArrayList()
        //表单留言
        mList?.let {
            if (it.size > 0) {
                // The outer index is not used; withIndex here only unpacks each group.
                for ((_, leaveMessageList: FcolumnKeyDto) in it.withIndex()) {
                    leaveMessageList.leaveMessage?.let {
                        for ((index, leaveMessage: LeaveMessage) in it.withIndex()) {
                            //首位添加标识
                            if (index == 0) {
                                // This marks the original object in place, so the group's own list
                                // holds the same flagged item.
                                leaveMessage.isFirst = true
                            }
                            list.add(leaveMessage)
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 留资分页查询接口
     */
    private fun getHomeLeaveMessageList(params: Map<String, Any?>) {
        // Same success/failure pattern as changeNote, with the result reported as
        // ResultHomeLeaveMessageList.
        viewModelScope.launch {
            mRepository.getHomeLeaveMessageList(params).let {
                if (it.isSuccess) {
                    setEffect {
                        LeadsContract.Effect.ResultHomeLeaveMessageList(it.getOrThrow().data, it.getOrThrow().isSuccess)
                    }
                }
                if (it.exceptionOrNull() != null) {
                    setEffect {
                        LeadsContract.Effect.ResultHomeLeaveMessageList(null, false)
                    }
                }
            }
        }
    }

    /**
     * 客源分页查询接口
     */
    private fun getLeadsColumnValueList(params: Map<String, Any?>) {
        // Same success/failure pattern as changeNote, with the result reported as
        // ResultLeadsColumnValueList.
        viewModelScope.launch {
            mRepository.getLeadsColumnValueList(params).let {
                if (it.isSuccess) {
                    setEffect {
                        LeadsContract.Effect.ResultLeadsColumnValueList(it.getOrThrow().data, it.getOrThrow().isSuccess)
                    }
                }
                if (it.exceptionOrNull() != null) {
                    setEffect {
                        LeadsContract.Effect.ResultLeadsColumnValueList(null, false)
                    }
                }
            }
        }
    }

    /**
     * 查询留资详情
     */
    private fun getLeadsInfo(params: Map<String, Any?>) {
        // Same success/failure pattern as changeNote, with the result reported as ResultLeadsInfo.
        viewModelScope.launch {
            mRepository.getLeadsInfo(params).let {
                if (it.isSuccess) {
                    setEffect {
                        LeadsContract.Effect.ResultLeadsInfo(it.getOrThrow().data, it.getOrThrow().isSuccess)
                    }
                }
                if (it.exceptionOrNull() != null) {
                    setEffect {
                        LeadsContract.Effect.ResultLeadsInfo(null, false)
                    }
                }
            }
        }
    }

    /**
     * 查询表单详情
     */
    private fun getLeaveMessageInfo(guestId: String, id: String) {
        val params: MutableMap<String, Any?> = ArrayMap()
        // The event's guestId is sent under the visitorId key, the same key genFormTouchPoint
        // uses.
        params["visitorId"] = guestId
        params["id"] = id
        viewModelScope.launch {
            mRepository.getLeaveMessageInfo(params).let {
                if (it.isSuccess) {
                    setEffect {
                        LeadsContract.Effect.ResultLeaveMessageInfo(it.getOrThrow().data, it.getOrThrow().isSuccess)
                    }
                }
                if (it.exceptionOrNull() != null) {
                    setEffect {
                        LeadsContract.Effect.ResultLeaveMessageInfo(null, false)
                    }
                }
            }
        }
    }

    /**
     * 查询表单模板
     */
    private fun getWebFormTemplateSortedList(params: Map<String, Any?>) {
        // Same success/failure pattern as changeNote, with the result reported as
        // ResultWebFormTemplateSortedList.
        viewModelScope.launch {
            mRepository.getWebFormTemplateSortedList(params).let {
                if (it.isSuccess) {
                    setEffect {
                        LeadsContract.Effect.ResultWebFormTemplateSortedList(it.getOrThrow().data, it.getOrThrow().isSuccess)
                    }
                }
                if (it.exceptionOrNull() != null) {
                    setEffect {
                        LeadsContract.Effect.ResultWebFormTemplateSortedList(null, false)
                    }
                }
            }
        }
    }

    /**
     * No method in this class replaces this state, so screens must react to effects and not to
     * state changes.
     */
    override fun createInitialState(): UiState {
        return IdleState
    }

    override fun handleEvent(event: LeadsContract.Event) {
        // Each branch only starts a coroutine and returns at once. Two events of the same kind in
        // a row run as two independent requests, and their effects may arrive in either order.
        when (event) {
            //留资列表
            is LeadsContract.Event.LeadsColumnValueList -> getLeadsColumnValueList(event.paramsMap)
            //留资信息
            is LeadsContract.Event.LeadsInfo -> getLeadsInfo(event.paramsMap)
            //编辑备注
            is LeadsContract.Event.ChangeNote -> changeNote(event.paramsMap)
            //首页留资列表
            is LeadsContract.Event.HomeLeaveMessageList -> getHomeLeaveMessageList(event.paramsMap)
            //留资/留言信息
            is LeadsContract.Event.LeaveMessageInfo -> getLeaveMessageInfo(event.guestId, event.id)
            //查询表单模板
            is LeadsContract.Event.WebFormTemplateSortedList -> getWebFormTemplateSortedList(event.paramsMap)
            //生成表单留资触点
            is LeadsContract.Event.GenFormTouchPoint -> genFormTouchPoint(event.visitorId, event.id)
            //生成留资触点
            is LeadsContract.Event.GenLeadsTouchPoint -> genLeadsTouchPoint(event.leadsId,event.id)
        }
    }

}
