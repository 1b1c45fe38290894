package com.teltavia.leadscloud.common.mvi

/**
 * 按钮权限
 */
object ButtonPermissionsCode {
    //===========================================================   客户 ======start
    /** 客户-该客户下的联系人 模块-添加按钮权限 */
    const val crm_customer_add = "button.crm.customer.add"
    //===========================================================   客户 ======end

    //===========================================================   联系人 ======start
    /** 联系人管理-新建联系人 */
    const val crm_contact_add = "button.crm.contact.add"
    //===========================================================   联系人 ======end

    //===========================================================   跟单记录 ======start
    /** 跟单记录 - {列表页} - 添加跟单明细 */
    const val crm_followuprecord_add = "button.crm.followuprecord.add"

    /** 跟单记录 - {列表页} - 编辑跟单明细 */
    const val crm_followuprecord_edit = "button.crm.followuprecord.edit"

    /** 跟单记录 - {列表页} - 删除跟单明细 */
    const val crm_followuprecord_delete = "button.crm.followuprecord.delete"
    //===========================================================   跟单记录 ======end

    //===========================================================   潜客 ======start
    /** 潜客管理 - 新建潜客  - 添加按钮权限*/
    const val crm_lead_add = "button.crm.lead.add"
    //===========================================================   潜客 ======end

    //===========================================================   商机 ======start
    /** 商机管理 - 新建商机    */
    const val crm_opportunity_add = "button.crm.opportunity.add"
    //===========================================================   商机 ======end

    //===========================================================   Email  ======start
    /** Email 写邮件权限 */
    const val writeEmail = "button.email.write"
    //===========================================================   Email  ======end



    //===========================================================   社媒 ======start
    /**whatsapp 关闭权限*/
    const val whatsappmanagement = "button.socialmedia.whatsappmanagement.payclose"

    /**查看历史会话*/
    const val lookhistoryaccount = "button.communication.whatsappchat.lookhistoryaccount"
    //===========================================================   社媒 ======end

    //===========================================================   访客痕迹 ======start
    /**访客痕迹-备注接口权限*/
    const val visitorhistoryRemark = "button.websiteInteraction.visitorhistory.edit.remark"
    //===========================================================   访客痕迹 ======end


    //===========================================================   网站消息======start
    /**网站消息页面添加备注接口权限*/
    const val websitemessageAddremark = "button.websiteInteraction.websitemessage.addremark"
    //===========================================================   网站消息 ======end
}
