/*
 * Holds the menu permission codes that FunctionPermissions passes to isHasMenuPermission. Most are
 * dot-separated paths under "menu.", grouped by area such as crm, product, deal and communication.
 * A high-seas variant extends its parent code with ".highsea". The menu constant "front_menu" does
 * not follow that pattern.
 */
package com.teltavia.leadscloud.common.mvi

/**
 * Values are compile-time constants, so callers inline them; changing a string here changes which
 * permission every caller checks.
 */
object MenuPermissionsCode{
    /**
     * 线索
     */
    const val lead = "menu.crm.lead"

    /**
     * 公海线索
     */
    const val highsea_lead = "menu.crm.lead.highsea"


    /**
     * 客户
     */
    const val customer = "menu.crm.customer"

    /**
     * 公海客户
     */
    const val highsea_customer = "menu.crm.customer.highsea"

    /**
     * 联系人
     */
    const val contact = "menu.crm.contact"

    /**
     * 接触点联系人
     */
    const val touchpointcontact = "menu.crm.touchpointcontact"

    /**
     * 跟单记录
     */
    const val followuprecord = "menu.crm.followuprecord"

    /**
     * 商机
     */
    const val opportunity = "menu.crm.opportunity"

    /**
     * SPU
     */
    const val SPU = "menu.product.standardproductunit"

    /**
     * 价格配置列表
     */
    const val priceList = "menu.product.pricelist"

    /**
     * SKU
     */
    const val SKU = "menu.product.stockkeepingunit"

    /**
     * 报价单
     */
    const val quotation = "menu.deal.quotation"
    /**
     * email
     */
    const val email = "menu.email"

    /**
     * 社媒、whatsapp
     */
    const val whatsappchat = "menu.communication.whatsappchat"

    /**
     * 商务通互动(聊天)
     */
    const val webChat = "menu.communication.xhlchat"

    /**
     * fb询盘
     */
    const val fbmessage = "menu.socialmedia.fbmessage"

    /**
     * 数据库
     */
    const val database = "menu.briefcase.database"

    /**
     * 资料审批
     */
    const val approval = "menu.briefcase.approval"

    /**
     * 菜单
     */
    const val menu = "front_menu"

    /**
     * 网站留言表单接口
     */
    const val websitemessage = "menu.websiteInteraction.websitemessage"

}
