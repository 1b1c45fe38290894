package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 收件人
 * @property type Int 0:部门 1:人员 其他:线
 * @property targetUserId Long 收件人ID
 * @property subDepts List<EmailRecipientData>? 子部门
 * @property userVos List<EmailRecipientData>?
 * @property parentId Long  父部门id
 * @property isSelectStatus Int 选择状态
 * @property isFirstAllTag Boolean  显示前三个  头部部门
 * @property isAddAllStrFlag Boolean //查看更多
 */
data class EmailRecipientData(
        var name: String
) :
        MultiItemEntity, Serializable {
        /**
         * These properties sit outside the constructor, so equals, hashCode, copy and toString use
         * only name. Two recipients with the same name compare equal even if their ids differ.
         */
        var fullname: String? = null
        val remark: String? = null
        val importantCustomer: Int = 0

        val isDirectly: Int = 0
        val userCount: Int = 0
        val departmentCount: Int = 0
        val structure: String? = null
        val email: String? = null
        val sortNo: Int = 0
        //是否是选中的
        var isSelect: Boolean = false
        var deptId: Long = 0
        var targetUserId: Long = 0
        var parentId: Long = 0
        var isAddAllStrFlag: Boolean = false
        var type: Int = 0
        var isSelectStatus: Int = 0
        var subDepts: List<EmailRecipientData>? = null
        var userVos: List<EmailRecipientData>? = null
        var isFirstAllTag: Boolean = false
        var splicName: String? = null
        var isAllItemFlag: Boolean = false//"全部"item
        var emailList: List<String>? = null

    /**
     * Type 0 maps to a department row, 1 to a person row, and every other value, including
     * negatives, to a line row. So only these three view types are ever returned.
     */
    override val itemType: Int get() {
        var returnTyp = 0
        when (type) {
            0 ->
                returnTyp = EmailRecipientItemType.SHOW_DEPARTMENT //显示部门
            1 ->
                returnTyp = EmailRecipientItemType.SHOW_PERSONAL //显示人员
            else ->
                returnTyp = EmailRecipientItemType.SHOW_LINE //显示线
        }
        return returnTyp
    }

    //选择显示类型
    object EmailRecipientItemType {
        // 部门
        const val SHOW_DEPARTMENT = 0
        // 人员
        const val SHOW_PERSONAL = 1
        // 线
        const val SHOW_LINE = 2

    }

}
