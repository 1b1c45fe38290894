/*
 * Enumerates the layout kinds, each pairing a numeric layout code from -1 to 7 with a string key
 * and a Chinese label; the two boolean arguments are taken only at construction and are not kept
 * as readable properties.
 */
package com.teltavia.leadscloud.crm

/**
 * @Description: 布局类型枚举
 */
enum class LayoutType(
    val layoutType: Int,
    val status: String,
    val desc: String,
    isRecordLayout: Boolean,
    isConfigurable: Boolean
) {
    BASIC(-1, "basic", "基础布局", false, false),// 基础布局
    DETAIL_PAGE(0, "detail", "详情页布局", true, true),// 详情页布局
    FORM_PAGE(1, "form", "表单页布局", true, true), // 表单页布局
    LIST_PAGE_VIEW(2, "list_page_view", "列表页布局", false, true), // 列表页布局
    LIST_VIEW(3, "list_view", "列表页视图", false, false), // 列表页视图
    SEARCH_DATA(4, "search_data", "查找数据布局", false, true), // 查找数据布局
    DUPLICATE(5, "duplicate", "查重布局", false, true), // 查重布局
    SUSPICIOUS_DUPLICATE(6, "suspicious_duplicate", "疑似重复布局", false, true), // 疑似重复布局
    GLOBAL_SEARCH(7, "global_search", "全局搜索布局", false, true)  // 全局搜索布局
}
