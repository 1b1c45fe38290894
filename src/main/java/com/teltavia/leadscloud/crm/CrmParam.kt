package com.teltavia.leadscloud.crm

/**
 * A sender and a receiver must use the same constant for a value to round-trip.
 */
object CrmParam {
    const val dataType = "dataType" // 来源对象类型
    const val parentObjectId = "parentObjectId" // 父级id
    /**
     * beginTimeMs and endTimeMs are named for millisecond values, and together they bound the
     * filter range.
     */
    const val beginTimeMs = "beginTimeMs" // 过滤开始时间
    const val endTimeMs = "endTimeMs" // 过滤结束时间
    const val options = "options" // 选项框选择 设置数据
    const val selectOptionIds = "selectOptionIds" // 选项框选择 已经选择数据
    const val resultType = "resultType" // 名片识别类型
    const val latLngAddress = "latLngAddress" // 位置信息
    const val latitude = "latitude" // 纬度
    const val longitude = "longitude"  // 经度
    const val inputKeyword = "inputKeyword" // 输入数据
    const val isShowSearchView = "isShowSearchView" // 是否显示搜索栏
    const val relFieldBizData = "relFieldBizData" // 父选项业务数据
    const val mList = "mList" // 选择项list
    const val addRelatedListParams = "addRelatedListParams" // 从添加关联页面跳表
    const val selectCurrentProfileInfoList = "selectCurrentProfileInfoList" // 表单界面选择人员
    const val referenceObjApiKey = "referenceObjApiKey" //引用对象key
    const val referenceObjectId = "referenceObjectId" //引用对象 id

    const val addScanCardParams = "addScanCardParams" // 名片扫描
    const val customEtSearch = "customEtSearch" // 自定义输入控件action
    const val textTitle = "textTitle" // 文本控件 标题

    /**
     * Unlike the other keys, this value is snake_case and does not match the constant name.
     */
    const val addObjectSuccess = "add_object_success" // add_object_success 新增
}
