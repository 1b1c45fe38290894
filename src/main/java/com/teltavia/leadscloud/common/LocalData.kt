/*
 * Builds fixed, locally defined lists for workbench menus, filter dialogs, the logout and
 * add-customer sheets, and the translation-language picker, with labels read from string resources
 * by id2String at call time. Some builders wrap their list in an ApiResponse carrying
 * ApiCode.CODE_SUCCESS_1, so callers can consume local data the same way as a successful server
 * reply. Workbench builders produce WorkbenchApplicationEntity items that carry permission codes,
 * and filterWorkBenchCrmList keeps only those whose code is a key in the map returned by
 * isHasMenuPermission. The object holds no state, and every call allocates new lists and items, so
 * a caller can change a result without affecting later calls.
 */
package com.teltavia.leadscloud.common

import com.welmetix.utils.AppUtils
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.bean.HomeFilterDialogItem
import com.teltavia.leadscloud.common.bean.LogOutItem
import com.teltavia.leadscloud.common.bean.PublicAttrBean
import com.teltavia.leadscloud.common.bean.WorkbenchApplicationEntity
import com.teltavia.leadscloud.common.mvi.isHasMenuPermission
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.lib.http.ApiCode
import com.teltavia.leadscloud.lib.http.ApiResponse

object LocalData {
    /**
     * 工作台---留言跟进状态--过滤器
     */
    fun leaveMessageInfoFollowUpData(): ApiResponse<List<PublicAttrBean>> {
        val data = mutableListOf<PublicAttrBean>()
        // The string code and the int that follows carry the same number ("01" and 1, "100" and
        // 100, "103" and 103), so either form can be matched; the label is passed twice, as the
        // first and last arguments.
        val untreated = PublicAttrBean(id2String(R.string.untreated), "", "", "01", 1, id2String(R.string.untreated))
        val irrespectiveOf = PublicAttrBean(id2String(R.string.irrespective_of), "", "", "100", 100, id2String(R.string.irrespective_of))
        val secondaryConsultation = PublicAttrBean(id2String(R.string.secondary_consultation), "", "", "103", 103, id2String(R.string.secondary_consultation))
        data.add(untreated)
        data.add(irrespectiveOf)
        data.add(secondaryConsultation)
        // The message "ok", the success code and the empty trailing strings are fixed, so this
        // response never reports a failure.
        return ApiResponse(data, "ok", ApiCode.CODE_SUCCESS_1, "", "")
    }

    /**
     * 工作台---线索跟进状态--过滤器
     */
    fun clueInfoFollowUpData(): ApiResponse<List<PublicAttrBean>>? {
        val data = mutableListOf<PublicAttrBean>()
        val untreated = PublicAttrBean(id2String(R.string.untreated), "", "", "01", 1, id2String(R.string.untreated))
        // Same pattern as above: "04" pairs with 4, "05" with 5 and "02" with 2; the list order
        // here is not the numeric order.
        val beingFollowedUp = PublicAttrBean(id2String(R.string.be_following_up), "", "", "04", 4, id2String(R.string.be_following_up))
        val complete = PublicAttrBean(id2String(R.string.complete), "", "", "05", 5, id2String(R.string.complete))
        val garbage = PublicAttrBean(id2String(R.string.garbage), "", "", "02", 2, id2String(R.string.garbage))
        data.add(untreated)
        data.add(beingFollowedUp)
        data.add(complete)
        data.add(garbage)
        return ApiResponse(data, "ok", ApiCode.CODE_SUCCESS_1, "", "")
    }

