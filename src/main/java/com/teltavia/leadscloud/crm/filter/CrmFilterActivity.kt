/*
 * Loads the filter fields for one target type, shows them in a CrmFilterAdapter list, lets the
 * user edit or reset them, and hands the result back as a new CrmFilterBean. initIntentData stores
 * targetType and the incoming filterItem. initData and the parameter builders read both of these
 * fields. initData picks the request event from targetType. initObserver takes the
 * ResultFilterList effect, prepares the list through the view model, rewrites field names from
 * string resources and gives the list to the adapter. Rows that open a picker report their index
 * into selectCurrentPosition, and onActivityResult writes the picked values back into that row.
 */
package com.teltavia.leadscloud.crm.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.language.MultiLanguages
import com.welmetix.utils.AppUtils
import com.welmetix.utils.getDp
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.CrmOptionValueDto
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.bean.Friend
import com.teltavia.leadscloud.common.bean.RegionItemBean
import com.teltavia.leadscloud.common.router.launchWhatsAppFilterActivity
import com.teltavia.leadscloud.common.util.LineItemDecoration
import com.teltavia.leadscloud.crm.adapter.CrmFilterAdapter
import com.teltavia.leadscloud.crm.filter.mvi.CrmFilterContract
import com.teltavia.leadscloud.crm.filter.mvi.CrmFilterViewModel
import com.teltavia.leadscloud.databinding.ActivityCrmFilterBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * crm 的筛选
 */
class CrmFilterActivity : BaseBizActivity() {
    companion object {
        private const val KEY_TARGET_TYPE: String = "key_target_type"
        private const val KEY_FILTER_ITEM: String = "key_filter_item"
        /**
         * Both extras are always written, even when filterItem is null. initIntentData reads them
         * back under the same keys.
         */
        fun createIntent(context: Context, targetType: String = "", filterItem: CrmFilterBean?): Intent = Intent(context, CrmFilterActivity::class.java).apply {
            putExtra(KEY_TARGET_TYPE, targetType)
            putExtra(KEY_FILTER_ITEM, filterItem)
        }

        /**
         * onActivityResult compares these request codes to decide how to copy a picker's result
         * into the selected row.
         */
        const val SELECT_MEMBER_REQUEST: Int = 101
        const val SINGLE_HEADER_QUEST: Int = 102
        const val COUNTRY_CITY_REQUEST: Int = 103
        const val DEPARTMENT_REQUEST: Int = 104
    }

    /**
     * The binding is inflated from the activity's layoutInflater, and its root is what getLayout
     * returns.
     */
    val mDataBinding: ActivityCrmFilterBinding by ActivityViewBindingProperty {
        ActivityCrmFilterBinding.inflate(it.layoutInflater)
    }
    /**
     * The factory builds the view model with no arguments, so everything it needs arrives later
     * through events and method calls.
     */
    private val mViewModel: CrmFilterViewModel by viewModels {
        viewModelFactory {
            initializer { CrmFilterViewModel() }
        }
    }

    /**
     * This field stays empty when the intent has no target type. An empty value falls to the else
     * branch of initData and is sent as-is to GetCrmFilterList.
     */
    private var targetType: String = ""
    private var filterItem: CrmFilterBean? = null

    private var mAdapter: CrmFilterAdapter? = null
    /**
     * The value is -1 until the adapter reports a tapped row. onActivityResult ignores every
     * result while it is still negative.
     */
    private var selectCurrentPosition = -1

