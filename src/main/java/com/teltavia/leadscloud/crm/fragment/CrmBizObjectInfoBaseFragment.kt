/*
 * Base for the detail info fragments: it passes the layout id to BaseBizFragment and gives
 * subclasses a fragment-scoped CrmViewModel, a holder for record user info, and an overridable
 * Bundle hook.
 */
package com.teltavia.leadscloud.crm.fragment

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import com.teltavia.leadscloud.common.bean.UserInfoByUserData
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.lib.base.BaseBizFragment

/**
 * 详情相关页面的基类
 */
abstract class CrmBizObjectInfoBaseFragment(@LayoutRes contentLayoutId: Int = 0) : BaseBizFragment(contentLayoutId){

    val mViewModel: CrmViewModel by viewModels()

    var recordUserInfoData: UserInfoByUserData? = null
    /**
     * This does nothing by default, so subclasses override it to take extra data from a Bundle.
     */
    open fun addNextActionData(sourceBundle: Bundle) {

    }

}