    /**
     * 进入工作台的时候需要过滤数据使其符合权限进行显示
     */
    fun filterWorkBenchCrmList(workBenchCrmList:MutableList<WorkbenchApplicationEntity>): MutableList<WorkbenchApplicationEntity> {
        // Every entry's permissionCode is collected first, duplicates included, so
        // isHasMenuPermission is called once for the whole list rather than once per entry.
        val menuPermissionMap =  mutableListOf<String>()
        workBenchCrmList.forEach {
            menuPermissionMap.add(it.permissionCode)
        }
        // The result is used only through containsKey and get, keyed by permission code. An entry
        // is kept whenever its code is a key, even if the value mapped to it is null.
        val menuItemMap = isHasMenuPermission(menuPermissionMap)
        val filterList = mutableListOf<WorkbenchApplicationEntity>()
        workBenchCrmList.forEach {
            // isShow is reset before the check, so an entry that arrives with isShow true ends up
            // false when its code is not a key. The input entries are changed in place, and
            // dropped entries stay in the caller's list with isShow false.
            it.isShow = false
            if (menuItemMap.containsKey(it.permissionCode)){
                it.isShow = true
            }
            // Kept entries get their menuItem from the map and are appended in input order. An
            // empty input yields an empty list, and so does an input where no code is a key.
            if (it.isShow){
                it.menuItem = menuItemMap[it.permissionCode]
                filterList.add(it)
            }
        }
        return filterList
    }
    /**
     * 工作台CRM菜单
     */
    fun workBenchCrmList(): MutableList<WorkbenchApplicationEntity> {
        // The third argument of each entry is the permission code that filterWorkBenchCrmList
        // matches against. Filtering keeps input order, so the insertion order below is also the
        // order of the filtered result.
        val leftData = mutableListOf<WorkbenchApplicationEntity>()
        val clueEntity = WorkbenchApplicationEntity(R.drawable.icon_work_clue, id2String(R.string.clue), "menu.crm.lead")
        val customerEntity = WorkbenchApplicationEntity(R.drawable.icon_work_client, id2String(R.string.customer), "menu.crm.customer")
        val opportunityEntity = WorkbenchApplicationEntity(R.drawable.icon_work_opportunity, id2String(R.string.business_opportunity), "menu.crm.opportunity")
        val highSeasClueEntity = WorkbenchApplicationEntity(R.drawable.icon_work_high_seas_clue, id2String(R.string.high_seas_clue), "menu.crm.lead.highsea")
        val highSeasCustomerEntity = WorkbenchApplicationEntity(R.drawable.icon_work_high_seas_customer, id2String(R.string.high_seas_customer), "menu.crm.customer.highsea")
        val contactPersonEntity =
            WorkbenchApplicationEntity(R.drawable.icon_work_contact_person, id2String(R.string.contact_person), "menu.crm.contact")
        val touchPointContactPersonEntity = WorkbenchApplicationEntity(
            R.drawable.icon_work_touch_point_contact_person,
            id2String(R.string.touch_point_contact_person), "menu.crm.touchpointcontact"
        )
        val followUpRecordEntity = WorkbenchApplicationEntity(R.drawable.icon_work_follow_up_record, id2String(R.string.follow_up_record), "menu.crm.followuprecord")
        leftData.add(clueEntity)
        leftData.add(customerEntity)
        leftData.add(opportunityEntity)
        leftData.add(highSeasClueEntity)
        leftData.add(highSeasCustomerEntity)
        leftData.add(contactPersonEntity)
        leftData.add(touchPointContactPersonEntity)
        leftData.add(followUpRecordEntity)
        return leftData
    }

    /**
     * 工作台 产品功能
     */
    fun workBenchProductList(): MutableList<WorkbenchApplicationEntity> {
        val leftData = mutableListOf<WorkbenchApplicationEntity>()
        // The SPU and SKU labels are literal strings rather than resources, so unlike the other
        // labels they stay the same in every locale.
        val spuData = WorkbenchApplicationEntity(R.drawable.icon_work_spu, "SPU", "menu.product.standardproductunit")
        val skuData = WorkbenchApplicationEntity(R.drawable.icon_work_sku, "SKU", "menu.product.stockkeepingunit")
        val priceSheetData = WorkbenchApplicationEntity(R.drawable.icon_work_price_list, id2String(R.string.workbench_price_list), "menu.product.pricelist")
        // The quotation entry is checked against a "menu.deal" code, not a "menu.product" one like
        // the three entries above it.
        val offerData = WorkbenchApplicationEntity(R.drawable.icon_work_quotation, id2String(R.string.workbench_offer), "menu.deal.quotation")
        leftData.add(spuData)
        leftData.add(skuData)
        leftData.add(priceSheetData)
        leftData.add(offerData)
        return leftData
    }

    /**
     * 工作台  更多功能
     */
    fun workBenchMoreViewList(): MutableList<WorkbenchApplicationEntity> {
        val leftData = mutableListOf<WorkbenchApplicationEntity>()
        // fbLeadsClientData carries the website-message label and its code, while fmMessageData
        // carries the leads-management label paired with the "menu.socialmedia.fbmessage" code.
        val fbLeadsClientData = WorkbenchApplicationEntity(R.drawable.icon_work_web, id2String(R.string.website_msg), "menu.websiteInteraction.websitemessage")
        val fmMessageData = WorkbenchApplicationEntity(R.drawable.icon_work_leads, id2String(R.string.leads_management), "menu.socialmedia.fbmessage")
        val baseData = WorkbenchApplicationEntity(R.drawable.icon_work_data_base, id2String(R.string.zlk_file_str), "menu.briefcase.database")
        val approvalData = WorkbenchApplicationEntity(R.drawable.icon_work_examine_approve, id2String(R.string.examine_and_approve), "menu.briefcase.approval")
        leftData.add(fbLeadsClientData)
        leftData.add(fmMessageData)
        leftData.add(baseData)
        leftData.add(approvalData)
        return leftData
    }


