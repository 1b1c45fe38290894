/*
 * Classifies a FormFieldItem by its parent and child field ids. Each extension and its wrapper
 * would compile to the same static signature, so the wrapper's @JvmName, ending in Of, keeps them
 * apart for Java callers.
 */
@file:JvmName("CrmConstantKt")

package com.teltavia.leadscloud.crm

import com.welmetix.utils.CollectionExt
import com.teltavia.leadscloud.common.bean.FormFieldItem

// 无父字段且有子字段
@JvmName("isCheckParentRelBizOf")
fun isCheckParentRelBiz(item: FormFieldItem): Boolean = item.isCheckParentRelBiz()

fun FormFieldItem.isCheckParentRelBiz(): Boolean {
    // A null childFieldIds counts as size 0.
    return CollectionExt.isNullOrEmpty(parentFieldIds) && childFieldIds?.size ?: 0 > 0
}

// 子有关联
@JvmName("isChildRelBizOf")
fun isChildRelBiz(item: FormFieldItem): Boolean = item.isChildRelBiz()

fun FormFieldItem.isChildRelBiz(): Boolean {
    return CollectionExt.isNullOrEmpty(parentFieldIds).not()
}

// 父子有关联
@JvmName("isRelBizOf")
fun isRelBiz(item: FormFieldItem): Boolean = item.isRelBiz()

fun FormFieldItem.isRelBiz(): Boolean {
    return CollectionExt.isNullOrEmpty(parentFieldIds).not() || childFieldIds?.size ?: 0 > 0
}
