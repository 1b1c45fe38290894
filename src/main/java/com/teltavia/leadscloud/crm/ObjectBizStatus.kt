/*
 * Maps each business action on an object, such as create, edit and the lead or customer
 * conversions, to an integer status, with DEFAULT at -1 meaning no handling.
 */
package com.teltavia.leadscloud.crm

/**
 * @Description: 对象业务状态
 */
enum class ObjectBizStatus(val status: Int, val desc: String) {
    DEFAULT(status = -1, desc = "默认不处理"),  // 默认不处理
    NEW_ADD(status = 0, desc = "新建"),   // 新建
    EDIT(status = 1, desc = "编辑"),      // 编辑
    LEAD_TRANSFORM_CUSTOMER(status = 2, desc = "线索转化客户"),  // 线索转化客户
    TRANSFORM_LEAD(status = 3, desc = "转线索"),    // 转线索
    TRANSFORM_CUSTOMER(status = 4, desc = "转客户"),    // 转客户
}