    /**
     * 过滤器 --  留言 -- 创建时间排序
     */
    val homeLeaveMessageFilterTimeData: MutableList<HomeFilterDialogItem>
        @JvmName("homeLeaveMessageFilterTimeDataValue") get() = getHomeLeaveMessageFilterTimeData()

    val homeFaceBookLeadsFilterTimeData: MutableList<HomeFilterDialogItem>
        @JvmName("homeFaceBookLeadsFilterTimeDataValue") get() = getHomeFaceBookLeadsFilterTimeData()

    val pageTranslationData: ApiResponse<MutableList<ChatLanguageBean>>
        @JvmName("pageTranslationDataValue") get() = getPageTranslationData()

    fun getHomeLeaveMessageFilterTimeData(): MutableList<HomeFilterDialogItem> {
        val listData = mutableListOf<HomeFilterDialogItem>()
        // Both items sort on "create_time" and share one label. They differ in direction ("asc" or
        // "desc"), the boolean (true only on the ascending item), the index (1 or 2) and the arrow
        // drawable.
        val upAsc = HomeFilterDialogItem(id2String(R.string.home_filter_create_time), "create_time", "asc", true,1, R.drawable.updata_time_up_select)
        val downDesc = HomeFilterDialogItem(id2String(R.string.home_filter_create_time), "create_time", "desc", false,2, R.drawable.updata_time_down_select)
        listData.add(upAsc)
        listData.add(downDesc)
        return listData
    }
    /**
     * 过滤器 --  FaceBook Leads -- 创建时间、线索提交时间排序
     */
    fun getHomeFaceBookLeadsFilterTimeData(): MutableList<HomeFilterDialogItem> {
        val listData = mutableListOf<HomeFilterDialogItem>()
        val upAsc = HomeFilterDialogItem(id2String(R.string.home_filter_create_time), "create_time", "asc", true,1, R.drawable.updata_time_up_select)
        val downDesc = HomeFilterDialogItem(id2String(R.string.home_filter_create_time), "create_time", "desc", false,2, R.drawable.updata_time_down_select)
        // Items 3 and 4 repeat the ascending/descending pair for "leads_submit_time". The index
        // continues from 1 to 4, so no two items in this list share an index.
        val upAscUpdate = HomeFilterDialogItem(id2String(R.string.home_filter_leads_create_time), "leads_submit_time", "asc", true,3, R.drawable.updata_time_up_select)
        val downDescUpdate = HomeFilterDialogItem(id2String(R.string.home_filter_leads_create_time), "leads_submit_time", "desc", false,4, R.drawable.updata_time_down_select)

        listData.add(upAsc)
        listData.add(downDesc)
        listData.add(upAscUpdate)
        listData.add(downDescUpdate)
        return listData
    }


    /**
     * 根据权限判断扫名片 权限
     * "menu.crm.lead" //线索
     * "menu.crm.customer"  //客户
     * return List<WorkbenchApplicationEntity>
     */
    fun isScanCadPermission(): MutableList<WorkbenchApplicationEntity> {
        val leftData = mutableListOf<WorkbenchApplicationEntity>()
        // Icon id 0 is not a valid Android resource id, so these entries carry no drawable. Their
        // permission codes match the first two entries of workBenchCrmList.
        val clueEntity = WorkbenchApplicationEntity(0, id2String(R.string.new_clue), "menu.crm.lead")
        val customerEntity = WorkbenchApplicationEntity(0, id2String(R.string.new_customer), "menu.crm.customer")
        leftData.add(clueEntity)
        leftData.add(customerEntity)
        return leftData
    }

    /**
     * 退出登录弹框列表
     */
    fun getLogOutData(isOnLine: Boolean): MutableList<LogOutItem> {
        val listData = mutableListOf<LogOutItem>()
        // Online and offline differ only in the message text and its size (13f online, 14f
        // offline); both use the same colour resource.
        if (isOnLine){
            listData.add(LogOutItem(id2String(R.string.exiting_account_changed_to_offline_make_sure_logout), R.color.clo_c4c4c4, 13f))
        }else{
            listData.add(LogOutItem(id2String(R.string.make_sure_logout), R.color.clo_c4c4c4, 14f))

        }
        // Logout and cancel are added in both cases at 16f, so the list always has three items,
        // with the message first.
        listData.add(LogOutItem(id2String(R.string.logout), R.color.clo_f34e48, 16f))
        listData.add(LogOutItem(id2String(R.string.cancel), R.color.clo_333333, 16f))
        return listData
    }

