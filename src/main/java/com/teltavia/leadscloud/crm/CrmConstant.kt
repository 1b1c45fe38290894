/*
 * Collects string keys for CRM objects, follow-up actions, base info fields, form relations,
 * sorting, address levels and products. As const vals they are inlined into every Kotlin and Java
 * caller at compile time, so a changed value reaches a caller only once that caller is recompiled.
 * Values are compared as exact, case-sensitive strings.
 */
package com.teltavia.leadscloud.crm

object CrmConstant {
    /**
     * The underscore suffix is part of the value, so this key never matches followStatus.
     */
    const val followStatus_value = "followStatus_value" // 后续动作值
    const val followStatus = "followStatus"// 后续动作

    const val publicPool = "publicPool" // 公海
    const val archiveStatus = "archiveStatus" // 归档
    const val objectId = "objectId" // 业务对象
    const val objectTypeId = "objectTypeId" // 对象类型id
    const val objectType = "objectType" // 客户类型

    /**
     * Object type keys; each value is distinct, so any of them can name one object kind without
     * clashing.
     */
    const val touchPoint = "touchPoint"// 客户触点
    const val staff = "staff" // 员工
    const val customer = "customer" // 客户
    const val lead = "lead" // 线索
    const val opportunity = "opportunity" // 商机
    const val relatedOpportunity = "relatedOpportunity" // (挂靠的商机)
    const val task = "task" // 任务
    const val touchPointContact = "touchPointContact" // 客户触点 联系人
    const val customerComment = "customerComment" // 活动评论
    const val followUpObject = "followUpObject" // 后续动作关联
    const val followUpRecord = "followUpRecord" // 后续动作记录
    const val whole = "whole" // 全部
    const val quotation = "quotation" // 报价单
    const val quotationDetail = "quotationDetail" // 报价单产品明细
    const val catalog = "catalog" // 产品目录
    const val priceList = "priceList" // 价格表
    const val priceListRecord = "priceListRecord" // 价格政策
    const val contact = "contact" // 联系人
    const val dataId = "dataId" // 实体id


    const val department = "department"
    const val post = "post"
    const val keyContactIdTag = "keyContactIdTag"
    const val saleStageId = "saleStageId"
    const val moduleId = "moduleId"
    // 对象基础信息keys
    const val userInfo = "userInfo" // 用户数据
    const val publicFlag = "publicFlag" // 公海配置字段
    const val customerId = "customerId" // 客户id
    const val opportunityId = "opportunityId" // 商机id
    const val createdTime = "createdTime" // 创建时间
    const val managerId = "managerId" // 负责人id
    const val managerName = "managerName" // 负责人名字

    const val name = "name"
    const val objectTypeName = "objectTypeName"

    // 标识only
    const val excludeDataId = "excludeDataId" // 剔除条件实体id
    /**
     * The constant is the String isClickFollowUpObjectFlag itself, not a boolean; the flag value
     * goes under this key.
     */
    const val isClickFollowUpObjectFlag = "isClickFollowUpObjectFlag" // 是否是关联对象
    const val sourceObjectDataId = "sourceObjectDataId" // 源对象实体id
    const val objectApiKey = "objectApiKey" // businessObject
    const val objectBizStatus = "objectBizStatus"
    const val apiKey = "apiKey" // 字段apikey
    const val cnName = "cnName" // 中文名
    const val enName = "enName" // 英文名
    const val relateObjApiKey = "relateObjApiKey" //引用类型 对象id
    const val transFormObjectApiKey = "transFormObjectApiKey" //过渡页objectApikey 传的表单objectApikey
    const val approvalObjApiKey = "approvalObjApiKey" //审批对象apiKey
    const val layoutId = "layoutId"

    // 关联新建商机
    const val sourceObjectApikey = "sourceObjectApikey" // 对象封装key
    const val sourceObjectId = "sourceObjectId" // 源对象id
    const val ownerId = "ownerId"
    // 排序类型
    const val sortType = "sortType"

    // 客户转换线索 开关判断
    const val convertedAds = "convertedAds"
    /**
     * The one value here that differs from its property name: it is snake case, so look it up by
     * auto_column_duplicate_flag.
     */
    const val autoColumnDuplicateFlag = "auto_column_duplicate_flag"
    // 根据层级筛选code
    const val converted = "converted"
    const val relationFieldId = "relationFieldId"

    // 地址code
    const val country = "country"
    /**
     * Together with country above, these run from the broadest level to the narrowest, ending at
     * district.
     */
    const val province = "province"
    const val city = "city"
    const val district = "district" // 地区

    /**
     * customerSku and opportunitySku are two separate keys, one per object, not a shared SKU key.
     */
    const val customerSku = "customerSku" //客户sku
    const val opportunitySku = "opportunitySku" // 商机 sku
    const val spuNumber = "spuNumber" // spu编号
    const val groupId = "groupId" // 选择产品分组id
    const val dimDepart = "dimDepart" // 跨groupBy的部门字段
    const val stageId = "stageId" // 阶段id

    const val stockKeepingUnit = "stockKeepingUnit" // 库存单位
    const val standardProductUnit = "standardProductUnit" // 标准产品单位
    const val eventActionType = "eventActionType" // 日程事件类型

    const val fieldId = "fieldId" // 自定义字段修改
    const val followObjectRelateName = "followObjectRelateName" // 与点击的对象名称
}
