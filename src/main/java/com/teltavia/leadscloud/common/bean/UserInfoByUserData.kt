/*
 * Holds one user's profile as an immutable, serializable record: identity and names, contact
 * handles, department and leader links, roles, job and locale details, status flags, timestamps,
 * and paging or query values. No logic lives here; the class only carries the values given at
 * construction.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

/**
 * As a data class, its equals, hashCode, toString, copy and componentN cover every constructor
 * property, so two instances are equal only when all fields match. Java serialization needs each
 * runtime value to be Serializable as well, including fields typed Any and list elements;
 * otherwise writing the object throws NotSerializableException. Pairs with similar names, such as
 * createTime and createdTime or delFlag and deleteFlag, are separate properties with different
 * types, and neither is filled from the other.
 */
data class UserInfoByUserData(
    val activationStateName: Any,//激活状态
    val activeStatus: Int,//激活状态
    val activeStatusList: Any,
    val avatarKey: Any,//头像key
    val city: Any,//城市
    val cnName: String,//中文名
    val country: Any,//国家
    val createTime: Long,
    val createUserId: Long,
    val createdTime: Any,//创建时间
    val createdUserId: Long,//创建者userId
    val currency: Any,//币种
    val currencyName: Any,
    val customAttrs: Any,
    val delFlag: Int,
    val deleteFlag: Int,
    val deleteFlagList: Any,
    val deleteFlagName: Any,//是否删除
    val department: Any,//所在组织
    val departmentId: Long,//所在组织
    val departmentIds: Any,//部门ID列表
    val departmentName: String,//部门名称
    val dimDepart: Any,
    val directLeaderIds: Any,
    val directLeaderName: Any,
    val directLeaders: List<Any>,
    val dottedLineLeaderUserIds: Any,//虚线领导
    val email: String,//邮箱
    val emailVisible: Any,
    val employeeNo: Any,
    val employeeType: Any,//员工类型
    val enName: String,//英文名
    val enterpriseEmail: Any,
    val gender: Int,//性别
    val genderName: Any,//性别名称
    val genderShow: Any,
    val geo: Any,//国家地区
    val id: Long,//主键id
    val im: Any,//Im账号
    val isAdmin: Int,//是否管理员
    val jobFamilyId: Any,
    val jobId: Any,
    val jobLevel: Any,
    val jobLevelName: Any,
    val jobLevels: Any,
    val jobTitle: Any,
    val jobTitleName: Any,
    val jobTitles: Any,
    val joinTime: Any,
    val languageCode: Any,//语言编码
    val larkId: String,//飞书id
    val leaderUserId: Any,
    val leaders: Any,
    val loginStatus: Any,
    val manageDepartmentIds: Any,
    val manageDepartments: List<Any>,
    val managerDept: Any,//具有管理权限的部门
    val managerId: Long,
    val mobile: String,// 手机号
    val mobileVisible: Any,
    val openId: Any,
    val operatorId: Any,
    val orders: Any,
    val orgId: Long,//企业id
    val pageNo: Any,
    val pageSize: Any,
    val personalSetFlag: Boolean,
    val query: Any,
    val relatedDepart: Any,
    val relatedDepartmentIds: Any,//部门ID列表（包含兼岗）
    val relatedDepartments: List<Any>,
    val relationDept: Any,
    val remark: Any,//备注
    val role: Any,
    val roleIds: Any,//角色Id
    val roleName: Any,//角色名字
    val roles: List<Role>,
    val status: Any,//状态
    val subscriptionIds: Any,
    val superAdmin: Boolean,
    val swift: Any,
    val timezone: Any,//时区名称
    val updateTime: Long,
    val updateUserId: Long,
    val updatedTime: Any,//修改时间
    val updatedUserId: Any,//修改人id
    val userBirthday: Long,//生日时间戳
    val userId: Long,//用户ID
    val weChat: Any,//weChat
    val weibo: Any,//微博
    val whatsappAccount: Any,//whatsapp账号
    val workStation: Any
):Serializable