    /**
     * 新增客户和线索信息
     */
    fun getNewAddCustomerAndClueData(number: Int = 0, isOcr: Boolean = false): MutableList<CharSequence> {
        val listData = mutableListOf<CharSequence>()
        val scanCard = id2String(R.string.scan_business_cards)
        // With number = 5 this is two spaces, "(", the remaining resource text, "5)", and then the
        // ci resource text. The isOcr parameter does not affect the output.
        val remaining = "  (${id2String(R.string.remaining)}${number})${id2String(R.string.ci)}"
        // The application context from AppUtils.getApp() lets this run without an Activity. The
        // two appended segments get their own size and colour resources, so the label and the
        // count are styled differently in one CharSequence.
        val spannableString = SpannableBuilder.create(AppUtils.getApp())
            .append(scanCard, R.dimen.sp_16,R.color.clo_333333)
            .append(remaining,R.dimen.sp_12,R.color.clo_666666)
            .build()
        // The !! throws NullPointerException if build() returns null. Otherwise the styled line is
        // always first, followed by new clue, new customer and cancel.
        listData.add(spannableString!!)
        listData.add(id2String(R.string.new_clue))
        listData.add(id2String(R.string.new_customer))
        listData.add(id2String(R.string.cancel))
        return listData
    }

    /**
     * 翻译语言相应数据
     */
    fun getPageTranslationData(): ApiResponse<MutableList<ChatLanguageBean>> {
        // Only the first entry passes the third and fourth arguments ("" and "zh"); the rest set
        // only msg. Codes are not uniform: "zh_CN" uses an underscore, "zh-TW" a
        // hyphen, and Hebrew uses the older code "iw".
        val listData = mutableListOf<ChatLanguageBean>()
        // 中文（简体）
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_zh),
                "zh_CN",
                "",
                "zh"
            )
        )

        // 中文（繁体）
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_zh_tw),
                "zh-TW",
                msg = ""
            )
        )
        // 英语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_en),
                "en",
                msg = ""
            )
        )
        // 西班牙
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_es),
                "es",
                msg = ""
            )
        )
        // 俄语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_ru),
                "ru",
                msg = ""
            )
        )
        // 阿拉伯语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_ar),
                "ar",
                msg = ""
            )
        )
        // 法语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_fr),
                "fr",
                msg = ""
            )
        )
        // 日语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_ja),
                "ja",
                msg = ""
            )
        )
        // 韩语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_ko),
                "ko",
                msg = ""
            )
        )
        // 马来语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_ms),
                "ms",
                msg = ""
            )
        )
        // 印度尼西亚语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_id),
                "id",
                msg = ""
            )
        )
        // 意大利语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_it),
                "it",
                msg = ""
            )
        )
        // 越南语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_vi),
                "vi",
                msg = ""
            )
        )

        // 葡萄牙语
        listData.add(
            ChatLanguageBean(
                id2String(R.string.lg_pt),
                "pt",
                msg = ""
            )
        )
        // 泰语
        listData.add(
            ChatLanguageBean(id2String(R.string.lg_th),
                "th", msg = "")
        )
        // 土耳其语
        listData.add(
            ChatLanguageBean(id2String(R.string.lg_tr),
                "tr", msg = "")
        )
        // 波斯语
        listData.add(
            ChatLanguageBean(id2String(R.string.lg_fa),
                "fa", msg = "")
        )
        // 德语
        listData.add(
            ChatLanguageBean(id2String(R.string.lg_de),
                "de", msg = "")
        )
        // 荷兰
        listData.add(
            ChatLanguageBean(id2String(R.string.lg_nl),
                "nl", msg = "")
        )

        // 捷克语
        listData.add(
            ChatLanguageBean(id2String(R.string.lg_cs),
                "cs", msg = "")
        )
        // 斯洛伐克语
        listData.add(
            ChatLanguageBean(id2String(R.string.lg_sk),
                "sk", msg = "")
        )
        // 乌克兰语
        listData.add(
            ChatLanguageBean(id2String(R.string.lg_uk),
                "uk", msg = "")
        )
        // 希伯来语
        listData.add(
            ChatLanguageBean(id2String(R.string.lg_iw),
                "iw", msg = "")
        )
        // 波兰语
        listData.add(
            ChatLanguageBean(id2String(R.string.lg_pl),
                "pl", msg = "")
        )
        // Unlike the other ApiResponse builders in this object, the last argument here is "1"
        // instead of "".
        return ApiResponse(listData, "ok", ApiCode.CODE_SUCCESS_1, "", "1")
    }

}