    override fun getLayout(): View = mDataBinding.root

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        initAdapter()
        initListeners()
    }

    override fun initData() {
        super.initData()
        // "101" and "102" send the same event and differ only in the type value built by
        // getFormFilterParams. "201" and "301" differ only in the map built by
        // getWhatsAppMoveFilterParams. "1001" always sends an empty map.
        when (targetType) {
            "101" -> {
                mViewModel.sendEvent(CrmFilterContract.Event.GetFormFilterList(getFormFilterParams()))
            }

            "102" -> {
                mViewModel.sendEvent(CrmFilterContract.Event.GetFormFilterList(getFormFilterParams()))
            }
            "201" -> {//WhatsApp异动明细
                mViewModel.sendEvent(CrmFilterContract.Event.GetSearchOption(getWhatsAppMoveFilterParams()))
            }
            "301" -> {//wsp 聊天筛选
                mViewModel.sendEvent(CrmFilterContract.Event.GetSearchOption(getWhatsAppMoveFilterParams()))
            }
            "1001" -> {
                mViewModel.sendEvent(CrmFilterContract.Event.ApprovalProcessSelectList(ArrayMap<String, Any>()))
            }
            else -> {
                mViewModel.sendEvent(CrmFilterContract.Event.GetCrmFilterList(getCrmFilterParams()))
            }
        }

    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) { effect ->
            when (effect) {
                is CrmFilterContract.Effect.ResultFilterList -> {
                    // A failed result returns before any work is done, so the list keeps whatever
                    // it showed before.
                    if (!effect.isSuccess) return@collectCommonEffect false

                    lifecycleScope.launch {
                        // A null list ends the coroutine quietly, and the adapter is left
                        // unchanged.
                        val list = effect.list ?: return@launch
                        mViewModel.changeListOptionValueDtoList(list, targetType)
                        val mList = mViewModel.onIoThreadFilterCrmResultData(list, filterItem)
                        val filterType = mViewModel.getFilterType(targetType)
                        com.teltavia.leadscloud.lib.config.launch {
                            io {
                                mList?.forEach {
                                    // The resource name joins filterType and the field. For
                                    // example, filterType 2 and field phone look up res_2_phone.
                                    // getIdentifier returns 0 when no such string exists, so the
                                    // server's fieldName is kept.
                                    val field = "res_${filterType}_${it.field}"
                                    var name = it.fieldName
                                    val stringResId = AppUtils.getApp().resources
                                        .getIdentifier(field, "string", AppUtils.getApp().packageName)
                                    if (stringResId > 0) {
                                        name = if (Locale.CHINA == MultiLanguages.getAppLanguage()) {
                                            AppUtils.getApp().resources.getString(stringResId, Locale.CHINA)
                                        } else {
                                            AppUtils.getApp().resources.getString(stringResId, Locale.US)
                                        }
                                    }
                                    // A missing name becomes an empty string, so every row passed
                                    // to the adapter has a non-null fieldName.
                                    if (name == null)
                                        name = ""
                                    it.fieldName = name
                                }
                            }
                            main {
                                // The adapter receives the same mList whose fieldName values the
                                // io block rewrites in place.
                                mAdapter?.setNewInstance(mList)
                            }
                        }
                    }

                }
                else -> {
                }
            }
            false
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        targetType = intent.getStringExtra(KEY_TARGET_TYPE) ?: ""
        // The cast is to a nullable type, so a missing extra leaves filterItem null. Every later
        // use then falls back to empty strings.
        filterItem = intent.getSerializableExtra(KEY_FILTER_ITEM) as CrmFilterBean?
    }

    /**
     * 获取筛选接口的参数
     */
    private fun getCrmFilterParams(): MutableMap<String, Any> {
        // Only the target type is sent here, unchanged from the intent.
        val rtnMap = ArrayMap<String, Any>()
        rtnMap["targetType"] = targetType
        return rtnMap
    }

    private fun getFormFilterParams(): MutableMap<String, Any> {
        val rtnMap = ArrayMap<String, Any>()
        // type starts as "1", so every targetType except "102" sends "1". templateId is empty when
        // no filterItem was passed in.
        var type = "1"
        when (targetType) {
            "101" -> type = "1"
            "102" -> type = "2"
        }
        val templateId = filterItem?.templateId ?: ""
        rtnMap["type"] = type
        rtnMap["templateId"] = templateId
        return rtnMap
    }

    /**
     * 获取WhatsApp异动明细 筛选接口的参数
     */
    private fun getWhatsAppMoveFilterParams(): MutableMap<String, Any> {
        val rtnMap = ArrayMap<String, Any>()
        // Only "201" and "301" fill the map, and any other target type returns it empty. For
        // "301", the account and tag come from the incoming filterItem, with empty strings when it
        // is null.
        if (targetType == "201") {
            rtnMap["targetType"] = "1"
        } else if (targetType == "301") {
            rtnMap["targetType"] = "3"
            rtnMap["userBindWaAccount"] = filterItem?.userBindWaAccount ?: ""
            rtnMap["tag"] = filterItem?.whatsAppAccountType ?: ""
        }
        return rtnMap
    }

    /**
     * 初始化 adapter
     */
    private fun initAdapter() {
        mAdapter = CrmFilterAdapter()
        // The 16 value is converted with getDp before it is passed to LineItemDecoration.
        var toTop = 16.getDp()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecoration(this@CrmFilterActivity, toTop, R.color.clo_f0f0f0))
        mDataBinding.recyclerView.adapter = mAdapter
        // Only the row index is stored, and childPosition is ignored. onActivityResult later
        // writes into this row.
        mAdapter?.setSelectPosition(object : CrmFilterAdapter.SelectPositionListener {
            override fun selectPos(position: Int, childPosition: Int) {
                selectCurrentPosition = position
            }
        })
    }

    /**
     * 控件的点击事件 重置 确定
     */
    private fun initListeners() {

        // Reset clears the stored values on every row in memory and unmarks every option. It then
        // redraws the whole list. It neither returns a result nor closes the screen.
        mDataBinding.tvReset.setOnClickListener {
            mAdapter?.data?.forEach {
                it.optionValueSelectStr = ""
                it.thirdStr = ""
                it.firstStr = ""
                it.firstLong = 0L
                it.thirdLong = 0L
                it.optionValueToServer = ""
                it.optionValueDtoList?.forEach { childList ->
                    childList.isCustomSelect = false
                }
            }
            buriedPoint("重置")
            mAdapter?.notifyDataSetChanged()
        }


        mDataBinding.tvOk.setOnClickListener {
            val list = mAdapter!!.data
            // adapterDataToMapStr returns either the filter string or an error message. An error
            // is recognised by containing one of the view model's two error texts. In that case
            // the text is toasted and the screen stays open.
            val filterMapToJson = mViewModel.adapterDataToMapStr(mAdapter?.data, targetType)
            if (filterMapToJson.contains(mViewModel.toastTimeError) || filterMapToJson.contains(mViewModel.toastInputError)) {
                toast(filterMapToJson)
                return@setOnClickListener
            }

            // Any of these values that were never set go into the bean as empty strings.
            val currentPagerHeadIds = mViewModel.headIds.value ?: ""
            val currentPagerHeadNames = mViewModel.headNames.value ?: ""
            val fromGoogleIds = mViewModel.isFromGoogleIds.value ?: ""
            val fromGoogleNames = mViewModel.isFromGoogleNames.value ?: ""
            val relevanceClientName = mViewModel.relevanceClientName.value ?: ""
            val departmentIds = mViewModel.departmentIds.value ?: ""
            val accessory = mViewModel.accessory.value ?: ""

            val intent = Intent()
            // A fresh bean is built here, not the incoming one. crmFilterList and localList both
            // point to the same adapter list.
            val filterItem = CrmFilterBean(currentPagerHeadNames)
            filterItem.crmFilterList = list
            filterItem.localList = list
            filterItem.filterMapToJson = filterMapToJson
            filterItem.currentPagerHeadIds = currentPagerHeadIds
            filterItem.fromGoogleIds = fromGoogleIds
            filterItem.fromGoogleNames = fromGoogleNames
            filterItem.relevanceClientName = relevanceClientName
            filterItem.departmentIds = departmentIds
            filterItem.accessory = accessory
            // For "301", filterIsRead decides the route. When its first value is true, the read
            // and reply values are copied into the intent when their keys are present, and the
            // result is returned. Otherwise the WhatsApp filter screen is launched and this
            // activity stays open without calling setResult.
            if (targetType == "301") {
                filterItem.userBindWaAccount = this.filterItem?.userBindWaAccount ?: ""
                val pair = mViewModel.filterIsRead(filterItem)
                if (pair.first) {
                    pair.second.apply {
                        if (containsKey("optionIsReadValue")) {
                            intent.putExtra("filterIsRead", get("optionIsReadValue"))
                        }
                        if (containsKey("optionIsReplyValue")) {
                            intent.putExtra("filterIsReply", get("optionIsReplyValue"))
                        }
                    }
                    intent.putExtra("filterItem", filterItem)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable("filterItem", filterItem)
                    bundle.putString("whatsAppAccountType", this.filterItem?.whatsAppAccountType ?: "")
                    // targetUserId and targetOrgId are added only when they are non-empty. The
                    // receiving screen can therefore tell a missing value from a blank one.
                    if (!TextUtils.isEmpty(this.filterItem?.targetUserId ?: "")) {
                        bundle.putString("targetUserId", this.filterItem?.targetUserId)
                    }
                    if (!TextUtils.isEmpty(this.filterItem?.targetOrgId ?: "")) {
                        this.filterItem?.targetOrgId?.let {
                            bundle.putString("targetOrgId", this.filterItem?.targetOrgId ?: "")
                        }
                    }
                    launchWhatsAppFilterActivity(this, bundle)
                }
            } else if (targetType == "1001") {
                intent.putExtra("filterItem", filterItem)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                intent.putExtra("filterItem", filterItem)
                setResult(RESULT_OK, intent)
                finish()
            }
            // The event is logged on every path that gets past the error check, including after
            // finish() has been called, because finish does not stop the rest of this listener.
            buriedPoint("确定")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent, or no row chosen yet, skips all updates, including the redraw at the end.
        if (data == null) return
        if (selectCurrentPosition < 0) return
        when (requestCode) {
            SELECT_MEMBER_REQUEST -> {
                val optionValueDtoList: ArrayList<CrmOptionValueDto> = ArrayList()
                // This is the row whose index was recorded when it was tapped. The `!!` operators
                // assume the adapter data and that row exist.
                val filterEntity = mAdapter?.data!![selectCurrentPosition]!!
                // A null account list leaves the row with an empty recipient list, empty options,
                // and empty ids and names.
                val selectAccounts = data.getSerializableExtra("selectAccounts") as MutableList<EmailRecipientData>?
                filterEntity.recordEmailRecipientList = selectAccounts ?: ArrayList()
                val idsBuff = StringBuffer()
                val namesBuff = StringBuffer()
                selectAccounts?.forEach {
                    val crmOptionValueDto = CrmOptionValueDto(it.fullname
                            ?: "", it.fullname ?: "", it.targetUserId)
                    crmOptionValueDto.isCustomSelect = true
                    optionValueDtoList.add(crmOptionValueDto)

                    // Each id and name is followed by a comma, and the last comma is cut off
                    // below. For example, ids a and b give "a,b,", which becomes "a,b".
                    idsBuff.append(it.targetUserId).append(",")
                    namesBuff.append(it.fullname).append(",")
                }
                var ids = if (idsBuff.isNotEmpty()) idsBuff.substring(0, idsBuff.length - 1) else ""
                // The names use the idsBuff check, and that works because each pass appends to
                // both buffers together.
                val names = if (idsBuff.isNotEmpty()) namesBuff.substring(0, namesBuff.length - 1) else ""
                filterEntity.optionValueDtoList = optionValueDtoList
                filterEntity.optionValueToServer = ids
                filterEntity.optionValueSelectStr = names
            }
            SINGLE_HEADER_QUEST -> {
                // Unlike the member branch, this cast assumes the friend list is present. Each
                // friend's fullname is used as both the label and the value.
                val selectAccounts = data.getSerializableExtra("head_select_friends") as MutableList<Friend>
                val filterEntity = mAdapter?.data!![selectCurrentPosition]!!
                val optionValueDtoList: ArrayList<CrmOptionValueDto> = ArrayList()
                val idsBuff = StringBuffer()
                val namesBuff = StringBuffer()
                selectAccounts.forEach {
                    val crmOptionValueDto = CrmOptionValueDto(it.fullname, it.fullname, it.id)
                    crmOptionValueDto.isCustomSelect = true
                    optionValueDtoList.add(crmOptionValueDto)

                    idsBuff.append(it.id).append(",")
                    namesBuff.append(it.fullname).append(",")
                }
                var ids = if (idsBuff.isNotEmpty()) idsBuff.substring(0, idsBuff.length - 1) else ""
                val names = if (idsBuff.isNotEmpty()) namesBuff.substring(0, namesBuff.length - 1) else ""

                filterEntity.optionValueDtoList = optionValueDtoList
                filterEntity.optionValueToServer = ids
                filterEntity.optionValueSelectStr = names
            }
            COUNTRY_CITY_REQUEST -> {
                // With region name A and code X, division B and code Y, and city C and code Z, the
                // name becomes "A-B-C" and the code "X-Y-Z". Without a city, the code keeps a
                // trailing dash, as in "X-Y-". A null region changes nothing.
                val mRegionItemType = data.getSerializableExtra("SelectRegionItemType") as RegionItemBean?
                val mCityItemType = data.getSerializableExtra("SelectCityItemType") as RegionItemBean?
                if (mRegionItemType != null) {
                    val selectNameBuff = StringBuffer()
                    val selectCodeBuff = StringBuffer()
                    if (!mRegionItemType.name.isNullOrEmpty()) {
                        selectNameBuff.append(mRegionItemType.name)
                        selectCodeBuff.append(mRegionItemType.code).append("-")
                    }
                    if (!mRegionItemType.divisionCnname.isNullOrEmpty()) {
                        selectNameBuff.append("-").append(mRegionItemType.divisionCnname)
                        selectCodeBuff.append(mRegionItemType.divisionCode)
                        selectCodeBuff.append("-")
                    }
                    if (mCityItemType != null && !mCityItemType.divisionCnname.isNullOrEmpty()) {
                        selectNameBuff.append("-").append(mCityItemType.divisionCnname)
                        selectCodeBuff.append(mCityItemType.divisionCode)
                    }

                    val filterEntity = mAdapter?.data!![selectCurrentPosition]!!
                    filterEntity.optionValueSelectStr = selectNameBuff.toString()
                    filterEntity.optionValueToServer = selectCodeBuff.toString()
                }
            }
            DEPARTMENT_REQUEST -> {
                // Department ids and names are stored exactly as the picker returned them, or as
                // empty strings when missing.
                val departmentIds = data.getStringExtra("crmDepartmentFilterIds") ?: ""
                val departmentNames = data.getStringExtra("crmDepartmentFilterNames") ?: ""

                val filterEntity = mAdapter?.data!![selectCurrentPosition]!!
                filterEntity.optionValueSelectStr = departmentNames
                filterEntity.optionValueToServer = departmentIds
            }
        }
        // Only the selected row is redrawn. This happens for any request code that got past the
        // checks above, even one that matched no branch.
        mAdapter?.notifyItemChanged(selectCurrentPosition)
    }

    /**
     * The label is the message, a dash, and a name for the target type. For example, reset on "5"
     * logs "重置-线索". Target types not listed log only the message and the dash.
     */
    private fun buriedPoint(msg: String) {
        val buff = StringBuffer()
        buff.append(msg + "-")
        when (targetType) {
            "1" -> {
                buff.append("客户")
            }
            "2" -> {
                buff.append("联系人")
            }
            "3" -> {
                buff.append("询盘")
            }
            "4" -> {
                buff.append("公海客户")
            }
            "5" -> {
                buff.append("线索")
            }
            "6" -> {
                buff.append("公海线索")
            }
            "7" -> {
                buff.append("跟进记录")
            }
            "101" -> {
                buff.append("网站留言")
            }
            "102" -> {
                buff.append("FaceBookLeads")
            }
            "201" -> {
                buff.append("WhatsApp异动明细")
            }
            "301" -> {
                buff.append("WhatsApp聊天筛选")
            }
            "1001" -> {
                buff.append("邮件审批管理筛选")
            }
        }
        BuriedPoint.event("crmFilter", buff.toString())
    }

}
